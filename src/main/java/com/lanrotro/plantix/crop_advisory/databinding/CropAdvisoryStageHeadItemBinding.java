/*
 * Binds the crop stage header item: a ConstraintLayout root with an icon and name, tense and week
 * text views. inflate inflates the layout detached, adds it to parent on request, and passes the
 * root to bind. bind checks the four children in the order icon, name, tense, week. The first
 * missing one aborts with a NullPointerException carrying its resource name; otherwise a binding
 * holding all four is returned.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropAdvisoryStageHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cropAdvisoryStageHeadItemIcon;

  @NonNull
  public final TextView cropAdvisoryStageHeadItemName;

  @NonNull
  public final TextView cropAdvisoryStageHeadItemTense;

  @NonNull
  public final TextView cropAdvisoryStageHeadItemWeek;

  public CropAdvisoryStageHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cropAdvisoryStageHeadItemIcon,
      @NonNull TextView cropAdvisoryStageHeadItemName,
      @NonNull TextView cropAdvisoryStageHeadItemTense,
      @NonNull TextView cropAdvisoryStageHeadItemWeek) {
    this.rootView = rootView;
    this.cropAdvisoryStageHeadItemIcon = cropAdvisoryStageHeadItemIcon;
    this.cropAdvisoryStageHeadItemName = cropAdvisoryStageHeadItemName;
    this.cropAdvisoryStageHeadItemTense = cropAdvisoryStageHeadItemTense;
    this.cropAdvisoryStageHeadItemWeek = cropAdvisoryStageHeadItemWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryStageHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind; when attachToParent is true,
    // parent must not be null or the addView call throws.
    View root = inflater.inflate(R.layout.crop_advisory_stage_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryStageHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result anywhere breaks out before the constructor, so a binding is built only when
    // all four views exist.
    missingId: {
      id = R.id.crop_advisory_stage_head_item_icon;
      AppCompatImageView cropAdvisoryStageHeadItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageHeadItemIcon == null) {
        break missingId;
      }

      id = R.id.crop_advisory_stage_head_item_name;
      TextView cropAdvisoryStageHeadItemName = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageHeadItemName == null) {
        break missingId;
      }

      id = R.id.crop_advisory_stage_head_item_tense;
      TextView cropAdvisoryStageHeadItemTense = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageHeadItemTense == null) {
        break missingId;
      }

      // For example, with the icon, name and tense present but no week view, control breaks here
      // and the message names crop_advisory_stage_head_item_week.
      id = R.id.crop_advisory_stage_head_item_week;
      TextView cropAdvisoryStageHeadItemWeek = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryStageHeadItemWeek == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new CropAdvisoryStageHeadItemBinding((ConstraintLayout) rootView,
          cropAdvisoryStageHeadItemIcon, cropAdvisoryStageHeadItemName,
          cropAdvisoryStageHeadItemTense, cropAdvisoryStageHeadItemWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
