/*
 * Binds the chevron handle and the list of AboutPathogenBottomSheet by looking them up by id in
 * the inflated view; findRequiredViewAsType throws if a view is missing or has another type.
 * unbind clears those fields and the stored target, and a second call throws.
 */
package com.lanrotro.plantix.diagnosis;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class AboutPathogenBottomSheet_ViewBinding implements Unbinder {
  public AboutPathogenBottomSheet target;

  @UiThread
  public AboutPathogenBottomSheet_ViewBinding(AboutPathogenBottomSheet target, View source) {
    this.target = target;

    target.handle = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_about_pathogen_handleChevron, "field 'handle'", AnimatedChevronHandle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_about_pathogen_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutPathogenBottomSheet target = this.target;
    // Because target is cleared on the first unbind, a second call reaches this exception and
    // never touches the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handle = null;
    target.recyclerView = null;
  }
}
