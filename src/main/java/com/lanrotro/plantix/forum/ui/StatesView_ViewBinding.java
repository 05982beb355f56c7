/*
 * ButterKnife binding that finds the two required vote views in source, assigns them to the
 * StatesView fields, and clears them again on unbind.
 */
package com.lanrotro.plantix.forum.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class StatesView_ViewBinding implements Unbinder {
  public StatesView target;

  @UiThread
  public StatesView_ViewBinding(StatesView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a ThumbVoteView; the
    // quoted field name goes into that error.
    target.upVoteView = Utils.findRequiredViewAsType(source, R.id.post_states_upVotesCount, "field 'upVoteView'", ThumbVoteView.class);
    target.downVoteView = Utils.findRequiredViewAsType(source, R.id.post_states_downVotesCount, "field 'downVoteView'", ThumbVoteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatesView target = this.target;
    // unbind works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upVoteView = null;
    target.downVoteView = null;
  }
}
