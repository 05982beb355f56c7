/*
 * Serializable contract for an image address that may depend on the requested size, plus a
 * thumbnail address and the origin string.
 */
package com.lanrotro.plantix.domain;

import android.net.Uri;

import java.io.Serializable;

public interface AdaptiveUrl extends Serializable {
    Uri getUri(int width, int height);

    Uri getThumbUri();

    String getUrlOrigin();

    /**
     * Stores the URI as a String, which keeps the object serializable because android.net.Uri does
     * not implement Serializable.
     */
    class UriAdapter implements AdaptiveUrl {
        public final String uriString;

        public UriAdapter(final Uri uri) {
            this.uriString = uri.toString();
        }

        @Override
        public Uri getUri(int width, int height) {
            // Width and height are ignored, so every method here returns the same stored address.
            return Uri.parse(uriString);
        }

        @Override
        public Uri getThumbUri() {
            return Uri.parse(uriString);
        }

        @Override
        public String getUrlOrigin() {
            return uriString;
        }
    }
}
