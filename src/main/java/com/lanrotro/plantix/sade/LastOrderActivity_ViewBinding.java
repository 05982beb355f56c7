/*
 * Connects LastOrderActivity's view fields to views found under a root view and clears them again.
 * The constructor looks up all sixteen ids and stores each one in the matching field. unbind nulls
 * those same sixteen fields and can run only once per instance.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.sade.R;

public class LastOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public LastOrderActivity target;

  public LastOrderActivity_ViewBinding(LastOrderActivity target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the id is not found under the source view.
    target.retailerContent = Utils.findRequiredView(source, R.id.activity_last_order_retailerContent, "field 'retailerContent'");
    target.diagnoseContent = Utils.findRequiredView(source, R.id.activity_last_order_diagnosisContent, "field 'diagnoseContent'");
    target.progress = Utils.findRequiredView(source, R.id.activity_last_order_progress, "field 'progress'");
    // The AsType variant also checks the view against the given class, so a layout change to a
    // different widget type fails at bind time.
    target.retailerText = Utils.findRequiredViewAsType(source, R.id.activity_last_order_retailerText, "field 'retailerText'", TextView.class);
    target.retailerNumber = Utils.findRequiredViewAsType(source, R.id.activity_last_order_retailerNumber, "field 'retailerNumber'", TextView.class);
    target.diagnosisText = Utils.findRequiredViewAsType(source, R.id.activity_last_order_diagnosisText, "field 'diagnosisText'", TextView.class);
    target.diagnosisImage = Utils.findRequiredViewAsType(source, R.id.activity_last_order_diagnosisImage, "field 'diagnosisImage'", ImageView.class);
    target.diagnosisImageClickOverlay = Utils.findRequiredView(source, R.id.activity_last_order_diagnosisImageClickOverlay, "field 'diagnosisImageClickOverlay'");
    target.contactText = Utils.findRequiredViewAsType(source, R.id.activity_last_order_contactText, "field 'contactText'", TextView.class);
    target.smsText = Utils.findRequiredViewAsType(source, R.id.activity_last_order_smsText, "field 'smsText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.activity_last_order_divider, "field 'divider'");
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.activity_last_order_errorMessage, "field 'errorMessage'", TextView.class);
    target.errorImage = Utils.findRequiredView(source, R.id.activity_last_order_errorImage, "field 'errorImage'");
    target.retailerImage = Utils.findRequiredViewAsType(source, R.id.activity_last_order_retailerImage, "field 'retailerImage'", ImageView.class);
    target.retailerImageClickIcon = Utils.findRequiredViewAsType(source, R.id.activity_last_order_retailerImageClickIcon, "field 'retailerImageClickIcon'", ImageView.class);
    target.retailerImageClickOverlay = Utils.findRequiredView(source, R.id.activity_last_order_retailerImageClickOverlay, "field 'retailerImageClickOverlay'");
  }

  @Override
  public void unbind() {
    LastOrderActivity target = this.target;
    // A second call fails here because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches any later call.
    this.target = null;

    // Dropping every reference keeps the activity from holding onto its view hierarchy after
    // unbinding.
    target.retailerContent = null;
    target.diagnoseContent = null;
    target.progress = null;
    target.retailerText = null;
    target.retailerNumber = null;
    target.diagnosisText = null;
    target.diagnosisImage = null;
    target.diagnosisImageClickOverlay = null;
    target.contactText = null;
    target.smsText = null;
    target.divider = null;
    target.errorMessage = null;
    target.errorImage = null;
    target.retailerImage = null;
    target.retailerImageClickIcon = null;
    target.retailerImageClickOverlay = null;
  }
}
