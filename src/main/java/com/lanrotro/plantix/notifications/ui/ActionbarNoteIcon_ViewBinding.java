/*
 * Fills the bell and badge fields of an ActionbarNoteIcon from its inflated views and clears them
 * on unbind. A missing or wrongly typed view throws during construction, and unbinding twice
 * throws.
 */
package com.lanrotro.plantix.notifications.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class ActionbarNoteIcon_ViewBinding implements Unbinder {
  public ActionbarNoteIcon target;

  public ActionbarNoteIcon_ViewBinding(ActionbarNoteIcon target, View source) {
    this.target = target;

    target.bell = Utils.findRequiredViewAsType(source, R.id.bell, "field 'bell'", AppCompatImageView.class);
    target.bellDot = Utils.findRequiredViewAsType(source, R.id.bell_dot, "field 'bellDot'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionbarNoteIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.bell = null;
    target.bellDot = null;
  }
}
