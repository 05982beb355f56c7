/*
 * ButterKnife binding for QuickStartSnackbarView: the constructor assigns the two buttons and the
 * message from source, and unbind sets them back to null.
 */
package com.lanrotro.plantix.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class QuickStartSnackbarView_ViewBinding implements Unbinder {
  public QuickStartSnackbarView target;

  @UiThread
  public QuickStartSnackbarView_ViewBinding(QuickStartSnackbarView target, View source) {
    this.target = target;

    // Throws IllegalStateException that names the quoted field if the id is missing or the view is
    // not a Button.
    target.declineButton = Utils.findRequiredViewAsType(source, R.id.quickstart_decline, "field 'declineButton'", Button.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.quickstart_accept, "field 'acceptButton'", Button.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.quickstart_message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickStartSnackbarView target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.declineButton = null;
    target.acceptButton = null;
    target.message = null;
  }
}
