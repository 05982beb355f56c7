/*
 * Connects a TextDelegate.ViewHolder to the TextView with id text in its row and clears that field
 * again on unbind. Each binding can be unbound only once.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TextDelegate$ViewHolder_ViewBinding implements Unbinder {
  public TextDelegate.ViewHolder target;

  @UiThread
  public TextDelegate$ViewHolder_ViewBinding(TextDelegate.ViewHolder target, View source) {
    this.target = target;

    // Fails if no view with this id exists or it is not a TextView.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDelegate.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
  }
}
