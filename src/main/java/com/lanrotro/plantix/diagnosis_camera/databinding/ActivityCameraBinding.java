/*
 * Binds the camera screen's layout to typed fields so callers reach each view without their own id
 * lookups. Callers either pass a LayoutInflater to inflate, which inflates the layout, optionally
 * adds it to a parent and then calls bind, or hand an existing root to bind directly. bind looks
 * up every required child by id in a fixed order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The result
 * holds one final reference per view, and getRoot hands back the layout's root.
 */
package com.lanrotro.plantix.diagnosis_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.diagnosis_camera.R;
import com.lanrotro.plantix.diagnosis_camera.ui.CameraButton;
import com.lanrotro.plantix.diagnosis_camera.ui.CameraLayout;
import com.lanrotro.plantix.diagnosis_camera.ui.CameraPreviewContainer;
import com.lanrotro.plantix.diagnosis_camera.ui.PhotoUploadAnimation;
import com.lanrotro.plantix.diagnosis_camera.ui.QualityFeedbackHintView;
import com.lanrotro.plantix.diagnosis_camera.ui.TargetFrameView;
import com.lanrotro.plantix.diagnosis_camera.ui.TutorialTooltip;
import com.lanrotro.plantix.ui.RoundedCornerImageView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built from for as long as it lives.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  public final CameraLayout rootView;

  @NonNull
  public final Guideline cameraBottomGuideline;

  @NonNull
  public final CameraButton cameraCaptureButton;

  @NonNull
  public final AppCompatImageView cameraCloseButton;

  @NonNull
  public final TextView cameraDebugText;

  @NonNull
  public final AppCompatImageView cameraFlashButton;

  @NonNull
  public final AppCompatImageView cameraGalleryButton;

  @NonNull
  public final AppCompatImageView cameraHelpButton;

  @NonNull
  public final CameraLayout cameraLayout;

  @NonNull
  public final AppCompatTextView cameraLocationDebugText;

  @NonNull
  public final CameraPreviewContainer cameraPreviewContainer;

  @NonNull
  public final RoundedCornerImageView cameraResultImage;

  @NonNull
  public final TargetFrameView cameraTargetFrame;

  @NonNull
  public final PhotoUploadAnimation cameraUploadAnimation;

  @NonNull
  public final View cameraUploadAnimationBackground;

  @NonNull
  public final TutorialTooltip chatboxTooltipp;

  @NonNull
  public final QualityFeedbackHintView qualityFeedbackHint;

  @NonNull
  public final AppCompatTextView targetHint;

  @NonNull
  public final View tutorialBackground;

  public ActivityCameraBinding(@NonNull CameraLayout rootView,
      @NonNull Guideline cameraBottomGuideline, @NonNull CameraButton cameraCaptureButton,
      @NonNull AppCompatImageView cameraCloseButton, @NonNull TextView cameraDebugText,
      @NonNull AppCompatImageView cameraFlashButton, @NonNull AppCompatImageView cameraGalleryButton,
      @NonNull AppCompatImageView cameraHelpButton, @NonNull CameraLayout cameraLayout,
      @NonNull AppCompatTextView cameraLocationDebugText,
      @NonNull CameraPreviewContainer cameraPreviewContainer,
      @NonNull RoundedCornerImageView cameraResultImage,
      @NonNull TargetFrameView cameraTargetFrame,
      @NonNull PhotoUploadAnimation cameraUploadAnimation,
      @NonNull View cameraUploadAnimationBackground, @NonNull TutorialTooltip chatboxTooltipp,
      @NonNull QualityFeedbackHintView qualityFeedbackHint, @NonNull AppCompatTextView targetHint,
      @NonNull View tutorialBackground) {
    this.rootView = rootView;
    this.cameraBottomGuideline = cameraBottomGuideline;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraCloseButton = cameraCloseButton;
    this.cameraDebugText = cameraDebugText;
    this.cameraFlashButton = cameraFlashButton;
    this.cameraGalleryButton = cameraGalleryButton;
    this.cameraHelpButton = cameraHelpButton;
    this.cameraLayout = cameraLayout;
    this.cameraLocationDebugText = cameraLocationDebugText;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.cameraResultImage = cameraResultImage;
    this.cameraTargetFrame = cameraTargetFrame;
    this.cameraUploadAnimation = cameraUploadAnimation;
    this.cameraUploadAnimationBackground = cameraUploadAnimationBackground;
    this.chatboxTooltipp = chatboxTooltipp;
    this.qualityFeedbackHint = qualityFeedbackHint;
    this.targetHint = targetHint;
    this.tutorialBackground = tutorialBackground;
  }

  @Override
  @NonNull
  public CameraLayout getRoot() {
    // Returns the root without any further lookup, typed as CameraLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no LayoutParams from a parent, so the
    // caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view manually below; the parent only
    // supplies LayoutParams here, and if attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing the root is already
    // attached to the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order decides which id is reported when several views are missing: if both
    // camera_flash_button and target_hint are absent, only camera_flash_button is named.
    missingId: {
      id = R.id.camera_bottom_guideline;
      // The type comes from the assigned variable, so a view with this id but of another class
      // fails with a ClassCastException here instead of yielding null.
      Guideline cameraBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cameraBottomGuideline == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      CameraButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_close_button;
      AppCompatImageView cameraCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloseButton == null) {
        break missingId;
      }

      id = R.id.camera_debug_text;
      TextView cameraDebugText = ViewBindings.findChildViewById(rootView, id);
      if (cameraDebugText == null) {
        break missingId;
      }

      id = R.id.camera_flash_button;
      AppCompatImageView cameraFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButton == null) {
        break missingId;
      }

      id = R.id.camera_gallery_button;
      AppCompatImageView cameraGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraGalleryButton == null) {
        break missingId;
      }

      id = R.id.camera_help_button;
      AppCompatImageView cameraHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraHelpButton == null) {
        break missingId;
      }

      // The root itself is cast here rather than searched for; a root that is not a CameraLayout
      // throws a ClassCastException, reached only once the seven lookups above have succeeded.
      CameraLayout cameraLayout = (CameraLayout) rootView;

      id = R.id.camera_location_debug_text;
      AppCompatTextView cameraLocationDebugText = ViewBindings.findChildViewById(rootView, id);
      if (cameraLocationDebugText == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      CameraPreviewContainer cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.camera_result_image;
      RoundedCornerImageView cameraResultImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraResultImage == null) {
        break missingId;
      }

      id = R.id.camera_target_Frame;
      TargetFrameView cameraTargetFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraTargetFrame == null) {
        break missingId;
      }

      id = R.id.camera_uploadAnimation;
      PhotoUploadAnimation cameraUploadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cameraUploadAnimation == null) {
        break missingId;
      }

      id = R.id.camera_uploadAnimationBackground;
      View cameraUploadAnimationBackground = ViewBindings.findChildViewById(rootView, id);
      if (cameraUploadAnimationBackground == null) {
        break missingId;
      }

      id = R.id.chatbox_tooltipp;
      TutorialTooltip chatboxTooltipp = ViewBindings.findChildViewById(rootView, id);
      if (chatboxTooltipp == null) {
        break missingId;
      }

      id = R.id.quality_feedback_hint;
      QualityFeedbackHintView qualityFeedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (qualityFeedbackHint == null) {
        break missingId;
      }

      id = R.id.target_hint;
      AppCompatTextView targetHint = ViewBindings.findChildViewById(rootView, id);
      if (targetHint == null) {
        break missingId;
      }

      id = R.id.tutorialBackground;
      View tutorialBackground = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBackground == null) {
        break missingId;
      }

      // Repeats the cast done for cameraLayout, so rootView and cameraLayout in the new binding
      // refer to the same object.
      return new ActivityCameraBinding((CameraLayout) rootView, cameraBottomGuideline,
          cameraCaptureButton, cameraCloseButton, cameraDebugText, cameraFlashButton,
          cameraGalleryButton, cameraHelpButton, cameraLayout, cameraLocationDebugText,
          cameraPreviewContainer, cameraResultImage, cameraTargetFrame, cameraUploadAnimation,
          cameraUploadAnimationBackground, chatboxTooltipp, qualityFeedbackHint, targetHint,
          tutorialBackground);
    }
    // id still holds the value of the failed lookup; if camera_close_button is absent, this yields
    // its full resource name of the form package:id/camera_close_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
