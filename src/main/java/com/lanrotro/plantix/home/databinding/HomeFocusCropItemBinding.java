/*
 * Binds the crop icon of one focus crop item: inflate builds the item layout, and bind finds the
 * single CropIconView child, throwing with that id's resource name if it is absent.
 */
package com.lanrotro.plantix.home.databinding;

import com.lanrotro.plantix.home.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.crop_ui.CropIconView;
public final class HomeFocusCropItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CropIconView cropIcon;

    public HomeFocusCropItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull CropIconView cropIcon) {
        this.rootView = rootView;
        this.cropIcon = cropIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFocusCropItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters here. The root is attached afterwards, and
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.home_focus_crop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFocusCropItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With one required child, any error raised here always names the crop_icon id.
            id = R.id.crop_icon;
            CropIconView cropIcon = ViewBindings.findChildViewById(rootView, id);
            if (cropIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new HomeFocusCropItemBinding((ConstraintLayout) rootView, cropIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
