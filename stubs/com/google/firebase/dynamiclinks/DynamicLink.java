// Stand-in for DynamicLink of com.google.firebase:firebase-dynamic-links (the rest of the library is served,
// 18.0.0): the project's FirebaseDynamicLinkBuilder writes the builder's two parameter bundles, zze (the
// link's domain) and zzh (the link's parameters), which are private in the served class. This copy keeps
// them public and takes the place of the served DynamicLink with the members the project calls. The long
// link is built here; a short link needs the link server, so buildShortDynamicLink() answers the long one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.internal.zze;

import java.util.Collections;
import java.util.List;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public final Uri getUri() {
        return uri;
    }

    public static final class Builder {
        /** The link's domain: "domainUriPrefix" (and "domain"). */
        public final Bundle zze = new Bundle();
        /** The link's parameters, each a query parameter of the long link. */
        public final Bundle zzh = new Bundle();

        public Builder(zze firebaseDynamicLinks) {
        }

        public final Builder setLink(Uri link) {
            zzh.putParcelable("link", link);
            return this;
        }

        public final Builder setDomainUriPrefix(String domainUriPrefix) {
            zze.putString("domainUriPrefix", domainUriPrefix);
            return this;
        }

        public final Builder setAndroidParameters(AndroidParameters parameters) {
            zzh.putAll(parameters.bundle);
            return this;
        }

        public final Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            zzh.putAll(parameters.bundle);
            return this;
        }

        public final Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            zzh.putAll(parameters.bundle);
            return this;
        }

        /** The long link: the domain with the parameters as query. Throws without a domain. */
        public final DynamicLink buildDynamicLink() {
            String domain = zze.getString("domainUriPrefix");
            if (domain == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix().");
            }
            Uri.Builder uri = Uri.parse(domain).buildUpon().path("/");
            for (String key : zzh.keySet()) {
                Object value = zzh.get(key);
                if (value != null) {
                    uri.appendQueryParameter(key, value.toString());
                }
            }
            return new DynamicLink(uri.build());
        }

        public final Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri link = buildDynamicLink().getUri();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return link;
                }

                @Override
                public Uri getPreviewLink() {
                    return link.buildUpon().appendQueryParameter("d", "1").build();
                }

                @Override
                public List<? extends Warning> getWarnings() {
                    return Collections.emptyList();
                }
            });
        }
    }

    public static final class AndroidParameters {
        final Bundle bundle;

        AndroidParameters(Bundle bundle) {
            this.bundle = bundle;
        }

        public static final class Builder {
            private final Bundle bundle = new Bundle();

            public Builder(String packageName) {
                bundle.putString("apn", packageName);
            }

            public final Builder setMinimumVersion(int minimumVersion) {
                bundle.putInt("amv", minimumVersion);
                return this;
            }

            public final AndroidParameters build() {
                return new AndroidParameters(bundle);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Bundle bundle;

        SocialMetaTagParameters(Bundle bundle) {
            this.bundle = bundle;
        }

        public static final class Builder {
            private final Bundle bundle = new Bundle();

            public final Builder setTitle(String title) {
                bundle.putString("st", title);
                return this;
            }

            public final Builder setDescription(String description) {
                bundle.putString("sd", description);
                return this;
            }

            public final Builder setImageUrl(Uri imageUrl) {
                bundle.putParcelable("si", imageUrl);
                return this;
            }

            public final SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(bundle);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final Bundle bundle;

        GoogleAnalyticsParameters(Bundle bundle) {
            this.bundle = bundle;
        }

        public static final class Builder {
            private final Bundle bundle = new Bundle();

            public final Builder setCampaign(String campaign) {
                bundle.putString("utm_campaign", campaign);
                return this;
            }

            public final GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(bundle);
            }
        }
    }
}
