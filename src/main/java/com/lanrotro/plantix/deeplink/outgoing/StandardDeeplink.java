/*
 * Share link for the app's welcome screen. With USE_STATIC_LINKS set, both share overloads skip
 * link building and pass handleLink a fixed link chosen by build flavor, marked as short.
 * Otherwise they defer to the dynamic-link flow in Deeplink. Title and description come from
 * localized start strings, and the image is a fixed URL.
 */
package com.lanrotro.plantix.deeplink.outgoing;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.util.BuildFlavor;

public class StandardDeeplink extends Deeplink {
    private static final String PROD_LINK      = "https://goo.gl/iNFvPS";
    private static final String PREVIEW_LINK   = "https://goo.gl/EoUb5Y";
    private static final String ALPHA_LINK     = "https://goo.gl/i2fVHb";
    private static final String STANDARD_SOCIAL_IMG_URL = "http://app.example/deeplink/standard.png";
    /**
     * When false, both share methods fall back to the base class's dynamic-link flow.
     */
    private static final boolean USE_STATIC_LINKS = true;

    public static StandardDeeplink getInstance() {
        return new StandardDeeplink();
    }

    @Override
    protected DeeplinkScreen getScreen() {
        return DeeplinkScreen.WELCOME;
    }

    @Override
    String getMediaTitle() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_start_title);
    }

    @Override
    String getMediaDescription() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_start_text);
    }

    @Override
    String getMediaImageURL() {
        return STANDARD_SOCIAL_IMG_URL;
    }

    @Override
    public void share() {
        if (USE_STATIC_LINKS) {
            String link = getLink();
            // Without a listener, handleLink sends no success analytics for this share.
            handleLink(link, true, null);
        } else {
            super.share();
        }
    }

    @Override
    public void share(@Nullable OnLinkSharedListener linkSharedListener) {
        if(USE_STATIC_LINKS) {
            String link = getLink();
            // Marked as short so that a success with a listener is not recorded as a failed
            // shortening.
            handleLink(link, true, linkSharedListener);
        } else {
            super.share(linkSharedListener);
        }
    }

    private String getLink() {
        String link;
        switch (BuildFlavor.getCurrent()) {
            case ALPHA:
                link = ALPHA_LINK;
                break;
            case PREVIEW:
                link = PREVIEW_LINK;
                break;
            case PRODUCTION:
                link = PROD_LINK;
                break;
            // Any other flavor falls back to the production link.
            default:
                link = PROD_LINK;
        }

        return link;
    }
}
