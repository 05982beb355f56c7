/*
 * Connects AccountWebView's six view fields to views under a source view and clears them on
 * unbind. Each lookup throws if its id is missing. unbind may run once, after which the fields are
 * null.
 */
package com.lanrotro.plantix.account.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class AccountWebView_ViewBinding implements Unbinder {

    public AccountWebView target;

    @UiThread
    public AccountWebView_ViewBinding(AccountWebView target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks each view's type against the field and names the
        // field in its error message.
        target.articleTitle = Utils.findRequiredViewAsType(source, R.id.web_view_articleTitle, "field 'articleTitle'", TextView.class);
        target.siteFavIcon = Utils.findRequiredViewAsType(source, R.id.web_view_favIcon, "field 'siteFavIcon'", AppCompatImageView.class);
        target.siteImage = Utils.findRequiredViewAsType(source, R.id.web_view_image, "field 'siteImage'", AppCompatImageView.class);
        target.cardTitle = Utils.findRequiredViewAsType(source, R.id.web_view_head, "field 'cardTitle'", TextView.class);
        // progress is typed View, so a plain findRequiredView without a cast check is enough.
        target.progress = Utils.findRequiredView(source, R.id.web_view_progress, "field 'progress'");
        target.retry = Utils.findRequiredViewAsType(source, R.id.web_view_retry, "field 'retry'", AppCompatButton.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        AccountWebView target = this.target;
        // Guards against a second unbind, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, any method on the view that touches these fields, such as
        // showProgress or hideContent, throws NullPointerException.
        target.articleTitle = null;
        target.siteFavIcon = null;
        target.siteImage = null;
        target.cardTitle = null;
        target.progress = null;
        target.retry = null;
    }
}
