/*
 * Connects a SubHeadedTextDelegate.ViewHolder to its row: the constructor looks up the heading and
 * body TextViews in the source view and stores them on the holder, and unbind clears both fields
 * again.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class SubHeadedTextDelegate$ViewHolder_ViewBinding implements Unbinder {
  public SubHeadedTextDelegate.ViewHolder target;

  @UiThread
  public SubHeadedTextDelegate$ViewHolder_ViewBinding(SubHeadedTextDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists or it is not a TextView; the
    // quoted label names the field in that error.
    target.headTv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headTv'", TextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'textTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubHeadedTextDelegate.ViewHolder target = this.target;
    // Because the first call nulls target, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTv = null;
    target.textTv = null;
  }
}
