/*
 * Connects a FeedbackItemDelegate.ViewHolder to its card layout: the constructor resolves eight
 * views by id into the holder's fields, and unbind sets them back to null. The text and image
 * views are checked against their expected types. The yes, no and close buttons are stored as
 * plain views.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class FeedbackItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public FeedbackItemDelegate.ViewHolder target;

  @UiThread
  public FeedbackItemDelegate$ViewHolder_ViewBinding(FeedbackItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.pathogenClassTitle = Utils.findRequiredViewAsType(source, R.id.home_card_feedback_pathogenClassTitle, "field 'pathogenClassTitle'", TextView.class);
    target.pathogenName = Utils.findRequiredViewAsType(source, R.id.home_card_feedback_pathogen, "field 'pathogenName'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.home_card_feedback_message, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.home_card_feedback_date, "field 'date'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.home_card_feedback_image, "field 'imageView'", AppCompatImageView.class);
    // findRequiredView checks presence only, not type, so these three may be any View in the
    // layout; a missing id still throws.
    target.yesBtn = Utils.findRequiredView(source, R.id.home_card_feedback_yesBtn, "field 'yesBtn'");
    target.noBtn = Utils.findRequiredView(source, R.id.home_card_feedback_noBtn, "field 'noBtn'");
    target.closeBtn = Utils.findRequiredView(source, R.id.home_card_feedback_close, "field 'closeBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackItemDelegate.ViewHolder target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so the binding keeps no
    // reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathogenClassTitle = null;
    target.pathogenName = null;
    target.message = null;
    target.date = null;
    target.imageView = null;
    target.yesBtn = null;
    target.noBtn = null;
    target.closeBtn = null;
  }
}
