/*
 * Fills MainLayout's toolbar, app bar, collapsing toolbar and two container fields from a view
 * tree, and nulls them again on unbind. Each lookup is by id and type, and the binding holds its
 * target until unbind so the fields can be cleared once.
 */
package com.lanrotro.plantix.base.navigation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beldarix.GartenBank.preview.R;

public class MainLayout_ViewBinding implements Unbinder {
  public MainLayout target;

  public MainLayout_ViewBinding(MainLayout target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different class, so a
    // layout missing any of these five views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.collapsingContentContainer = Utils.findRequiredViewAsType(source, R.id.collapsingContent, "field 'collapsingContentContainer'", FrameLayout.class);
    target.fabContainer = Utils.findRequiredViewAsType(source, R.id.fabContainer, "field 'fabContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainLayout target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the layout's references to these views.
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.collapsingContentContainer = null;
    target.fabContainer = null;
  }
}
