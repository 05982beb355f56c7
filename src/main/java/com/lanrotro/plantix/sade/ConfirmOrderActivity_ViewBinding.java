/*
 * Connects each view field of ConfirmOrderActivity to its view in the layout and later clears
 * those fields. The constructor looks up every id under source using ButterKnife's Utils, which
 * fails and names the quoted field when a required view is absent; the typed lookups also check
 * the view's class. unbind nulls the target and the same fields, and it can succeed only once per
 * binding.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.sade.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind, which uses null to mark that the bindings are already
   * cleared.
   */
  public ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Plain View fields use findRequiredView, and typed fields use findRequiredViewAsType so the
    // cast is checked with the given class.
    target.retailerContent = Utils.findRequiredView(source, R.id.activity_confirm_order_retailerContent, "field 'retailerContent'");
    target.diagnoseContent = Utils.findRequiredView(source, R.id.activity_confirm_order_diagnosisContent, "field 'diagnoseContent'");
    target.progress = Utils.findRequiredView(source, R.id.activity_confirm_order_progress, "field 'progress'");
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_errorMessage, "field 'errorMessage'", TextView.class);
    target.errorImage = Utils.findRequiredView(source, R.id.activity_confirm_order_errorImage, "field 'errorImage'");
    target.retailerText = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_retailerText, "field 'retailerText'", TextView.class);
    target.retailerNumber = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_retailerNumber, "field 'retailerNumber'", TextView.class);
    target.diagnosisText = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_diagnosisText, "field 'diagnosisText'", TextView.class);
    target.diagnosisImage = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_diagnosisImage, "field 'diagnosisImage'", ImageView.class);
    target.diagnosisImageClickOverlay = Utils.findRequiredView(source, R.id.activity_confirm_order_diagnosisImageClickOverlay, "field 'diagnosisImageClickOverlay'");
    target.retailerImage = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_retailerImage, "field 'retailerImage'", ImageView.class);
    target.retailerImageClickIcon = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_retailerImageClickIcon, "field 'retailerImageClickIcon'", ImageView.class);
    target.retailerImageClickOverlay = Utils.findRequiredView(source, R.id.activity_confirm_order_retailerImageClickOverlay, "field 'retailerImageClickOverlay'");
    target.confirmRetailerButton = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_confirmButton, "field 'confirmRetailerButton'", MaterialButton.class);
    target.contactTitleText = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_contactTitle, "field 'contactTitleText'", TextView.class);
    target.contactRadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_contactRadioGroup, "field 'contactRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so none are used after
    // unbinding.
    target.retailerContent = null;
    target.diagnoseContent = null;
    target.progress = null;
    target.errorMessage = null;
    target.errorImage = null;
    target.retailerText = null;
    target.retailerNumber = null;
    target.diagnosisText = null;
    target.diagnosisImage = null;
    target.diagnosisImageClickOverlay = null;
    target.retailerImage = null;
    target.retailerImageClickIcon = null;
    target.retailerImageClickOverlay = null;
    target.confirmRetailerButton = null;
    target.contactTitleText = null;
    target.contactRadioGroup = null;
  }
}
