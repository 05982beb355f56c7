/*
 * Turns taps and dismissals of app notifications into handler calls. Static factories build
 * broadcast PendingIntents aimed at this receiver, packing an action kind, the notification's data
 * Intent, an event id and an optional sub-event id as extras, and onReceive unpacks them. A
 * DELETE_INBOX broadcast marks every stored message seen via FcmMessageStorage; any other action
 * looks up an IFcmEventHandler by event id and forwards action, sub-event and data to it. Missing
 * data, a fallback handler or a handler exception is reported through FirebaseException instead of
 * being thrown.
 */
package com.lanrotro.plantix.fcm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.FcmMessageStorage;
import com.lanrotro.plantix.fcm.model.handler.FcmEvent;
import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationNotHandledException;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

public class FcmNotificationReceiver extends BroadcastReceiver {
    private static final PLogger LOG = PLogger.forClass(FcmNotificationReceiver.class);
    /**
     * Keys carry the class name as prefix so they stay apart from other extras; their exact values
     * must match between the factories and onReceive.
     */
    private static final String EXTRA_DATA = FcmNotificationReceiver.class.getSimpleName() + "_EXTRA_DATA";
    private static final String EXTRA_EVENT = FcmNotificationReceiver.class.getSimpleName() + "_EXTRA_EVENT";
    private static final String EXTRA_SUB_EVENT = FcmNotificationReceiver.class.getSimpleName() + "_EXTRA_SUB_EVEMT";
    private static final String EXTRA_INTENT_KIND = FcmNotificationReceiver.class.getSimpleName() + "_EXTRA_INTENT_KIND";

    /**
     * All intents built here target the same component and differ only in extras, which Intent
     * matching ignores, so the request code alone tells PendingIntents apart and
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
     */
    public static PendingIntent getClickIntent(int rc, @NonNull Intent data, int event, @Nullable Integer subEventId) {
        return PendingIntent.getBroadcast(App.get(), rc, getIntent(ACTION.CLICK, data, event, subEventId), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * @param rc    the request code to identify this pending intent. A negative value will be used.
     * @param data  the notification data
     * @param event the fcm event from which the notification occoured
     */
    public static PendingIntent getDeleteIntent(int rc, @NonNull Intent data, int event, @Nullable Integer subEventId) {
        // The code is negated to keep it apart from the click intent: for rc 5 the click uses 5
        // and the delete uses -5, while rc 0 gives 0 for both.
        return PendingIntent.getBroadcast(App.get(), -rc, getIntent(ACTION.DELETE, data, event, subEventId), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getMarkAllSeenOnDeleteForInbox(int rc) {
        // Data is null and both ids are -1 because onReceive branches on the action before reading
        // any of them.
        return PendingIntent.getBroadcast(App.get(), rc, getIntent(ACTION.DELETE_INBOX, null, -1, -1), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Intent getIntent(ACTION action, @NonNull Intent data, int event, @Nullable Integer subEventId) {
        LOG.t("getIntent(), action: " + action + " hasData: " + (data != null) + ", event: " + event + ", subEventId: " + subEventId);
        Intent i = new Intent(App.get(), FcmNotificationReceiver.class);
        i.putExtra(EXTRA_INTENT_KIND, action.id);
        i.putExtra(EXTRA_DATA, data);
        i.putExtra(EXTRA_EVENT, event);
        // When no sub-event is given the extra is left out, and onReceive then reads -1 as its
        // default.
        if (subEventId != null) {
            i.putExtra(EXTRA_SUB_EVENT, subEventId.intValue());
        }
        return i;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.i("onReceive()");
        // A missing or unrecognised kind becomes UNKNOWN and still goes to single-notification
        // handling, so the handler receives UNKNOWN as its action.
        ACTION action = ACTION.fromId(intent.getIntExtra(EXTRA_INTENT_KIND, ACTION.UNKNOWN.id));
        if(action.equals(ACTION.DELETE_INBOX)) {
            handleDeleteInboxAll();
        } else {
            handleSingleNotification(intent, action);
        }
    }

    private void handleDeleteInboxAll() {
        LOG.t("handleDeleteInboxAll()");
        FcmMessageStorage.getInstance().markAllSeen();
    }

    private void handleSingleNotification(Intent intent, ACTION action) {
        LOG.t("handleSingleNotification()");
        int eventId = intent.getIntExtra(EXTRA_EVENT, -1);
        int subEventId = intent.getIntExtra(EXTRA_SUB_EVENT, -1);
        // Only the data Intent is mandatory; missing event ids arrive as -1 and are passed on to
        // handler lookup.
        Intent data = intent.getParcelableExtra(EXTRA_DATA);
        if (data == null) {
            FirebaseException.printAndReport(FcmNotificationReceiver.class.getSimpleName() + " onReceive with null Intent!");
        } else {
            IFcmEventHandler<FcmMessage> handler = FcmEvent.getHandler(eventId);
            // A handler that reports FALLBACK as its event counts as no handler for this id, so
            // nothing is forwarded.
            if (!handler.isForEvent().equals(FcmEvent.FALLBACK)) {
                LOG.d("forward notification action to handler.");
                try {
                    handler.handleNotificationAction(action, subEventId, data);
                } catch (FcmNotificationNotHandledException e) {
                    // The exception is reported and swallowed, so onReceive returns normally.
                    FirebaseException.printAndReport(e);
                }
            } else {
                LOG.e("No handler applicable for this notification!");
                FirebaseException.printAndReport(FcmNotificationReceiver.class.getSimpleName() + ", can't forward notification with event id: " + eventId + ", subevent: " + subEventId);
            }
        }
    }

    public enum ACTION {
        UNKNOWN(0), DELETE(1), CLICK(2), DELETE_INBOX(3);
        /**
         * This id is the value written into the intent extra, so changing it alters how already
         * issued PendingIntents are decoded.
         */
        public final int id;

        ACTION(int id) {
            this.id = id;
        }

        /**
         * Linear scan over the four constants; any id without a match maps to UNKNOWN.
         */
        public static ACTION fromId(int id) {
            for (ACTION a : values()) {
                if (a.id == id) {
                    return a;
                }
            }
            return UNKNOWN;
        }
    }
}
