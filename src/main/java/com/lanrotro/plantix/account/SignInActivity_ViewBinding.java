/*
 * Binds the sign-in screen's views from a source view onto SignInActivity fields with ButterKnife,
 * with no click handlers. The constructor requires every listed id to exist, and unbind clears the
 * same fields once, throwing if called again.
 */
package com.lanrotro.plantix.account;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.ui.AuthenticationLayoutSwitcher;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.activity_sign_up_root, "field 'root'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_sign_up_toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_sign_up_title, "field 'title'", TextView.class);
    target.existingAccBtn = Utils.findRequiredViewAsType(source, R.id.activity_sign_up_existingAccountBtn, "field 'existingAccBtn'", TextView.class);
    target.existingAccMsg = Utils.findRequiredViewAsType(source, R.id.activity_sign_up_existingAccountMessage, "field 'existingAccMsg'", TextView.class);
    // The progress view is looked up only to require that it exists; the result is not stored, but
    // the layout must still contain this id.
    Utils.findRequiredView(source, R.id.activity_sign_up_progress, "field 'progressBar'");
    target.progressOverlay = Utils.findRequiredView(source, R.id.activity_sign_up_progressOverlay, "field 'progressOverlay'");
    // The typed lookup also fails if this view is not an AuthenticationLayoutSwitcher.
    target.ui = Utils.findRequiredViewAsType(source, R.id.activity_sign_up_layout_switcher, "field 'ui'", AuthenticationLayoutSwitcher.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A null target means unbind already ran, since the next line sets it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields set by the constructor are cleared; the progress view was never
    // stored.
    target.root = null;
    target.toolbar = null;
    target.title = null;
    target.existingAccBtn = null;
    target.existingAccMsg = null;
    target.progressOverlay = null;
    target.ui = null;
  }
}
