/*
 * Holds typed references to the views of one zoomable page: a FrameLayout root holding a PhotoView
 * and a circular progress indicator. inflate builds the layout and passes it to bind. bind finds
 * both children by id and either returns the binding or throws, naming the id that was missing.
 */
package com.lanrotro.plantix.image_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.image_ui.R;

public final class ZoomableImageItemBinding implements ViewBinding {
    @NonNull
    public final CircularProgressIndicator loadProgress;
    @NonNull
    public final PhotoView zoomImageView;
    @NonNull
    public final FrameLayout rootView;

    public ZoomableImageItemBinding(@NonNull FrameLayout rootView, @NonNull CircularProgressIndicator loadProgress, @NonNull PhotoView zoomImageView) {
        this.rootView = rootView;
        this.loadProgress = loadProgress;
        this.zoomImageView = zoomImageView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZoomableImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. It must be non-null when attachToParent is
        // true, because it is then added to directly.
        View root = inflater.inflate(R.layout.zoomable_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoomableImageItemBinding bind(@NonNull View rootView) {
        // i tracks the id currently being looked up: the progress indicator first, then the image
        // view.
        int i = R.id.load_progress;
        CircularProgressIndicator loadProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, i);
        if (loadProgress != null) {
            i = R.id.zoomImageView;
            PhotoView zoomImageView = (PhotoView) ViewBindings.findChildViewById(rootView, i);
            if (zoomImageView != null) {
                // The root must be a FrameLayout, or the cast fails.
                return new ZoomableImageItemBinding((FrameLayout) rootView, loadProgress, zoomImageView);
            }
        }
        // Names the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
