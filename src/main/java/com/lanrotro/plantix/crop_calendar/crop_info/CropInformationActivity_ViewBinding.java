/*
 * Connects CropInformationActivity to its inflated layout: the constructor looks up each required
 * view by id, stores it in the matching activity field, and attaches a click handler to the
 * continue button that closes the screen with a transition-aware finish and a slide animation.
 * unbind reverses this by clearing the fields and the click listener, and can run only once per
 * binding.
 */
package com.lanrotro.plantix.crop_calendar.crop_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CropInformationActivity_ViewBinding implements Unbinder {
  public CropInformationActivity target;

  /**
   * Kept so unbind can detach the click listener from the continue button.
   */
  public View view7f0a00b7;

  public CropInformationActivity_ViewBinding(final CropInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is absent or of another type,
    // so the layout ids and these fields must stay in step.
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_descrText, "field 'descriptionTv'", TextView.class);
    target.wateringTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_wateringValue, "field 'wateringTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_durationValue, "field 'durationTv'", TextView.class);
    target.cultivationTypeImage = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_cultivationTypeIcon, "field 'cultivationTypeImage'", ImageView.class);
    target.cultivationTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_cultivationTypeValue, "field 'cultivationTypeTv'", TextView.class);
    target.laborTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_laborIntenseValue, "field 'laborTv'", TextView.class);
    target.maxTempTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_tempMax, "field 'maxTempTv'", TextView.class);
    target.minTempTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_tempMin, "field 'minTempTv'", TextView.class);
    target.soilTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_soilDescrText, "field 'soilTv'", TextView.class);
    target.phTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_information_phInfo, "field 'phTv'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.activity_crop_information_progress, "field 'progress'");
    target.content = Utils.findRequiredView(source, R.id.activity_crop_information_scrollView, "field 'content'");
    view = Utils.findRequiredView(source, R.id.activity_crop_information_continueBtn, "method 'onOkClick'");
    view7f0a00b7 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not finish the
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ActivityCompat.finishAfterTransition(target);
        // The exit animation is set right after the finish call, which is when
        // overridePendingTransition takes effect.
        target.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
      }
    });
  }

  @Override
  public void unbind() {
    CropInformationActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTv = null;
    target.wateringTv = null;
    target.durationTv = null;
    target.cultivationTypeImage = null;
    target.cultivationTypeTv = null;
    target.laborTv = null;
    target.maxTempTv = null;
    target.minTempTv = null;
    target.soilTv = null;
    target.phTv = null;
    target.progress = null;
    target.content = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0a00b7.setOnClickListener(null);
    view7f0a00b7 = null;
  }
}
