/*
 * Binds and clears the bottom navigation field of BottomNavMainLayout, chaining to the base layout
 * binding for the inherited fields: the base binds first, and unbind clears the bar before calling
 * the base.
 */
package com.lanrotro.plantix.base.navigation;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.beldarix.GartenBank.preview.R;

public class BottomNavMainLayout_ViewBinding extends MainLayout_ViewBinding {
  public BottomNavMainLayout target;

  public BottomNavMainLayout_ViewBinding(BottomNavMainLayout target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view tree has no view with this id or it is not a BottomNavigationView.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    BottomNavMainLayout target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;

    super.unbind();
  }
}
