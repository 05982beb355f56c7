/*
 * Binds an active-ingredients section whose ConstraintLayout root holds a head icon, a head title,
 * a Barrier and the ingredients text. inflate builds the view, optionally attaches it, and passes
 * it to bind. bind finds each child by ID and returns one object holding them all, and callers
 * then set content through the typed fields.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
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

public final class PppDetailsActiveIngredientsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activeIngredientsText;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from a set of referenced views. It
   * is still a required child, so bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier headBarrier;

  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final TextView headTitle;

  public PppDetailsActiveIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeIngredientsText, @NonNull Barrier headBarrier,
      @NonNull AppCompatImageView headIcon, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.activeIngredientsText = activeIngredientsText;
    this.headBarrier = headBarrier;
    this.headIcon = headIcon;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsActiveIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build fitting layout params, while
    // leaving the attach step to the explicit addView below.
    View root = inflater.inflate(R.layout.ppp_details_active_ingredients, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsActiveIngredientsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.active_ingredients_text;
      TextView activeIngredientsText = ViewBindings.findChildViewById(rootView, id);
      if (activeIngredientsText == null) {
        break missingId;
      }

      id = R.id.head_barrier;
      Barrier headBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headBarrier == null) {
        break missingId;
      }

      id = R.id.head_icon;
      AppCompatImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new PppDetailsActiveIngredientsBinding((ConstraintLayout) rootView,
          activeIngredientsText, headBarrier, headIcon, headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
