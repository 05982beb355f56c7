/*
 * Resolves the retry row's button by id and nulls it on unbind; the lookup throws if the view is
 * missing or not a MaterialButton, and a second unbind throws IllegalStateException.
 */
package com.lanrotro.plantix.sade.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class RetailerRetryLoadingItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public RetailerRetryLoadingItemDelegate.ViewHolder target;

  @UiThread
  public RetailerRetryLoadingItemDelegate$ViewHolder_ViewBinding(RetailerRetryLoadingItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error if the button is missing.
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.fullscreen_list_retry_item_retryBtn, "field 'retryButton'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerRetryLoadingItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.retryButton = null;
  }
}
