/*
 * Connects a ShareItemDelegate.ViewHolder to the share banner layout: the constructor resolves the
 * close view and the later and share buttons by id, and unbind nulls them.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class ShareItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public ShareItemDelegate.ViewHolder target;

  @UiThread
  public ShareItemDelegate$ViewHolder_ViewBinding(ShareItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // closeBtn is checked for presence only; the two buttons must also be AppCompatButtons or the
    // lookup throws.
    target.closeBtn = Utils.findRequiredView(source, R.id.account_share_banner_close, "field 'closeBtn'");
    target.laterBtn = Utils.findRequiredViewAsType(source, R.id.account_share_banner_laterBtn, "field 'laterBtn'", AppCompatButton.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.account_share_banner_shareBtn, "field 'shareBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareItemDelegate.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.laterBtn = null;
    target.shareBtn = null;
  }
}
