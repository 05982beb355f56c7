/*
 * Resolves the survey row holder's image, title and message views by id and nulls them on unbind.
 * The lookups throw if a view is missing or, for the two texts, is not a TextView. A second unbind
 * throws IllegalStateException.
 */
package com.lanrotro.plantix.sade.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.sade.R;

public class RetailerSurveyItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public RetailerSurveyItemDelegate.ViewHolder target;

  @UiThread
  public RetailerSurveyItemDelegate$ViewHolder_ViewBinding(RetailerSurveyItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Only has to exist; any View class is accepted for this field.
    target.guyImage = Utils.findRequiredView(source, R.id.retailer_list_survey_item_guyImageView, "field 'guyImage'");
    // Both text fields must be TextView instances in the layout, or the lookup throws.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.retailer_list_survey_item_title, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.retailer_list_survey_item_text, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerSurveyItemDelegate.ViewHolder target = this.target;
    // Stops a second unbind from silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder outlive its views without keeping them alive.
    target.guyImage = null;
    target.titleTv = null;
    target.messageTv = null;
  }
}
