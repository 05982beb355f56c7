/*
 * Looks up the segmentation layout by id and assigns it to the activity's field, and unbind clears
 * it again; a second unbind throws because the first one clears the target reference.
 */
package com.lanrotro.plantix.boarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.boarding.views.UserSegmentationLayout;

public class BoardingUserSegmentationActivity_ViewBinding implements Unbinder {
  public BoardingUserSegmentationActivity target;

  public BoardingUserSegmentationActivity_ViewBinding(BoardingUserSegmentationActivity target,
      View source) {
    this.target = target;

    // Fails when the view is missing or has another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.user_segmentation_layout, "field 'layout'", UserSegmentationLayout.class);
  }

  @Override
  public void unbind() {
    BoardingUserSegmentationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
