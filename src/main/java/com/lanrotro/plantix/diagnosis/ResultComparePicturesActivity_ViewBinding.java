/*
 * Connects the fields of ResultComparePicturesActivity to the views of its inflated layout and
 * later disconnects them. The constructor finds each view by id, casts it to the field's type, and
 * stores it on the target; a missing view makes the lookup throw with the field name in the
 * message. unbind clears every field and drops the target, so a second call throws.
 */
package com.lanrotro.plantix.diagnosis;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.ui.SymptomsBottomSheetView;
import com.lanrotro.plantix.ui.view.PageIndicatorSwitchView;
import com.lanrotro.plantix.ui.zoomable_image.ZoomableImagePager;

public class ResultComparePicturesActivity_ViewBinding implements Unbinder {
  private ResultComparePicturesActivity target;

  public ResultComparePicturesActivity_ViewBinding(ResultComparePicturesActivity target,
      View source) {
    this.target = target;

    // Each lookup uses the R of the diagnosis module, which is the same class whose layout the
    // activity inflates.
    target.topImagesViewPager = Utils.findRequiredViewAsType(source, R.id.dialog_compare_pictures_top_image_pager, "field 'topImagesViewPager'", ZoomableImagePager.class);
    target.otherImagesPager = Utils.findRequiredViewAsType(source, R.id.dialog_compare_pictures_image_pager, "field 'otherImagesPager'", ZoomableImagePager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.dialog_compare_pictures_indicator, "field 'pagerIndicator'", PageIndicatorSwitchView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.activity_compare_pictures_bottomSheet, "field 'bottomSheet'", SymptomsBottomSheetView.class);
    target.splitView = Utils.findRequiredView(source, R.id.activity_compare_pictures_splitView, "field 'splitView'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    ResultComparePicturesActivity target = this.target;
    // Nulling the target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImagesViewPager = null;
    target.otherImagesPager = null;
    target.pagerIndicator = null;
    target.bottomSheet = null;
    target.splitView = null;
    target.root = null;
  }
}
