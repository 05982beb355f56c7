/*
 * ButterKnife view binding for RetailerListActivity. The constructor finds the five required views
 * by id in the given root and assigns them to the activity's public fields. unbind nulls those
 * fields and clears target, so a second unbind throws.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.sade.R;
import com.lanrotro.plantix.ui.StickyBottomBarLayout;

public class RetailerListActivity_ViewBinding implements Unbinder {
  public RetailerListActivity target;

  public RetailerListActivity_ViewBinding(RetailerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_retailer_list_rv, "field 'recyclerView'", RecyclerView.class);
    target.villagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_retailer_villages_list_rv, "field 'villagesRecyclerView'", RecyclerView.class);
    target.villagesTitle = Utils.findRequiredViewAsType(source, R.id.activity_retailer_villages_title, "field 'villagesTitle'", TextView.class);
    target.magicMatchLayout = Utils.findRequiredViewAsType(source, R.id.activity_retailer_list_magic_match_layout, "field 'magicMatchLayout'", StickyBottomBarLayout.class);
    // The button only needs to be a View, so it is looked up without a type check.
    target.magicMatchBtn = Utils.findRequiredView(source, R.id.activity_retailer_list_magic_match_button, "field 'magicMatchBtn'");
  }

  @Override
  public void unbind() {
    RetailerListActivity target = this.target;
    // target is cleared only on the first unbind, so calling unbind twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.villagesRecyclerView = null;
    target.villagesTitle = null;
    target.magicMatchLayout = null;
    target.magicMatchBtn = null;
  }
}
