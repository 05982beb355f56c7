/*
 * Wraps the crop_selected_item layout, a ConstraintLayout root holding a crop icon and a delete
 * icon, in a holder with direct references to both images. inflate creates the tree detached,
 * optionally adds it to a parent, then hands the new root to bind. bind finds each child by ID and
 * fails on the first one that is absent.
 */
package com.lanrotro.plantix.crop_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.crop_ui.R;

public final class CropSelectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cropDeleteIcon;

  @NonNull
  public final AppCompatImageView cropIcon;

  public CropSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cropDeleteIcon, @NonNull AppCompatImageView cropIcon) {
    this.rootView = rootView;
    this.cropDeleteIcon = cropDeleteIcon;
    this.cropIcon = cropIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it only for layout parameters, and the
    // attach is done separately below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.crop_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so if
    // crop_delete_icon is found but crop_icon is not, the error names crop_icon.
    missingId: {
      id = R.id.crop_delete_icon;
      AppCompatImageView cropDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropDeleteIcon == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      AppCompatImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CropSelectedItemBinding((ConstraintLayout) rootView, cropDeleteIcon, cropIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
