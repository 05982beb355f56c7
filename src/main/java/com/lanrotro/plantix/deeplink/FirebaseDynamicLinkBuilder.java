package com.lanrotro.plantix.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.internal.zze;

/**
 * Prepares a dynamic link for one deep link, with social meta tag and analytics builders ready to
 * be filled.
 */
public class FirebaseDynamicLinkBuilder {
    public final DynamicLink.Builder builder;
    public final DynamicLink.SocialMetaTagParameters.Builder socialMetaTagBuilder;
    public final DynamicLink.GoogleAnalyticsParameters.Builder analyticsBuilder;
    public final Uri originDeepLinkUri;

    /**
     * @param partnerDeepLinkUri the deep link Uri the dynamic link points to
     */
    public FirebaseDynamicLinkBuilder(@NonNull final Uri partnerDeepLinkUri) {
        this.originDeepLinkUri = partnerDeepLinkUri;
        builder = new DynamicLink.Builder((zze) FirebaseDynamicLinks.getInstance());
        // The target deep link goes under key "link". domainUriPrefix always gets ShareTask.DOMAIN
        // unchanged.
        builder.setLink(partnerDeepLinkUri);
        builder.setDomainUriPrefix(ShareTask.DOMAIN);
        socialMetaTagBuilder = new DynamicLink.SocialMetaTagParameters.Builder();
        analyticsBuilder = new DynamicLink.GoogleAnalyticsParameters.Builder();
    }
}
