/*
 * ButterKnife binding that finds the required icon and count views in source, assigns them to the
 * ThumbVoteView fields, and clears them again on unbind.
 */
package com.lanrotro.plantix.forum.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class ThumbVoteView_ViewBinding implements Unbinder {
  public ThumbVoteView target;

  @UiThread
  public ThumbVoteView_ViewBinding(ThumbVoteView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type; the quoted
    // field name goes into that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.template_widget_thumb_vote_view_icon, "field 'icon'", ImageView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.template_widget_thumb_vote_view_text, "field 'countTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbVoteView target = this.target;
    // unbind works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.countTextView = null;
  }
}
