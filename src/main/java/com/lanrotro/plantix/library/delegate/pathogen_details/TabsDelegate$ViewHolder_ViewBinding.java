/*
 * Connects a TabsDelegate.ViewHolder to the TabLayout with id tabs in its row. The constructor
 * stores that view on the holder, and unbind clears the field.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldarix.GartenBank.preview.R;

public class TabsDelegate$ViewHolder_ViewBinding implements Unbinder {
  public TabsDelegate.ViewHolder target;

  @UiThread
  public TabsDelegate$ViewHolder_ViewBinding(TabsDelegate.ViewHolder target, View source) {
    this.target = target;

    // Fails if the row has no view with this id or it is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsDelegate.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
