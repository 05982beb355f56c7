/*
 * Binds the photo-guideline dialog's layout to typed fields: a button, a title and three pairs of
 * number and tip text views. Only bind is offered, so the caller must inflate the layout first and
 * pass its root in. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root must be a ConstraintLayout,
 * or the final cast fails.
 */
package com.lanrotro.plantix.diagnosis_camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.diagnosis_camera.R;

public final class DialogPhotoGuidelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dialogPhotoGuidelineBtn;

  @NonNull
  public final TextView dialogPhotoGuidelineNumberTip1;

  @NonNull
  public final TextView dialogPhotoGuidelineNumberTip2;

  @NonNull
  public final TextView dialogPhotoGuidelineNumberTip3;

  @NonNull
  public final TextView dialogPhotoGuidelineTip1;

  @NonNull
  public final TextView dialogPhotoGuidelineTip2;

  @NonNull
  public final TextView dialogPhotoGuidelineTip3;

  @NonNull
  public final TextView dialogPhotoGuidelineTitle;

  /**
   * Assigns the arguments without checks; bind is the path that guarantees every view is non-null.
   */
  public DialogPhotoGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dialogPhotoGuidelineBtn,
      @NonNull TextView dialogPhotoGuidelineNumberTip1,
      @NonNull TextView dialogPhotoGuidelineNumberTip2,
      @NonNull TextView dialogPhotoGuidelineNumberTip3, @NonNull TextView dialogPhotoGuidelineTip1,
      @NonNull TextView dialogPhotoGuidelineTip2, @NonNull TextView dialogPhotoGuidelineTip3,
      @NonNull TextView dialogPhotoGuidelineTitle) {
    this.rootView = rootView;
    this.dialogPhotoGuidelineBtn = dialogPhotoGuidelineBtn;
    this.dialogPhotoGuidelineNumberTip1 = dialogPhotoGuidelineNumberTip1;
    this.dialogPhotoGuidelineNumberTip2 = dialogPhotoGuidelineNumberTip2;
    this.dialogPhotoGuidelineNumberTip3 = dialogPhotoGuidelineNumberTip3;
    this.dialogPhotoGuidelineTip1 = dialogPhotoGuidelineTip1;
    this.dialogPhotoGuidelineTip2 = dialogPhotoGuidelineTip2;
    this.dialogPhotoGuidelineTip3 = dialogPhotoGuidelineTip3;
    this.dialogPhotoGuidelineTitle = dialogPhotoGuidelineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no inflate counterpart, so callers inflate the layout themselves and pass the resulting
   * root here.
   */
  @NonNull
  public static DialogPhotoGuidelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dialog_photo_guideline_btn;
      // A view found under this id but not a MaterialButton causes a ClassCastException at this
      // assignment, not a null.
      MaterialButton dialogPhotoGuidelineBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineBtn == null) {
        break missingId;
      }

      id = R.id.dialog_photo_guideline_number_tip1;
      TextView dialogPhotoGuidelineNumberTip1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineNumberTip1 == null) {
        break missingId;
      }

      id = R.id.dialog_photo_guideline_number_tip2;
      TextView dialogPhotoGuidelineNumberTip2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineNumberTip2 == null) {
        break missingId;
      }

      id = R.id.dialog_photo_guideline_number_tip3;
      TextView dialogPhotoGuidelineNumberTip3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineNumberTip3 == null) {
        break missingId;
      }

      id = R.id.dialog_photo_guideline_tip1;
      TextView dialogPhotoGuidelineTip1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineTip1 == null) {
        break missingId;
      }

      id = R.id.dialog_photo_guideline_tip2;
      TextView dialogPhotoGuidelineTip2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineTip2 == null) {
        break missingId;
      }

      id = R.id.dialog_photo_guideline_tip3;
      TextView dialogPhotoGuidelineTip3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineTip3 == null) {
        break missingId;
      }

      id = R.id.dialog_photo_guideline_title;
      TextView dialogPhotoGuidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoGuidelineTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong type is noticed.
      return new DialogPhotoGuidelineBinding((ConstraintLayout) rootView, dialogPhotoGuidelineBtn,
          dialogPhotoGuidelineNumberTip1, dialogPhotoGuidelineNumberTip2,
          dialogPhotoGuidelineNumberTip3, dialogPhotoGuidelineTip1, dialogPhotoGuidelineTip2,
          dialogPhotoGuidelineTip3, dialogPhotoGuidelineTitle);
    }
    // id holds the id of the lookup that failed; a missing title view, for example, yields a
    // message naming dialog_photo_guideline_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
