/*
 * Binds the preventive list item: a ConstraintLayout root holding a rounded image and a name text
 * view. inflate creates the layout without attaching it, adds it to parent if requested, and
 * passes the root to bind. bind finds both children by id and throws if either is absent.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class CropAdvisoryPreventiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView cropAdvisoryPreventiveItemImage;

  @NonNull
  public final TextView cropAdvisoryPreventiveItemName;

  public CropAdvisoryPreventiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView cropAdvisoryPreventiveItemImage,
      @NonNull TextView cropAdvisoryPreventiveItemName) {
    this.rootView = rootView;
    this.cropAdvisoryPreventiveItemImage = cropAdvisoryPreventiveItemImage;
    this.cropAdvisoryPreventiveItemName = cropAdvisoryPreventiveItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryPreventiveItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the item root rather than parent, so bind casts and
    // searches the right view.
    View root = inflater.inflate(R.layout.crop_advisory_preventive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryPreventiveItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the name, so when both are absent the exception names the
      // image id.
      id = R.id.crop_advisory_preventive_item_image;
      RoundedCornerImageView cropAdvisoryPreventiveItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryPreventiveItemImage == null) {
        break missingId;
      }

      id = R.id.crop_advisory_preventive_item_name;
      TextView cropAdvisoryPreventiveItemName = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryPreventiveItemName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new CropAdvisoryPreventiveItemBinding((ConstraintLayout) rootView,
          cropAdvisoryPreventiveItemImage, cropAdvisoryPreventiveItemName);
    }
    // Converts the failing numeric id into its resource name, so the message identifies the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
