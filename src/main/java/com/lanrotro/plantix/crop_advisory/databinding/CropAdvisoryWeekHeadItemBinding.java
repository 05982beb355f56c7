/*
 * Wraps the week header row layout, a ConstraintLayout with three labels for the date, the week
 * and an empty text, as one object with typed fields. inflate builds the layout and hands its root
 * to bind. bind can also take a root that is already inflated, resolves each label by id, and
 * returns the binding only when all three are present.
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

public final class CropAdvisoryWeekHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cropAdvisoryWeekHeadItemDate;

  @NonNull
  public final TextView cropAdvisoryWeekHeadItemEmptyText;

  @NonNull
  public final TextView cropAdvisoryWeekHeadItemWeek;

  public CropAdvisoryWeekHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cropAdvisoryWeekHeadItemDate,
      @NonNull TextView cropAdvisoryWeekHeadItemEmptyText,
      @NonNull TextView cropAdvisoryWeekHeadItemWeek) {
    this.rootView = rootView;
    this.cropAdvisoryWeekHeadItemDate = cropAdvisoryWeekHeadItemDate;
    this.cropAdvisoryWeekHeadItemEmptyText = cropAdvisoryWeekHeadItemEmptyText;
    this.cropAdvisoryWeekHeadItemWeek = cropAdvisoryWeekHeadItemWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryWeekHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached here, so adding the root happens
    // just once, below, and only when attachToParent is true; a null parent is then not allowed.
    View root = inflater.inflate(R.layout.crop_advisory_week_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryWeekHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date, empty text, week. On the first null, control jumps past the return with id
    // left at that view, so a missing week label with the other two found yields an exception
    // naming crop_advisory_week_head_item_week.
    missingId: {
      id = R.id.crop_advisory_week_head_item_date;
      TextView cropAdvisoryWeekHeadItemDate = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryWeekHeadItemDate == null) {
        break missingId;
      }

      id = R.id.crop_advisory_week_head_item_empty_text;
      TextView cropAdvisoryWeekHeadItemEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryWeekHeadItemEmptyText == null) {
        break missingId;
      }

      id = R.id.crop_advisory_week_head_item_week;
      TextView cropAdvisoryWeekHeadItemWeek = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryWeekHeadItemWeek == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another view type fails here with a
      // ClassCastException rather than the missing-view error.
      return new CropAdvisoryWeekHeadItemBinding((ConstraintLayout) rootView,
          cropAdvisoryWeekHeadItemDate, cropAdvisoryWeekHeadItemEmptyText,
          cropAdvisoryWeekHeadItemWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
