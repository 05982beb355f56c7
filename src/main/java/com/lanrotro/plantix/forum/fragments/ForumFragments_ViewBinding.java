/*
 * Wires the region tab strip and the forum state view of a ForumFragments instance to the views
 * found under a given root view, and clears both references again when unbound.
 */
package com.lanrotro.plantix.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.ForumStateView;

public class ForumFragments_ViewBinding implements Unbinder {
  private ForumFragments target;

  @UiThread
  public ForumFragments_ViewBinding(ForumFragments target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under the source view or the view
    // found is of a different type.
    target.regionTabs = Utils.findRequiredViewAsType(source, R.id.region_tabs, "field 'regionTabs'", TabLayout.class);
    target.forumStateView = Utils.findRequiredViewAsType(source, R.id.fragment_forum_stateView, "field 'forumStateView'", ForumStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFragments target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regionTabs = null;
    target.forumStateView = null;
  }
}
