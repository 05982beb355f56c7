/*
 * ButterKnife view binding for DebugPostRequestActivity. The constructor looks up four TextViews
 * in source by id and assigns them to the activity's fields. unbind clears those fields, and a
 * second unbind throws IllegalStateException.
 */
package com.lanrotro.plantix.debug.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class DebugPostRequestActivity_ViewBinding implements Unbinder {
  public DebugPostRequestActivity target;

  public DebugPostRequestActivity_ViewBinding(DebugPostRequestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // TextView, so the layout must contain all four views.
    target.commRequestTv = Utils.findRequiredViewAsType(source, R.id.debug_post_request_community_request, "field 'commRequestTv'", TextView.class);
    target.commFirstFiveTv = Utils.findRequiredViewAsType(source, R.id.debug_post_request_community_firstfive, "field 'commFirstFiveTv'", TextView.class);
    target.pathogenRequestTv = Utils.findRequiredViewAsType(source, R.id.debug_post_request_pathogen_request, "field 'pathogenRequestTv'", TextView.class);
    target.pathogenFirstFiveTv = Utils.findRequiredViewAsType(source, R.id.debug_post_request_pathogen_firstfive, "field 'pathogenFirstFiveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugPostRequestActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.commRequestTv = null;
    target.commFirstFiveTv = null;
    target.pathogenRequestTv = null;
    target.pathogenFirstFiveTv = null;
  }
}
