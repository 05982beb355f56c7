/*
 * Base class for outgoing share links. The constructor starts a PeatLinkBuilder with the screen,
 * the selected language and the app package name, and subclasses append their own parameters
 * through addParam. share then adds the image parameter, wraps the builder in an IDeeplinkBuilder
 * with title, description and image, and builds either a short or a long dynamic link. Every
 * resulting link goes to handleLink, which opens the system share chooser and reports the outcome
 * to the optional listener and to DeeplinkAnswers. getScreen is called from this constructor, so
 * it runs before a subclass's own fields are assigned.
 */
package com.lanrotro.plantix.deeplink.outgoing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.deeplink.builder.IDeeplinkBuilder;
import com.lanrotro.plantix.deeplink.builder.PeatLinkBuilder;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.CopyTextHelper;
import com.lanrotro.plantix.util.Toaster;

public abstract class Deeplink {
    private static final PLogger LOG = PLogger.forClass(Deeplink.class);
    private static final String PARAM_LANG = "lang_iso";
    private static final String PARAM_APP_PCK_NAME = "apn";
    private static final String PARAM_IMG = "img_url";

    /**
     * Collects the link's query parameters; the constructor and addParam fill it, and share reads
     * it when the link is built.
     */
    private final PeatLinkBuilder peatLinkBuilder;

    /**
     * Subclass constructors run after this one, so parameters they add through addParam come after
     * the screen, language and package parameters.
     */
    Deeplink() {
        DeeplinkScreen screen = getScreen();
        peatLinkBuilder = new PeatLinkBuilder();
        peatLinkBuilder.addScreen(screen)
                .addParam(PARAM_LANG, getLangIso())
                .addParam(PARAM_APP_PCK_NAME, getPackageName());
    }

    public interface OnLinkSharedListener {
        void onSuccess(String sharedLink, boolean isShortlink);
        void onFailure();
    }

    protected void addParam(String key, String value) {
        LOG.t("addParam()");
        peatLinkBuilder.addParam(key, value);
    }

    public void share() {
        share(null);
    }

    public void share(@Nullable final OnLinkSharedListener linkSharedListener) {
        LOG.t("share()");
        // Added here rather than in the constructor because getMediaImageURL may read subclass
        // fields that are not yet assigned while the base constructor runs.
        peatLinkBuilder.addParam(PARAM_IMG, getMediaImageURL());

        final IDeeplinkBuilder mBuilder = IDeeplinkBuilder.Factory.createInstance(peatLinkBuilder);
        mBuilder.addMediaTitle(getMediaTitle())
                .addMediaDescription(getMediaDescription())
                .addMediaImageURL(getMediaImageURL());

        // Short links arrive asynchronously through the callback, and a failed shortening falls
        // back to the long link. Either way handleLink receives a link, flagged as short only when
        // shortening succeeded.
        if (Constants.DeepDynamicLinks.USE_SHORT_LINKS) {
            mBuilder.buildShortDynLink(new IDeeplinkBuilder.ShortenCallback() {
                @Override
                public void onSuccess(String linkForIntent) {
                    LOG.d("onSuccess()");
                    handleLink(linkForIntent, true, linkSharedListener);
                }

                @Override
                public void onFailure() {
                    LOG.e("onFailure(), will use long link");
                    String longLink = mBuilder.buildLongDynLink();
                    handleLink(longLink, false, linkSharedListener);
                }
            });
        } else {
            LOG.w("ShortDynLinks are disabled.");
            String longLink = mBuilder.buildLongDynLink();
            handleLink(longLink, false, linkSharedListener);
        }

    }

    /**
     * Starts a chooser for an ACTION_SEND plain-text intent. Both intents get
     * FLAG_ACTIVITY_NEW_TASK because they are started from the application context rather than
     * from an activity.
     */
    protected void handleLink(String linkForIntent, boolean isShortLink, @Nullable OnLinkSharedListener linkSharedListener) {
        LOG.d("handleLink()");
        Context context = App.get();
        String title = context.getString(R.string.dp_share);
        LOG.d("title: " + title);
        LOG.d("link: " + linkForIntent);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, linkForIntent);
        sendIntent.putExtra(Intent.EXTRA_TITLE, title);
        sendIntent.setType("text/plain");
        try {
            Intent chooser = Intent.createChooser(sendIntent, title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            // Debug builds also copy the link to the clipboard and show a debug toast.
            if (BuildType.DEBUG.isCurrent()) {
                copyToClipboard(linkForIntent);
            }

            if (linkSharedListener != null) {
                linkSharedListener.onSuccess(linkForIntent, isShortLink);
                // Passing !isShortLink records any long link as a failed shortening, including
                // when short links are disabled. Success analytics are sent only when a listener
                // was given.
                DeeplinkAnswers.share(this, !isShortLink);
            }
        } catch (ActivityNotFoundException e) {
            FirebaseException.printAndReport(e, "Could not send deeplink for screen " + getScreen().getPath());
            DeeplinkAnswers.shareFailed(this);

            // Without a listener, the user gets a generic error toast instead.
            if (linkSharedListener != null) {
                linkSharedListener.onFailure();
            } else {
                Toaster.showUnexpectedError(true);
            }
        }
    }

    private void copyToClipboard(String link) {
        LOG.t("copyToClipboard()");
        CopyTextHelper.copyTextToClipboard("Deeplink App", link);
        Toaster.showShortDebugText("Copied to clipboard.");
    }

    /**
     * Falls back to en, and reports the problem, when the user manager returns an empty language.
     */
    private String getLangIso() {
        LOG.t("getLangIso()");
        String lang = IUserManager.Factory.create().getSelectedLanguage();
        if (lang.isEmpty()) {
            FirebaseException.printAndReport("Could not get language for deeplink. Use en as default");
            lang = "en";
        }
        return lang;
    }

    private String getPackageName() {
        LOG.t("getPackageName()");
        return App.get().getPackageName();
    }


    abstract DeeplinkScreen getScreen();
    abstract String getMediaTitle();
    abstract String getMediaDescription();
    abstract String getMediaImageURL();

}
