/*
 * Wires the picker view's handle and grid fields to their child views by id, and clears them on
 * unbind. The required lookups fail when a view is missing, and unbind may run only once.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class ChooseImageSourceWidgetView_ViewBinding implements Unbinder {
  public ChooseImageSourceWidgetView target;

  @UiThread
  public ChooseImageSourceWidgetView_ViewBinding(ChooseImageSourceWidgetView target, View source) {
    this.target = target;

    target.handle = Utils.findRequiredViewAsType(source, R.id.bottomsheet_image_sources_handle, "field 'handle'", AnimatedChevronHandle.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.bottomsheet_image_sources_list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseImageSourceWidgetView target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding is unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handle = null;
    target.list = null;
  }
}
