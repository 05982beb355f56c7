/*
 * Parses a raw deeplink string into a screen, a language code and query access, and keeps the
 * latest valid link with its creation time in the app's shared preferences. parse is the entry
 * point: it validates and stores, returning null for bad links. getLast rebuilds an instance from
 * storage, and handled reports the link through DeeplinkAnswers and clears the stored pair. A
 * stored entry lives from a successful parse until handled runs or a later parse replaces it.
 */
package com.lanrotro.plantix.deeplink.incoming;

import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.deeplink.outgoing.DeeplinkAnswers;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.DefValue;
import com.lanrotro.plantix.util.Moment;

import java.util.List;
import java.util.Locale;

public class IncomingDeeplinkData {
    private static final PLogger LOG = PLogger.forClass(IncomingDeeplinkData.class);

    private static final String QUERY_PARAM_SCREEN = "screen";
    private static final String QUERY_PARAM_LANG_ISO = "lang_iso";

    private static final String PREF_LAST_INC_LINK = IncomingDeeplinkData.class.getSimpleName() + "_PREF_LAST_INC_LINK";
    private static final String PREF_LAST_INC_LINK_CREATED_AT = IncomingDeeplinkData.class.getSimpleName() + "_PREF_LAST_INC_LINK_CREATED_AT";

    /**
     * Only checks for a non-empty stored string without re-validating it, so this can be true
     * while getLast returns null.
     */
    public static boolean isAvailable() {
        return LOG.t("isAvailable()",
                !App.get().getPreferences().getString(PREF_LAST_INC_LINK, "").isEmpty());
    }

    @Nullable
    public static IncomingDeeplinkData parse(@NonNull String link) {
        LOG.t("store()", link);

        long now = System.currentTimeMillis();
        IncomingDeeplinkData idl = new IncomingDeeplinkData(link, now);

        // Only valid links are stored; the old pair is removed first, then link and timestamp are
        // written together in one apply.
        if (idl.isValid) {
            removeLast();
            SharedPreferences pref = App.get().getPreferences();
            pref.edit()
                    .putString(PREF_LAST_INC_LINK, link)
                    .putLong(PREF_LAST_INC_LINK_CREATED_AT, now)
                    .apply();
        } else {
            FirebaseException.printAndReport(new IllegalArgumentException("Invalid Deeplink: " + link));
            idl = null;
        }

        return idl;
    }

    @Deprecated
    @Nullable
    public static IncomingDeeplinkData getLast() {
        LOG.t("getLast()");
        SharedPreferences pref = App.get().getPreferences();

        String lastLink = pref.getString(PREF_LAST_INC_LINK, "");
        IncomingDeeplinkData idl = null;
        if (lastLink.isEmpty()) {
            LOG.d("No last deeplink found.");
        } else {
            // A link stored without its timestamp gets the current time as its creation moment.
            long createdAt = pref.getLong(PREF_LAST_INC_LINK_CREATED_AT, System.currentTimeMillis());
            idl = new IncomingDeeplinkData(lastLink, createdAt);

            // A stored link that no longer validates is reported and erased, so later calls stop
            // rebuilding it.
            if (!idl.isValid) {
                LOG.e("Last incoming Deeplink is not valid. Will remove now.");
                FirebaseException.printAndReport(new IllegalArgumentException("Last incoming deeplink was not valid! Link: " + lastLink));
                removeLast();
                idl = null;
            }
        }

        return idl;
    }

    @Deprecated
    private static void removeLast() {
        LOG.t("removeLast()");
        SharedPreferences pref = App.get().getPreferences();
        pref.edit()
                .remove(PREF_LAST_INC_LINK)
                .remove(PREF_LAST_INC_LINK_CREATED_AT)
                .apply();
    }

    private final String link;
    private final Uri uri;
    private final Moment createdAt;
    /**
     * Set once in the constructor: true only when the URI is hierarchical, the screen is not NONE
     * and a lang_iso value is present and accepted by Locale.
     */
    private final boolean isValid;

    private final DeeplinkScreen screen;
    private final String langIso;

    private IncomingDeeplinkData(@NonNull String link, long createdAt) {
        LOG.t("ctor");
        this.link = link;
        this.createdAt = Moment.set(createdAt);
        this.uri = Uri.parse(link);

        // Uri can read query parameters only from hierarchical URIs and throws on opaque ones such
        // as "foo:bar", so those skip parsing and are marked invalid.
        if (uri.isHierarchical()) {
            LOG.d("isHierarchical");

            this.screen = parseScreenFromUri(uri);
            this.langIso = parseLangIsoFromUri(uri);

            // validation check
            this.isValid = !screen.equals(DeeplinkScreen.NONE)
                    && !langIso.isEmpty()
                    && !new Locale(langIso).getLanguage().isEmpty();
        } else {
            LOG.e("Link is not hierarchical. Invalid.");
            FirebaseException.printAndReport(new IllegalArgumentException("Uri parsed from deeplink is not hierachical! Invalid link: " + link));
            this.screen = DeeplinkScreen.NONE;
            this.langIso = "";
            this.isValid = false;
        }

        LOG.d("ctor(): " + this);
    }

    @NonNull
    private DeeplinkScreen parseScreenFromUri(Uri uri) {
        LOG.t("parseScreenFromUri()", uri);

        String screenString = uri.getQueryParameter(QUERY_PARAM_SCREEN);
        List<String> pathSegments = uri.getPathSegments();

        LOG.d("PATH SEGS: " + pathSegments);
        LOG.d("screenString: " + screenString);

        // Without a screen parameter, screenId keeps NONE's id and is passed to fromId unchanged.
        int screenId = DeeplinkScreen.NONE.getId();

        if (screenString != null && !screenString.isEmpty()) {
            // Non-numeric text such as "screen=home" is reported and maps straight to NONE, which
            // makes the whole link invalid.
            try {
                screenId = Integer.valueOf(screenString);
            } catch (NumberFormatException e) {
                FirebaseException.printAndReport(e, "Could not parse screen from deeplink: " + link);
                return LOG.r("parseScreenFromUri()", DeeplinkScreen.NONE);
            }
        }

        return LOG.r("parseScreenFromUri()", DeeplinkScreen.fromId(screenId));
    }

    @NonNull
    private String parseLangIsoFromUri(Uri uri) {
        LOG.t("parseLangIsoFromUri()", uri);
        return LOG.r("parseLangIsoFromUri()",
                DefValue.get(uri.getQueryParameter(QUERY_PARAM_LANG_ISO), ""));
    }

    @NonNull
    public String getParam(@NonNull String paramKey) {
        LOG.t("getParam()", paramKey);
        // Uri.getQueryParameter decodes the value and returns only the first value for a repeated
        // key, so "?post_id=a&post_id=b" yields "a".
        return LOG.r("getParam()", DefValue.get(uri.getQueryParameter(paramKey), ""));
    }

    @NonNull
    public String getPlainLink() {
        return LOG.t("getPlainLink()", link);
    }

    @NonNull
    public Moment getCreatedAt() {
        return LOG.t("getCreatedAt()", createdAt);
    }

    public boolean isValid() {
        return LOG.t("isValid()", isValid);
    }

    @NonNull
    public DeeplinkScreen getScreen() {
        return this.screen;
    }

    @NonNull
    public String getLangIso() {
        return langIso;
    }

    /**
     * Reports this link as handled, then clears the stored pair, whatever link the storage
     * currently holds.
     */
    void handled() {
        LOG.t("handled()");
        DeeplinkAnswers.handled(this);
        removeLast();
    }

    @Override
    public String toString() {
        return "IncomingDeeplinkData{" +
                "link='" + link + '\'' +
                ", uri=" + uri +
                ", createdAt=" + createdAt +
                ", isValid=" + isValid +
                ", screen=" + screen +
                ", langIso='" + langIso + '\'' +
                '}';
    }
}
