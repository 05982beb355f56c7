/*
 * Gives typed access to a tooltip's views. inflate builds the tooltip layout, optionally attaches
 * it to a parent, and passes the root to bind. bind finds the action button, captions, close icon,
 * message, title and top barrier by ID. Every child is required: bind stops at the first lookup
 * that returns null, throws with that ID's resource name, and builds the holder only when all six
 * are present.
 */
package com.lanrotro.plantix.tooltip_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.tooltip_ui.R;

public final class TooltipLayoutBinding implements ViewBinding {
    @NonNull
    public final MaterialButton tooltipButton;
    @NonNull
    public final TextView tooltipCaptions;
    @NonNull
    public final AppCompatImageView tooltipClose;
    @NonNull
    public final TextView tooltipMessage;
    @NonNull
    public final TextView tooltipTitle;
    @NonNull
    public final Barrier tooltipTopBarrier;
    /**
     * bind casts the root to ConstraintLayout, so using this binding assumes the layout's top view
     * is one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public TooltipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton tooltipButton, @NonNull TextView tooltipCaptions, @NonNull AppCompatImageView tooltipClose, @NonNull TextView tooltipMessage, @NonNull TextView tooltipTitle, @NonNull Barrier tooltipTopBarrier) {
        this.rootView = rootView;
        this.tooltipButton = tooltipButton;
        this.tooltipCaptions = tooltipCaptions;
        this.tooltipClose = tooltipClose;
        this.tooltipMessage = tooltipMessage;
        this.tooltipTitle = tooltipTitle;
        this.tooltipTopBarrier = tooltipTopBarrier;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the inflater only borrows parent for layout params. The explicit
        // addView then attaches the root when requested, and a null parent works only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.tooltip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TooltipLayoutBinding bind(@NonNull View rootView) {
        // i holds the ID of the current lookup so the throw below can name it. For example, if
        // tooltip_close is missing, the first two checks pass and i is R.id.tooltip_close at the
        // throw.
        int i = R.id.tooltip_button;
        MaterialButton tooltipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (tooltipButton != null) {
            i = R.id.tooltip_captions;
            TextView tooltipCaptions = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tooltipCaptions != null) {
                i = R.id.tooltip_close;
                AppCompatImageView tooltipClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (tooltipClose != null) {
                    i = R.id.tooltip_message;
                    TextView tooltipMessage = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tooltipMessage != null) {
                        i = R.id.tooltip_title;
                        TextView tooltipTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tooltipTitle != null) {
                            i = R.id.tooltip_top_barrier;
                            Barrier tooltipTopBarrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
                            if (tooltipTopBarrier != null) {
                                return new TooltipLayoutBinding((ConstraintLayout) rootView, tooltipButton, tooltipCaptions, tooltipClose, tooltipMessage, tooltipTitle, tooltipTopBarrier);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable name for the message. The view's
        // Resources must know the ID, or that call itself throws.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
