/*
 * Wraps the string map of an FCM data message. The constructor copies the map into StringMapData,
 * stamps a creation time and a unique id, and parses event ids, target flavors, version limits and
 * notification options from it. A bit-flag state tracks seen and read; setSeen and setRead emit
 * analytics events only on the first transition, and the AndStore variants persist the result
 * through FcmMessageStorage. Gson turns the whole object, state included, into JSON for storage
 * and Intent extras, and fromJson restores it without rerunning the constructor or parse.
 */
package com.lanrotro.plantix.fcm.model;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrotro.plantix.fcm.model.handler.notification.Priority;
import com.lanrotro.plantix.fcm.model.handler.notification.VibratePattern;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BitFlagTool;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.StringMapData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * FcmMessage is our application representation of an FCM data message.
 */
public class FcmMessage {

    private static final PLogger LOG = PLogger.forClass(FcmMessage.class);
    private static final String EXTRA_NAME = "FcmMessage";

    // keys for supplied payload:
    private static final String KEY_EVENT_ID = "eventId";
    private static final String KEY_SUB_EVENT_ID = "subEventId";
    private static final String KEY_FLAVORS = "flavors";
    private static final String KEY_MIN_FC_VERSION = "minFcmVersion";
    private static final String KEY_FB_ON_LOW = "showFallbackOnLowVersion";
    // keys for supplied notify parameter (optional):
    private static final String KEY_VIBRATE = "notifyVibrate";
    private static final String KEY_PRIO = "notifyPriority";
    private static final String KEY_FB_OVERR = "notifyOverride";
    private static final String KEY_FB_TITLE = "notifyFallbackTitle";
    private static final String KEY_FB_TEXT = "notifyFallbackText";

    // states
    private static final int FLAG_SEEN = 1;
    private static final int FLAG_READ = 2;


    /**
     * Holds FLAG_SEEN and FLAG_READ as bits, and zero means neither. It is serialized with the
     * rest of the object, so it survives storage.
     */
    private int state = 0;

    // required payload:
    private List<BuildFlavor> flavors = new ArrayList<>();
    private int eventId;
    private int subEventId;
    private int minFcmVersion;
    private boolean showFallbackOnLowVersion;

    // optional payload for notification:
    private int notifyVibrate = VibratePattern.MEDIUM.id;
    private int notifyPriority = Priority.DEFAULT.id;
    private boolean notifyOverride = false;
    private String notifyFallbackTitle = "";
    private String notifyFallbackText = "";
    private final StringMapData data;
    /**
     * Local construction time in milliseconds, not the send time of the FCM message. It drives
     * sorting and the afterSeconds analytics value.
     */
    private final long createdAt;
    private final String uniqueId;

    public FcmMessage(Map<String, String> data) {
        this.data = new StringMapData(data);
        this.createdAt = System.currentTimeMillis();

        // For example, createdAt 1000 gives "1000_" followed by a random UUID. Two messages built
        // from identical payloads therefore still get distinct ids and distinct storage keys.
        this.uniqueId = createdAt + "_" + UUID.randomUUID().toString();

        parse();
    }

    private void parse() {
        LOG.t("parse()");

        // do not notify user here!
        eventId = data.getInt(KEY_EVENT_ID, 0);
        subEventId = data.getInt(KEY_SUB_EVENT_ID, 0);
        flavors = data.getParselableList(KEY_FLAVORS, BuildFlavor.ALPHA, null);
        // A missing minFcmVersion becomes -1, which isValid rejects.
        minFcmVersion = data.getInt(KEY_MIN_FC_VERSION, -1);
        showFallbackOnLowVersion = data.getBoolean(KEY_FB_ON_LOW, false);

        notifyVibrate = data.getInt(KEY_VIBRATE, VibratePattern.MEDIUM.id);
        notifyPriority = data.getInt(KEY_PRIO, Priority.DEFAULT.id);
        notifyOverride = data.getBoolean(KEY_FB_OVERR, false);
        notifyFallbackTitle = data.getString(KEY_FB_TITLE, "");
        notifyFallbackText = data.getString(KEY_FB_TEXT, "");

    }

    /**
     * Runs every check even after one fails, so each problem is logged. For example, eventId 5, an
     * empty flavor list and minFcmVersion 2 log only the flavor problem and return false. A
     * missing eventId defaults to 0 and fails here.
     */
    public boolean isValid() {

        boolean valid = true;
        if (eventId <= 0) {
            LOG.e("invalid eventId " + eventId);
            valid = logInvalid(KEY_EVENT_ID, eventId);
        }
        if (flavors.isEmpty() || flavors.get(0) == null) {
            valid &= logInvalid(KEY_FLAVORS, "empty");
        }
        if (minFcmVersion <= 0) {
            valid &= logInvalid(KEY_MIN_FC_VERSION, minFcmVersion);
        }

        return valid;
    }

    private boolean logInvalid(String key, Object is) {
        LOG.e("invalid " + key + " supplied. Is: " + is);
        return false;
    }

    // GETTERS-------------------------------------------------------------------------------------

    public StringMapData getData() {
        LOG.t("getData()");
        return data;
    }

    public List<BuildFlavor> getFlavors() {
        return this.flavors;
    }

    public int getSubEventId() {
        return subEventId;
    }

    public int getMinFcmVersion() {
        return minFcmVersion;
    }

    public boolean isShowFallbackOnLowVersion() {
        return showFallbackOnLowVersion;
    }

    public int getNotifyVibrate() {
        return notifyVibrate;
    }

    public int getNotifyPriority() {
        return notifyPriority;
    }

    public boolean isNotifyOverride() {
        return notifyOverride;
    }

    @NonNull
    public String getNotifyFallbackTitle() {
        return notifyFallbackTitle;
    }

    @NonNull
    public String getNotifyFallbackText() {
        return notifyFallbackText;
    }

    public void setNotifyOverride(boolean notifyOverride) {
        this.notifyOverride = notifyOverride;
    }

    public void setNotifyVibrate(int notifyVibrate) {
        this.notifyVibrate = notifyVibrate;
    }

    public void setNotifyPriority(int notifyPriority) {
        this.notifyPriority = notifyPriority;
    }

    @NonNull
    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isSeen() {
        return BitFlagTool.isSet(this.state, FLAG_SEEN);
    }

    public boolean isRead() {
        return BitFlagTool.isSet(this.state, FLAG_READ);
    }

    /**
     * The analytics event fires only on the first transition to seen; later calls just reapply the
     * flag.
     */
    public void setSeen() {
        LOG.t("setSeen()");

        if (!isSeen()) {
            FcmAnswers.FcmMessageSeenEvent.send(this);
        }

        addFlag(FLAG_SEEN);
    }

    /**
     * Reading implies seeing. An unseen message first emits the seen event, then the read event if
     * not yet read, and both bits are set together.
     */
    public void setRead() {
        LOG.t("setRead()");

        if (!isSeen()) {
            FcmAnswers.FcmMessageSeenEvent.send(this);
        }
        if (!isRead()) {
            FcmAnswers.FcmMessageReadEvent.send(this);
        }

        addFlag(FLAG_SEEN | FLAG_READ);
    }

    public void addFlag(int flag) {
        this.state = BitFlagTool.set(this.state, flag);
    }

    /**
     * Rewrites the stored JSON under uniqueId, so calling this after a state change replaces the
     * earlier copy instead of adding another.
     */
    public void store() {
        LOG.t("store()");

        FcmMessageStorage.getInstance().store(this);
    }

    public boolean remove() {
        LOG.t("remove()");

        return FcmMessageStorage.getInstance().remove(this);
    }

    /**
     * The flag must be set before store() so that the saved JSON carries it.
     */
    public void setSeenAndStore() {
        setSeen();
        store();
    }

    public void setReadAndStore() {
        setRead();
        store();
    }


    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        return "FcmMessage{" +
                "data=" + data +
                ", flavors=" + flavors +
                ", eventId=" + eventId +
                ", minFcmVersion=" + minFcmVersion +
                ", showFallbackOnLowVersion=" + showFallbackOnLowVersion +
                ", notifyVibrate=" + notifyVibrate +
                ", notifyPriority=" + notifyPriority +
                ", notifyOverride=" + notifyOverride +
                ", notifyFallbackTitle='" + notifyFallbackTitle + '\'' +
                ", notifyFallbackText='" + notifyFallbackText + '\'' +
                '}';
    }

    public int getEventId() {
        return LOG.r("getEventId()", eventId);
    }

    /**
     * Stores the whole object as a JSON string extra under EXTRA_NAME and returns the same Intent.
     */
    public Intent toIntent(Intent into) {
        LOG.t("toIntent()");

        String json = toJson();

        into.putExtra(EXTRA_NAME, json);

        return into;
    }

    @Nullable
    public static FcmMessage fromIntent(Intent intentFrom) {
        LOG.t("fromIntent()");

        if (intentFrom.hasExtra(EXTRA_NAME)) {
            String json = intentFrom.getStringExtra(EXTRA_NAME);
            if (json != null && !json.isEmpty()) {
                return fromJson(json);
            }
        }

        return null;
    }

    @Nullable
    static FcmMessage fromJson(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, FcmMessage.class);
        } catch (JsonSyntaxException e) {
            FirebaseException.printAndReport(e);
        }

        return null;
    }

    String toJson() {
        LOG.t("toJson()");

        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Identity rests on uniqueId plus eventId and subEventId. A copy restored from JSON equals the
     * message it was saved from, while two messages parsed from the same payload never do.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FcmMessage that = (FcmMessage) o;

        return eventId == that.eventId && subEventId == that.subEventId && uniqueId.equals(that.uniqueId);

    }

    @Override
    public int hashCode() {
        int result = uniqueId.hashCode();
        result = 31 * result + eventId;
        result = 31 * result + subEventId;
        return result;
    }

    /**
     * Orders newest first by comparing second against first, so createdAt 200 sorts before
     * createdAt 100.
     */
    public static class MessageCreatedAtComparator implements Comparator<FcmMessage> {

        @Override
        public int compare(FcmMessage first, FcmMessage second) {

            return Long.valueOf(second.createdAt).compareTo(first.createdAt);
        }
    }
}
