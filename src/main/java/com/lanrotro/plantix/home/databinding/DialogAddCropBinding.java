/*
 * Holds typed references to the views of the add-crop dialog layout, so callers need not look them
 * up by id. Either inflate method creates the layout and hands its root to bind. bind finds each
 * of the six required children in a fixed order and builds the binding only when all are present;
 * otherwise it throws with the resource name of the first missing id. The binding keeps no state
 * beyond these final references, which all belong to the one view tree under rootView.
 */
package com.lanrotro.plantix.home.databinding;

import com.lanrotro.plantix.home.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DialogAddCropBinding implements ViewBinding {
    /**
     * Root of the dialog tree; getRoot returns it with its ConstraintLayout type, so callers need
     * no cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton dialogAddCropAddBtn;

    /**
     * The barrier is bound like the other views even though it draws nothing, so a layout without
     * that id also fails in bind.
     */
    @NonNull
    public final Barrier dialogAddCropBarrier;

    @NonNull
    public final AppCompatImageView dialogAddCropIcon;

    @NonNull
    public final MaterialButton dialogAddCropNotNowBtn;

    @NonNull
    public final TextView dialogAddCropText;

    @NonNull
    public final TextView dialogAddCropTitle;

    /**
     * Stores the given views as they are, with no null or type checks; bind is the path that
     * confirms every reference exists before calling this.
     */
    public DialogAddCropBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialButton dialogAddCropAddBtn, @NonNull Barrier dialogAddCropBarrier,
        @NonNull AppCompatImageView dialogAddCropIcon,
        @NonNull MaterialButton dialogAddCropNotNowBtn, @NonNull TextView dialogAddCropText,
        @NonNull TextView dialogAddCropTitle) {
        this.rootView = rootView;
        this.dialogAddCropAddBtn = dialogAddCropAddBtn;
        this.dialogAddCropBarrier = dialogAddCropBarrier;
        this.dialogAddCropIcon = dialogAddCropIcon;
        this.dialogAddCropNotNowBtn = dialogAddCropNotNowBtn;
        this.dialogAddCropText = dialogAddCropText;
        this.dialogAddCropTitle = dialogAddCropTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout parameters from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddCropBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout parameters for the root. Attaching
        // is done separately below, so the tree is added at most once. If attachToParent is true,
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_add_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddCropBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the reported id is the
            // earliest one. With both the add button and the title gone, the message names the add
            // button.
            id = R.id.dialog_add_crop_addBtn;
            MaterialButton dialogAddCropAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddCropAddBtn == null) {
                break missingId;
            }

            id = R.id.dialog_add_crop_barrier;
            Barrier dialogAddCropBarrier = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddCropBarrier == null) {
                break missingId;
            }

            id = R.id.dialog_add_crop_icon;
            AppCompatImageView dialogAddCropIcon = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddCropIcon == null) {
                break missingId;
            }

            id = R.id.dialog_add_crop_notNowBtn;
            MaterialButton dialogAddCropNotNowBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddCropNotNowBtn == null) {
                break missingId;
            }

            id = R.id.dialog_add_crop_text;
            TextView dialogAddCropText = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddCropText == null) {
                break missingId;
            }

            id = R.id.dialog_add_crop_title;
            TextView dialogAddCropTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddCropTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound tree is not a
            // ConstraintLayout.
            return new DialogAddCropBinding((ConstraintLayout) rootView, dialogAddCropAddBtn,
                dialogAddCropBarrier, dialogAddCropIcon, dialogAddCropNotNowBtn, dialogAddCropText,
                dialogAddCropTitle);
        }
        // Turns the numeric id into its resource name, so the message shows a readable id name
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
