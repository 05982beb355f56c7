/*
 * An image picked while composing a post: it wraps the image's URI in an AdaptiveUrl and records
 * the image's order within the composition. Equality and hashing use only the URL origin, so two
 * instances for the same source are equal whatever their positions. The remove-image handler
 * depends on this when it finds a removed image in the view model's list with indexOf.
 */
package com.lanrotro.plantix.forum.post.data;

import android.net.Uri;

import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.Image;

import java.util.Objects;

public class ComposePostImage implements Image {
    public final AdaptiveUrl image;
    public final int position;

    public ComposePostImage(Uri image, int position) {
        this.position = position;
        this.image = new AdaptiveUrl.UriAdapter(image);
    }

    @Override
    public Uri getThumbUri() {
        return image.getThumbUri();
    }

    @Override
    public Uri getUri(int wishedWidth, int wishedHeight) {
        return image.getUri(wishedWidth, wishedHeight);
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public String getUrlOrigin() {
        return image.getUrlOrigin();
    }

    @Override
    public double getPosition() {
        // The int position is widened to double to match the Image interface.
        return position;
    }

    /**
     * The remove-image handler uses this URI's path to find the file it deletes.
     */
    public Uri getUri() {
        return image.getUri(0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check rather than instanceof, so no subclass instance ever equals a
        // ComposePostImage.
        if (o == null || ComposePostImage.class != o.getClass()) return false;
        ComposePostImage that = (ComposePostImage) o;
        return Objects.equals(image.getUrlOrigin(), that.image.getUrlOrigin());
    }

    @Override
    public int hashCode() {
        return Objects.hash(image.getUrlOrigin());
    }

    @Override
    public String toString() {
        return "ComposePostImage{" +
            "position=" + position +
            ", image[Origin]='" + image.getUrlOrigin() + '\'' +
            '}';
    }
}
