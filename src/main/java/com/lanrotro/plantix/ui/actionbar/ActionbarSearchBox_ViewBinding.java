/*
 * Finds the close icon, the search box and its container in the source view and assigns them to
 * the target's fields. unbind sets them back to null and works only once; a second call throws.
 */
package com.lanrotro.plantix.ui.actionbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class ActionbarSearchBox_ViewBinding implements Unbinder {
  public ActionbarSearchBox target;

  public ActionbarSearchBox_ViewBinding(ActionbarSearchBox target, View source) {
    this.target = target;

    target.closeIcon = Utils.findRequiredView(source, R.id.searchCloseIcon, "field 'closeIcon'");
    // The search box is also checked to be a SearchEditText while it is looked up.
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchBox'", SearchEditText.class);
    target.searchBoxContainer = Utils.findRequiredView(source, R.id.searchViewContainer, "field 'searchBoxContainer'");
  }

  @Override
  public void unbind() {
    ActionbarSearchBox target = this.target;
    // A repeated unbind fails here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIcon = null;
    target.searchBox = null;
    target.searchBoxContainer = null;
  }
}
