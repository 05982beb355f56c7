/*
 * Holds typed references to the views of the fullscreen image layout: a LinearLayout root holding
 * a toolbar, a zoomable image pager, a position text and a caption text. inflate builds the layout
 * and passes it to bind. bind looks up each child by its id and either returns the binding or
 * throws, naming the first id it could not find.
 */
package com.lanrotro.plantix.image_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.image_ui.R;
import com.lanrotro.plantix.image_ui.ZoomableImagePager;

public final class FragmentFullscreenImageBinding implements ViewBinding {
    @NonNull
    public final TextView imageCaption;
    @NonNull
    public final ZoomableImagePager imagePager;
    @NonNull
    public final TextView imagePositionIndicator;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LinearLayout rootView;

    public FragmentFullscreenImageBinding(@NonNull LinearLayout rootView, @NonNull TextView imageCaption, @NonNull ZoomableImagePager imagePager, @NonNull TextView imagePositionIndicator, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.imageCaption = imageCaption;
        this.imagePager = imagePager;
        this.imagePositionIndicator = imagePositionIndicator;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params and the view is never attached here.
        // The parent may be null unless attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fullscreen_image, parent, false);
        if (attachToParent) {
            // With attachToParent set, the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFullscreenImageBinding bind(@NonNull View rootView) {
        // i always holds the id being looked up, so the exception can name the missing view. The
        // lookups run in the order caption, pager, position indicator, toolbar, and the first one
        // that is missing stops the chain.
        int i = R.id.image_caption;
        TextView imageCaption = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (imageCaption != null) {
            i = R.id.image_pager;
            ZoomableImagePager imagePager = (ZoomableImagePager) ViewBindings.findChildViewById(rootView, i);
            if (imagePager != null) {
                i = R.id.image_position_indicator;
                TextView imagePositionIndicator = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (imagePositionIndicator != null) {
                    i = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, i);
                    if (toolbar != null) {
                        // Reached only when all four views were found. The root must be a
                        // LinearLayout, or the cast fails.
                        return new FragmentFullscreenImageBinding((LinearLayout) rootView, imageCaption, imagePager, imagePositionIndicator, toolbar);
                    }
                }
            }
        }
        // The message gives the full resource name of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
