/*
 * Connects a CameraActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and wires debounced click handlers on the help and flash
 * buttons. The help button opens the photo guideline dialog, and the flash button steps to the
 * next flash mode, saves it and applies it to the camera. unbind reverses all of this and may be
 * called only once per binding.
 */
package com.lanrotro.plantix.diagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.boarding.dialog.PhotoGuidelineDialog;
import com.lanrotro.plantix.diagnosis.ui.CameraButton;
import com.lanrotro.plantix.diagnosis.ui.CameraFeedbackContainer;
import com.lanrotro.plantix.diagnosis.ui.CameraPreviewContainer;
import com.lanrotro.plantix.diagnosis.ui.PhotoUploadAnimation;
import com.lanrotro.plantix.domain.common.Preference;

public class CameraActivity_ViewBinding implements Unbinder {
  public CameraActivity target;

  /**
   * Kept so unbind can detach the click listeners from these two views.
   */
  public View btnHelpView;
  public View btnFlashModeView;

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.cameraPreviewContainer = Utils.findRequiredViewAsType(source, R.id.camera_preview_container, "field 'cameraPreviewContainer'", CameraPreviewContainer.class);
    target.cameraResult = Utils.findRequiredViewAsType(source, R.id.activity_camera_result_image, "field 'cameraResult'", ImageView.class);
    target.cameraButton = Utils.findRequiredViewAsType(source, R.id.btn_capture_accept, "field 'cameraButton'", CameraButton.class);
    View view;
    // The help view is looked up untyped first so that one view can be cast for the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'openHelp'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", AppCompatImageView.class);
    btnHelpView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap opens a
    // single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PhotoGuidelineDialog.show(target, p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash_mode, "field 'btnFlashMode' and method 'switchFlash'");
    target.btnFlashMode = Utils.castView(view, R.id.btn_flash_mode, "field 'btnFlashMode'", AppCompatImageButton.class);
    btnFlashModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only modes 0, 1 and 2 are known; a stored 2 moves to 0, and any other value throws
        // IllegalStateException before the icon, preference or camera is changed.
        int flashMode = target.getDefaultFlashMode();
        int nextFlashMode;
        // cycles through the flash modes 0 -> 1 -> 2 -> 0
        if (flashMode == 0) {
          nextFlashMode = 1;
        } else if (flashMode == 1) {
          nextFlashMode = 2;
        } else if (flashMode == 2) {
          nextFlashMode = 0;
        } else {
          throw new IllegalStateException("Unknown flash mode: " + flashMode);
        }
        // The icon, the saved preference and the live camera are updated in that order with the
        // same next mode, so all three agree after a tap.
        target.setFlashModeIcon(nextFlashMode);
        Preference<Integer> flashPreference = PeatPreferences.CAMERA_FLASH_OPTIONS;
        ((PeatPreferences.PreferenceImpl) flashPreference).set(Integer.valueOf(nextFlashMode));
        target.camera.updateFlashMode(nextFlashMode);
      }
    });
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.activity_camera_options_result_container, "field 'optionsContainer'", CameraFeedbackContainer.class);
    target.uploadAnimation = Utils.findRequiredViewAsType(source, R.id.activity_camera_uploadAnimation, "field 'uploadAnimation'", PhotoUploadAnimation.class);
    target.uploadAnimationBackground = Utils.findRequiredView(source, R.id.activity_camera_uploadAnimationBg, "field 'uploadAnimationBackground'");
    target.buttonText = Utils.findRequiredView(source, R.id.btn_capture_text, "field 'buttonText'");
    target.galleryText = Utils.findRequiredView(source, R.id.gallery_text, "field 'galleryText'");
    target.galleryRv = Utils.findRequiredViewAsType(source, R.id.activity_camera_gallery, "field 'galleryRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_camera_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_camera_toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreviewContainer = null;
    target.cameraResult = null;
    target.cameraButton = null;
    target.btnHelp = null;
    target.btnFlashMode = null;
    target.optionsContainer = null;
    target.uploadAnimation = null;
    target.uploadAnimationBackground = null;
    target.buttonText = null;
    target.galleryText = null;
    target.galleryRv = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity through the
    // captured target.
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    btnFlashModeView.setOnClickListener(null);
    btnFlashModeView = null;
  }
}
