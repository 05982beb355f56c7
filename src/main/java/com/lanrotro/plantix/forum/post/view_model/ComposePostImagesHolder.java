/*
 * Holds the images picked for a post being composed and the index of the pre-selected one; the
 * empty constructor starts with no images and index -1.
 */
package com.lanrotro.plantix.forum.post.view_model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.Image;

import java.util.ArrayList;
import java.util.List;

public final class ComposePostImagesHolder {

    public final List<Image> images;
    public int preSelectPosition;

    public ComposePostImagesHolder() {
        images = new ArrayList<>();
        // -1: no image pre-selected
        preSelectPosition = -1;
    }

    public ComposePostImagesHolder(@NonNull List<Image> images, int preSelectPosition) {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.images = images;
        this.preSelectPosition = preSelectPosition;
    }
}
