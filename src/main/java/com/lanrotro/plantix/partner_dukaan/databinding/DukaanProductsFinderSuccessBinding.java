/*
 * Binds an existing products finder success view: a ConstraintLayout root with a button, a
 * message, an illustration image and a title. Only bind is offered. It resolves button, message,
 * success_illustration and title in that order and either returns the binding or throws a
 * NullPointerException naming the first ID not found.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner_dukaan.R;

/**
 * Shares the button, message and title IDs with DukaanProductsFinderErrorBinding but needs
 * success_illustration where that class needs image, so a tree that has only image fails here.
 */
public final class DukaanProductsFinderSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatImageView successIllustration;

  @NonNull
  public final TextView title;

  public DukaanProductsFinderSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull TextView message,
      @NonNull AppCompatImageView successIllustration, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.successIllustration = successIllustration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductsFinderSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves the failing one. For example, if only
    // title is missing, the three earlier lookups succeed and the message names title.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.success_illustration;
      AppCompatImageView successIllustration = ViewBindings.findChildViewById(rootView, id);
      if (successIllustration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a ConstraintLayout.
      return new DukaanProductsFinderSuccessBinding((ConstraintLayout) rootView, button, message,
          successIllustration, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
