/*
 * Wraps an incoming link string, parsing it once into a Uri that the getters read query values and
 * path segments from.
 */
package com.lanrotro.plantix.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public class IncomingDeepLink {
    public final String link;
    public final Uri uri;

    public IncomingDeepLink(@NonNull String link) {
        // The argument must be non-empty, as charAt(-1) would throw; only the stored link string
        // loses a trailing slash, since uri is parsed from the original argument.
        if (link.charAt(link.length() - 1) == '/') {
            this.link = link.substring(0, link.length() - 1);
        } else {
            this.link = link;
        }
        this.uri = Uri.parse(link);
    }

    public String getParam(@NonNull String key) {
        String param = uri.getQueryParameter(key);
        // Empty values are reported as null, like missing ones.
        if (param == null || param.isEmpty()) {
            return null;
        }
        return param;
    }

    public String getPathSegment(int position) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() > position) {
            return pathSegments.get(position);
        }
        return null;
    }
}
