/*
 * Binds the health check home item, which is a ConstraintLayout root with a card, camera,
 * confirm-diagnosis and select-treatment images, the arrows between them, their texts, a
 * take-picture button, a title and two Barriers. inflate creates the tree unattached, optionally
 * adds it to the parent, and calls bind. bind runs thirteen id lookups in a fixed order and builds
 * the binding only after all succeed. Otherwise it throws with the name of the first id not found.
 * Every field is final and non-null, so a constructed binding stays fixed.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.home.R;

public final class HomeItemHealthCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowCameraImageToConfirmDiagnosisImage;

  @NonNull
  public final AppCompatImageView arrowConfirmDiagnosisImageToSelectTreatmentImage;

  @NonNull
  public final AppCompatImageView cameraImage;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView confirmDiagnosisImage;

  @NonNull
  public final TextView confirmDiagnosisText;

  /**
   * Barriers are ConstraintLayout helpers placed from the views they reference. They are still
   * required children here, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final AppCompatImageView selectTreatmentImage;

  @NonNull
  public final TextView selectTreatmentText;

  @NonNull
  public final MaterialButton takePictureButton;

  @NonNull
  public final TextView takePictureText;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final TextView title;

  /**
   * The arguments are positional and several share a type: five AppCompatImageViews, four
   * TextViews and two Barriers. Swapping two of the same type compiles but binds the wrong views,
   * so the order must match the call in bind.
   */
  public HomeItemHealthCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowCameraImageToConfirmDiagnosisImage,
      @NonNull AppCompatImageView arrowConfirmDiagnosisImageToSelectTreatmentImage,
      @NonNull AppCompatImageView cameraImage, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView confirmDiagnosisImage, @NonNull TextView confirmDiagnosisText,
      @NonNull Barrier imageBarrier, @NonNull AppCompatImageView selectTreatmentImage,
      @NonNull TextView selectTreatmentText, @NonNull MaterialButton takePictureButton,
      @NonNull TextView takePictureText, @NonNull Barrier textBarrier, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowCameraImageToConfirmDiagnosisImage = arrowCameraImageToConfirmDiagnosisImage;
    this.arrowConfirmDiagnosisImageToSelectTreatmentImage = arrowConfirmDiagnosisImageToSelectTreatmentImage;
    this.cameraImage = cameraImage;
    this.card = card;
    this.confirmDiagnosisImage = confirmDiagnosisImage;
    this.confirmDiagnosisText = confirmDiagnosisText;
    this.imageBarrier = imageBarrier;
    this.selectTreatmentImage = selectTreatmentImage;
    this.selectTreatmentText = selectTreatmentText;
    this.takePictureButton = takePictureButton;
    this.takePictureText = takePictureText;
    this.textBarrier = textBarrier;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below. Otherwise the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.home_item_health_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHealthCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // the order the checks appear below.
    missingId: {
      id = R.id.arrowCameraImageToConfirmDiagnosisImage;
      AppCompatImageView arrowCameraImageToConfirmDiagnosisImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowCameraImageToConfirmDiagnosisImage == null) {
        break missingId;
      }

      id = R.id.arrowConfirmDiagnosisImageToSelectTreatmentImage;
      AppCompatImageView arrowConfirmDiagnosisImageToSelectTreatmentImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowConfirmDiagnosisImageToSelectTreatmentImage == null) {
        break missingId;
      }

      id = R.id.cameraImage;
      AppCompatImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      // Every lookup starts from the root, so the texts and images are found whether or not they
      // sit inside the card.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.confirmDiagnosisImage;
      AppCompatImageView confirmDiagnosisImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmDiagnosisImage == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case, and each constant must match the id string declared
      // in the layout exactly.
      id = R.id.confirm_diagnosis_text;
      TextView confirmDiagnosisText = ViewBindings.findChildViewById(rootView, id);
      if (confirmDiagnosisText == null) {
        break missingId;
      }

      id = R.id.imageBarrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.selectTreatmentImage;
      AppCompatImageView selectTreatmentImage = ViewBindings.findChildViewById(rootView, id);
      if (selectTreatmentImage == null) {
        break missingId;
      }

      id = R.id.select_treatment_text;
      TextView selectTreatmentText = ViewBindings.findChildViewById(rootView, id);
      if (selectTreatmentText == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      MaterialButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.take_picture_text;
      TextView takePictureText = ViewBindings.findChildViewById(rootView, id);
      if (takePictureText == null) {
        break missingId;
      }

      id = R.id.textBarrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, which is also the type returned by getRoot.
      return new HomeItemHealthCheckBinding((ConstraintLayout) rootView,
          arrowCameraImageToConfirmDiagnosisImage, arrowConfirmDiagnosisImageToSelectTreatmentImage,
          cameraImage, card, confirmDiagnosisImage, confirmDiagnosisText, imageBarrier,
          selectTreatmentImage, selectTreatmentText, takePictureButton, takePictureText,
          textBarrier, title);
    }
    // For example, a layout with everything but textBarrier passes the first eleven checks and
    // reports textBarrier here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
