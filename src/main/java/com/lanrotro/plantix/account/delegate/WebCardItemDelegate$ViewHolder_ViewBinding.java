/*
 * Finds the news and blog web views in a holder's item view and stores them on the holder, then
 * clears both on unbind. Since target is nulled on the first unbind, a second call throws.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.ui.AccountWebView;

public class WebCardItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public WebCardItemDelegate.ViewHolder target;

  @UiThread
  public WebCardItemDelegate$ViewHolder_ViewBinding(WebCardItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message that names the field if the view is missing or
    // is not an AccountWebView.
    target.newsWebView = Utils.findRequiredViewAsType(source, R.id.home_card_web_view_1, "field 'newsWebView'", AccountWebView.class);
    target.blogWebView = Utils.findRequiredViewAsType(source, R.id.home_card_web_view_2, "field 'blogWebView'", AccountWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCardItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsWebView = null;
    target.blogWebView = null;
  }
}
