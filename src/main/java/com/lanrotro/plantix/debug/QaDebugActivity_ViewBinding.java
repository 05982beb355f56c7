/*
 * Binds five views of a QaDebugActivity, taken from a source view, into the activity's fields when
 * constructed, and sets them back to null in unbind. The bound fields stay valid from construction
 * until unbind, and unbind may run only once per instance.
 */
package com.lanrotro.plantix.debug;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.actionbar.ActionbarHistorySearchBox;

public class QaDebugActivity_ViewBinding implements Unbinder {
  public QaDebugActivity target;

  public QaDebugActivity_ViewBinding(QaDebugActivity target, View source) {
    this.target = target;

    // Each lookup uses the given id and checks the type, and the quoted field name labels the
    // error if the view is missing, so a layout without one of these ids fails here and not at
    // first use.
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ActionbarHistorySearchBox.class);
    target.optionsList = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'optionsList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qa_toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.qa_navigation, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.qa_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    QaDebugActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this throw instead
    // of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBox = null;
    target.optionsList = null;
    target.toolbar = null;
    target.navigationView = null;
    target.drawerLayout = null;
  }
}
