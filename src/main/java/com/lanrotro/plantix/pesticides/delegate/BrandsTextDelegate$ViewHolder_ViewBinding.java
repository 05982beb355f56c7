/*
 * Looks up the brands row's heading, brands text and show-more button in the item view and stores
 * them on the ViewHolder. unbind nulls them again and may run only once.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class BrandsTextDelegate$ViewHolder_ViewBinding implements Unbinder {
  public BrandsTextDelegate.ViewHolder target;

  @UiThread
  public BrandsTextDelegate$ViewHolder_ViewBinding(BrandsTextDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the field named in the message.
    target.headTv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headTv'", TextView.class);
    target.brandsTextView = Utils.findRequiredViewAsType(source, R.id.brands, "field 'brandsTextView'", TextView.class);
    target.showMoreBrandsBtn = Utils.findRequiredViewAsType(source, R.id.showMoreBrandsBtn, "field 'showMoreBrandsBtn'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandsTextDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the null check.
    this.target = null;

    target.headTv = null;
    target.brandsTextView = null;
    target.showMoreBrandsBtn = null;
  }
}
