/*
 * Prepares a Firebase Dynamic Links builder for one deep link. The constructor stores the target
 * link and the ShareTask.DOMAIN prefix in the builder's internal bundles. It also creates empty
 * social-preview and analytics parameter builders, which callers fill through the public fields.
 */
package com.lanrotro.plantix.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.internal.zze;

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
        builder.zzh.putParcelable("link", partnerDeepLinkUri);
        // short link domains are additionally stored without the scheme
        if (ShareTask.DOMAIN.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || ShareTask.DOMAIN.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            builder.zze.putString("domain", ShareTask.DOMAIN.replace("https://", ""));
        }
        builder.zze.putString("domainUriPrefix", ShareTask.DOMAIN);
        socialMetaTagBuilder = new DynamicLink.SocialMetaTagParameters.Builder();
        analyticsBuilder = new DynamicLink.GoogleAnalyticsParameters.Builder();
    }
}
