/*
 * Connects a SurveyItemDelegate.ViewHolder to the survey banner layout, resolving the open button
 * and close icon by id on construction and clearing both on unbind.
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

public class SurveyItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public SurveyItemDelegate.ViewHolder target;

  @UiThread
  public SurveyItemDelegate$ViewHolder_ViewBinding(SurveyItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.openBtn = Utils.findRequiredViewAsType(source, R.id.account_survey_banner_btn, "field 'openBtn'", AppCompatButton.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.account_survey_banner_close, "field 'closeBtn'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyItemDelegate.ViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openBtn = null;
    target.closeBtn = null;
  }
}
