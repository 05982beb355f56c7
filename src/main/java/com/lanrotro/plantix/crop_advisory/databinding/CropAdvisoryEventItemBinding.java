/*
 * Binds the stage event list item: a ConstraintLayout root with an image, a "more" button, and
 * title and type text views. inflate builds the tree without attaching it, optionally adds it to
 * parent, then calls bind. bind looks up the four children by id in a fixed order. It either
 * returns a binding holding all of them or throws, naming the first id it could not find. Callers
 * then get direct typed references to these views.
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

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class CropAdvisoryEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView cropAdvisoryStageEventItemImage;

  @NonNull
  public final MaterialButton cropAdvisoryStageEventItemMoreBtn;

  @NonNull
  public final TextView cropAdvisoryStageEventItemTitle;

  @NonNull
  public final TextView cropAdvisoryStageEventItemType;

  public CropAdvisoryEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView cropAdvisoryStageEventItemImage,
      @NonNull MaterialButton cropAdvisoryStageEventItemMoreBtn,
      @NonNull TextView cropAdvisoryStageEventItemTitle,
      @NonNull TextView cropAdvisoryStageEventItemType) {
    this.rootView = rootView;
    this.cropAdvisoryStageEventItemImage = cropAdvisoryStageEventItemImage;
    this.cropAdvisoryStageEventItemMoreBtn = cropAdvisoryStageEventItemMoreBtn;
    this.cropAdvisoryStageEventItemTitle = cropAdvisoryStageEventItemTitle;
    this.cropAdvisoryStageEventItemType = cropAdvisoryStageEventItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryEventItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the return value is the inflated root; with true,
    // inflate would return parent and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.crop_advisory_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryEventItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names exactly the view that failed.
    // For example, if the image and button are found but the title is not, the message names
    // crop_advisory_stage_event_item_title.
    int id;
    missingId: {
      id = R.id.crop_advisory_stage_event_item_image;
      RoundedCornerImageView cropAdvisoryStageEventItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageEventItemImage == null) {
        break missingId;
      }

      id = R.id.crop_advisory_stage_event_item_moreBtn;
      MaterialButton cropAdvisoryStageEventItemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageEventItemMoreBtn == null) {
        break missingId;
      }

      id = R.id.crop_advisory_stage_event_item_title;
      TextView cropAdvisoryStageEventItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageEventItemTitle == null) {
        break missingId;
      }

      id = R.id.crop_advisory_stage_event_item_type;
      TextView cropAdvisoryStageEventItemType = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageEventItemType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CropAdvisoryEventItemBinding((ConstraintLayout) rootView,
          cropAdvisoryStageEventItemImage, cropAdvisoryStageEventItemMoreBtn,
          cropAdvisoryStageEventItemTitle, cropAdvisoryStageEventItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
