/*
 * Image backed by a local URI chosen for a comment that is being written. Every URL and URI
 * accessor returns that one URI, and the key and position are fixed constants.
 */
package com.lanrotro.plantix.forum.post.details.ui;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.domain.Image;

public class AddedCommentImage implements Image {
    public final Uri uri;

    public AddedCommentImage(Uri uri) {
        this.uri = uri;
    }

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    @NonNull
    @Override
    public String getUrlOrigin() {
        return uri.toString();
    }

    @NonNull
    @Override
    public Uri getUri(int maxWidth, int maxHeight) {
        // The size limits are ignored, so the full local URI is returned whatever is asked.
        return uri;
    }

    @Nullable
    @Override
    public Uri getThumbUri() {
        return uri;
    }

    @Override
    public double getPosition() {
        return -1;
    }

    @Override
    public String toString() {
        return "AddedCommentImage{" +
                "uri=" + uri +
                '}';
    }
}
