/*
 * Looks up the fragment's item list and focus-crops view inside the given root view, stores them
 * in the fragment's fields, and sets those fields back to null on unbind. The constructor must run
 * before unbind, and unbind works only once.
 */
package com.lanrotro.plantix.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.home.ui.HomeFocusCropsView;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without these ids fails here instead of later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_itemList, "field 'recyclerView'", RecyclerView.class);
    target.homeFocusCropsView = Utils.findRequiredViewAsType(source, R.id.fragment_home_focus_crops, "field 'homeFocusCropsView'", HomeFocusCropsView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeFocusCropsView = null;
  }
}
