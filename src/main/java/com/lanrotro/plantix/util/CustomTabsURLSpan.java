/*
 * URL span whose click runs the optional listener first and then opens its URL through
 * ABTestUtils.TabsColoring.openCustomTab, instead of taking the default URLSpan action. It also
 * draws its link text without an underline.
 */
package com.lanrotro.plantix.util;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.ui.util.ABTestUtils;

/**
 * The lint warning about a missing Parcelable CREATOR is suppressed for this subclass.
 */
@SuppressLint("ParcelCreator")
public class CustomTabsURLSpan extends URLSpan {
    @Nullable
	public final View.OnClickListener onClickListener;

    public CustomTabsURLSpan(String url, @Nullable View.OnClickListener onClickListener) {
        super(url);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (onClickListener != null) onClickListener.onClick(widget);
        ABTestUtils.TabsColoring.openCustomTab(widget.getContext(), getURL());
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
