/*
 * Typed holder for the views of the plant protection product info dialog. bind() takes an already
 * inflated root, finds the button, close button, scroll content, illustration, text and title by
 * ID, and returns them as non-null final fields. When any child is missing, it throws a
 * NullPointerException naming that view's resource. Only bind() exists here, so the caller must
 * inflate the dialog layout first.
 */
package com.lanrotro.plantix.plant_protection_product.databinding;

import com.lanrotro.plantix.plant_protection_product.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ui.view.FadingEdgeNestedScrollView;

public final class DialogPlantProtectionProductInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FadingEdgeNestedScrollView content;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DialogPlantProtectionProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView closeButton,
      @NonNull FadingEdgeNestedScrollView content, @NonNull AppCompatImageView illustration,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.content = content;
    this.illustration = illustration;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlantProtectionProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first missing child ends the block, leaving id set to that
    // view for the error below.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This content ID is the same constant the activity binding uses, but here it must resolve
      // to a FadingEdgeNestedScrollView.
      id = R.id.content;
      FadingEdgeNestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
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

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new DialogPlantProtectionProductInfoBinding((ConstraintLayout) rootView, button,
          closeButton, content, illustration, text, title);
    }
    // The resource name of the first missing ID, such as the close_button entry, is appended to
    // the fixed message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
