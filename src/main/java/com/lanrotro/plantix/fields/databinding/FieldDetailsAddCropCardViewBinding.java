/*
 * Holds the three views of the add-crop card layout: the add button, a title and a body text. The
 * class has no inflate method, so an instance comes from bind on a view already in a tree, such as
 * the one FieldDetailsHeadContentBinding finds under R.id.add_crop_card.
 */
package com.lanrotro.plantix.fields.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.fields.R;

public final class FieldDetailsAddCropCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addCropButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public FieldDetailsAddCropCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addCropButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.addCropButton = addCropButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks add_crop_button, text and title in that order and reports only the first one that is
   * missing. A root that is not a ConstraintLayout fails at the cast, after all three views are
   * found.
   */
  @NonNull
  public static FieldDetailsAddCropCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_crop_button;
      MaterialButton addCropButton = ViewBindings.findChildViewById(rootView, id);
      if (addCropButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FieldDetailsAddCropCardViewBinding((ConstraintLayout) rootView, addCropButton,
          text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
