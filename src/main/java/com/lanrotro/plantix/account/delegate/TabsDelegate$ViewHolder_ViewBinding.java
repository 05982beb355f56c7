/*
 * Looks up the tab layout inside a holder's item view and stores it on the holder, then clears it
 * again on unbind. The constructor must run first, and unbind may run only once per binding.
 */
package com.lanrotro.plantix.account.delegate;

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

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsDelegate.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice; the field is
    // nulled before the view is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
