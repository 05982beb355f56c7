/*
 * Wraps an image URL that may carry a size marker of the form __w-<n>-<n>...__. It turns the URL
 * into a Uri for a requested size by replacing the whole marker with w plus one listed size. A
 * null or empty origin makes both Uri getters return null, and equality compares only the origin
 * string.
 */
package com.lanrotro.plantix.data.common;

import android.net.Uri;

import com.lanrotro.plantix.domain.AdaptiveUrl;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdaptiveUrlImpl implements AdaptiveUrl {

    public static final Pattern ADAPTIVE_PATTERN = Pattern.compile("__w-((?:-?\\d+)+)__");
    public final String urlOrigin;

    /**
     * Empty strings are stored as null, so "" and null origins behave and compare the same.
     */
    public AdaptiveUrlImpl(String urlOrigin) {
        if (urlOrigin == null || urlOrigin.length() == 0) {
            urlOrigin = null;
        }
        this.urlOrigin = urlOrigin;
    }

    @Override
    public Uri getThumbUri() {
        if (urlOrigin != null) {
            // Width and height 0 let the first listed size pass the check, so thumbnails take the
            // first size.
            return Uri.parse(getUrl(urlOrigin, 0, 0));
        }
        return null;
    }

    @Override
    public Uri getUri(int width, int height) {
        if (urlOrigin != null) {
            return Uri.parse(getUrl(urlOrigin, width, height));
        }
        return null;
    }

    @Override
    public String getUrlOrigin() {
        return urlOrigin;
    }

    // Picks the first listed size that fits, or the last listed size if none does.
    public static String getUrl(String urlOrigin, int width, int height) {
        String newUrl = urlOrigin;
        Matcher m = ADAPTIVE_PATTERN.matcher(urlOrigin);
        if (m.find()) {
            String group = m.group(1);
            String[] split = group.split("-");
            int largestSize = 0;
            for (String sizeAsString : split) {
                int size = Integer.parseInt(sizeAsString);
                largestSize = size;
                // A size passes when it reaches either the width or the height. Example:
                // "a__w-100-200-400__.jpg" at 150x150 skips 100, stops at 200 and returns
                // "aw200.jpg". A number too large for int makes parseInt throw
                // NumberFormatException.
                if (size >= width || size >= height) {
                    break;
                }
            }
            // A chosen size of 0 leaves the URL unchanged.
            if (largestSize > 0) {
                newUrl = m.replaceFirst("w" + largestSize);
            }
        }

        return newUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(urlOrigin);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals an AdaptiveUrlImpl.
        if (o == null || AdaptiveUrlImpl.class != o.getClass()) return false;
        AdaptiveUrlImpl that = (AdaptiveUrlImpl) o;
        return Objects.equals(urlOrigin, that.urlOrigin);
    }
}
