/*
 * Binding for SymptomsBottomSheetView. It stores the chevron handle and the scroll view in the
 * view's fields and makes a click on the handle collapse the sheet. unbind nulls the fields and
 * removes the click listener.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class SymptomsBottomSheetView_ViewBinding implements Unbinder {
  public SymptomsBottomSheetView target;

  public View view7d010051;

  public SymptomsBottomSheetView_ViewBinding(SymptomsBottomSheetView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so it appears in the exception if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.diagnosis_symptoms_compare_info_handleChevron, "field 'arrowHandle' and method 'onCollapseClick'");
    target.arrowHandle = Utils.castView(view, R.id.diagnosis_symptoms_compare_info_handleChevron, "field 'arrowHandle'", AnimatedChevronHandle.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    view7d010051 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling collapse.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapse();
      }
    });
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.diagnosis_symptoms_compare_info_scrollView, "field 'scrollContent'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SymptomsBottomSheetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowHandle = null;
    target.scrollContent = null;

    // Removing the listener drops its reference to the target view.
    view7d010051.setOnClickListener(null);
    view7d010051 = null;
  }
}
