/*
 * Binds a save-button area: a ConstraintLayout root holding a MaterialButton and a
 * CircularProgressIndicator, each found by id. bind stores the root twice, once as rootView and
 * once as buttonContainer, so both fields refer to one view object. A missing child makes bind
 * throw a NullPointerException naming its id.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class OndcAddressInputSaveButtonContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Any change made through this field, such as hiding it, applies to rootView as well, because
   * bind passes one view for both.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * The indicator and the button are independent views; nothing here toggles one when the other
   * changes.
   */
  @NonNull
  public final CircularProgressIndicator saveButtonProgress;

  public OndcAddressInputSaveButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull MaterialButton saveButton,
      @NonNull CircularProgressIndicator saveButtonProgress) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.saveButton = saveButton;
    this.saveButtonProgress = saveButtonProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Here the cast happens before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException before a missing child could be reported.
   */
  @NonNull
  public static OndcAddressInputSaveButtonContainerBinding bind(@NonNull View rootView) {
    // The root view itself is the button container.
    ConstraintLayout buttonContainer = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_button_progress;
      CircularProgressIndicator saveButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonProgress == null) {
        break missingId;
      }

      return new OndcAddressInputSaveButtonContainerBinding((ConstraintLayout) rootView,
          buttonContainer, saveButton, saveButtonProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
