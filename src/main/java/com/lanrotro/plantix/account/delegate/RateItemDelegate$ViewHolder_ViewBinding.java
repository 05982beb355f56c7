/*
 * Connects a RateItemDelegate.ViewHolder to the rate banner layout, resolving the close icon and
 * the two buttons by id on construction and clearing them on unbind.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class RateItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public RateItemDelegate.ViewHolder target;

  @UiThread
  public RateItemDelegate$ViewHolder_ViewBinding(RateItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // Note the mapping: the right button becomes rateBtn and the left one laterBtn; a missing or
    // mistyped view throws.
    target.rateBtn = Utils.findRequiredViewAsType(source, R.id.account_rate_banner_btnRight, "field 'rateBtn'", AppCompatButton.class);
    target.laterBtn = Utils.findRequiredViewAsType(source, R.id.account_rate_banner_btnLeft, "field 'laterBtn'", AppCompatButton.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.account_rate_banner_close, "field 'close'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateItemDelegate.ViewHolder target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateBtn = null;
    target.laterBtn = null;
    target.close = null;
  }
}
