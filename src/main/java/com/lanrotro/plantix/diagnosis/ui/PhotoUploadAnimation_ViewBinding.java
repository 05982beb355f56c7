/*
 * Copies the three child views of a PhotoUploadAnimation, found by id in a source view, into its
 * fields, and unbind clears them again. ButterKnife's Utils lookups throw IllegalStateException
 * when a view is missing or has the wrong type.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PhotoUploadAnimation_ViewBinding implements Unbinder {
  public PhotoUploadAnimation target;

  public PhotoUploadAnimation_ViewBinding(PhotoUploadAnimation target, View source) {
    this.target = target;

    target.detectionAnimationView = Utils.findRequiredViewAsType(source, R.id.upload_photo_animation_img, "field 'detectionAnimationView'", AppCompatImageView.class);
    target.uploadProgress = Utils.findRequiredView(source, R.id.upload_photo_animation_progress, "field 'uploadProgress'");
    target.uploadStatusText = Utils.findRequiredViewAsType(source, R.id.upload_status_text, "field 'uploadStatusText'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoUploadAnimation target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detectionAnimationView = null;
    target.uploadProgress = null;
    target.uploadStatusText = null;
  }
}
