/*
 * Gives typed access to the views of the fullscreen player dialog layout. bind looks up four
 * required children of a root view by ID, one after another, and stops at the first one that is
 * missing. If all four are found, it stores them with the root in final fields, and getRoot
 * returns that root.
 */
package com.lanrotro.plantix.youtube_ui.databinding;

import com.lanrotro.plantix.youtube_ui.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.youtube_ui.YoutubeVideoView;

public final class FragmentDialogFullscreenPlayerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final AppCompatImageView thumb;

    @NonNull
    public final YoutubeVideoView videoView;

    public FragmentDialogFullscreenPlayerBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull AppCompatImageView closeButton,
                                                 @NonNull FrameLayout progress,
                                                 @NonNull AppCompatImageView thumb,
                                                 @NonNull YoutubeVideoView videoView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.progress = progress;
        this.thumb = thumb;
        this.videoView = videoView;
    }

    @NonNull
    public static FragmentDialogFullscreenPlayerBinding bind(@NonNull View rootView) {
        // id always holds the ID of the current lookup, so when a lookup returns null the
        // exception below names that view. For example, if thumb is absent, id is R.id.thumb when
        // control reaches the throw.
        int id = R.id.close_button;
        AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.progress;
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                id = R.id.thumb;
                AppCompatImageView thumb = ViewBindings.findChildViewById(rootView, id);
                if (thumb != null) {
                    id = R.id.video_view;
                    YoutubeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
                    if (videoView != null) {
                        // The cast assumes the root is a ConstraintLayout; any other root type
                        // fails here with a ClassCastException rather than the missing-view error.
                        return new FragmentDialogFullscreenPlayerBinding((ConstraintLayout) rootView, closeButton, progress, thumb, videoView);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the
        // numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
