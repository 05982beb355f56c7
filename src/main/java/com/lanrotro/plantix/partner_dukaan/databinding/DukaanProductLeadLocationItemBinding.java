/*
 * Wraps the location request card for leads: a MaterialCardView root with a title and text, a
 * location title, text and image, an allow button, an error container, a progress indicator, and a
 * ConstraintLayout Barrier and Group. inflate builds R.layout.dukaan_product_lead_location_item.
 * bind then resolves the ten children in order and throws on the first absent ID.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.error_ui.ErrorContainer;
public final class DukaanProductLeadLocationItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView leadFormText;

  @NonNull
  public final TextView leadFormTitle;

  @NonNull
  public final MaterialButton leadLocationAllowButton;

  /**
   * A Barrier is a ConstraintLayout helper that positions against the furthest edge of the views
   * it references; it is bound like a view even though it draws nothing.
   */
  @NonNull
  public final Barrier leadLocationBarrier;

  @NonNull
  public final ErrorContainer leadLocationError;

  @NonNull
  public final AppCompatImageView leadLocationImage;

  @NonNull
  public final TextView leadLocationText;

  @NonNull
  public final TextView leadLocationTitle;

  @NonNull
  public final CircularProgressIndicator locationUpdateProgress;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to all the views it references,
   * so changing this one view's visibility changes every member at once.
   */
  @NonNull
  public final Group requestLocationGroup;

  /**
   * Copies its eleven arguments into the final fields, with no checks of its own.
   */
  public DukaanProductLeadLocationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView leadFormText, @NonNull TextView leadFormTitle,
      @NonNull MaterialButton leadLocationAllowButton, @NonNull Barrier leadLocationBarrier,
      @NonNull ErrorContainer leadLocationError, @NonNull AppCompatImageView leadLocationImage,
      @NonNull TextView leadLocationText, @NonNull TextView leadLocationTitle,
      @NonNull CircularProgressIndicator locationUpdateProgress,
      @NonNull Group requestLocationGroup) {
    this.rootView = rootView;
    this.leadFormText = leadFormText;
    this.leadFormTitle = leadFormTitle;
    this.leadLocationAllowButton = leadLocationAllowButton;
    this.leadLocationBarrier = leadLocationBarrier;
    this.leadLocationError = leadLocationError;
    this.leadLocationImage = leadLocationImage;
    this.leadLocationText = leadLocationText;
    this.leadLocationTitle = leadLocationTitle;
    this.locationUpdateProgress = locationUpdateProgress;
    this.requestLocationGroup = requestLocationGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductLeadLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent available for layout params but with attach set to false; the
    // optional addView below is the only place the view joins the parent.
    View root = inflater.inflate(R.layout.dukaan_product_lead_location_item, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductLeadLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found; the order here decides which ID is reported when several are missing.
    missingId: {
      id = R.id.lead_form_text;
      TextView leadFormText = ViewBindings.findChildViewById(rootView, id);
      if (leadFormText == null) {
        break missingId;
      }

      id = R.id.lead_form_title;
      TextView leadFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (leadFormTitle == null) {
        break missingId;
      }

      id = R.id.lead_location_allow_button;
      MaterialButton leadLocationAllowButton = ViewBindings.findChildViewById(rootView, id);
      if (leadLocationAllowButton == null) {
        break missingId;
      }

      id = R.id.lead_location_barrier;
      Barrier leadLocationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leadLocationBarrier == null) {
        break missingId;
      }

      id = R.id.lead_location_error;
      ErrorContainer leadLocationError = ViewBindings.findChildViewById(rootView, id);
      if (leadLocationError == null) {
        break missingId;
      }

      id = R.id.lead_location_image;
      AppCompatImageView leadLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (leadLocationImage == null) {
        break missingId;
      }

      id = R.id.lead_location_text;
      TextView leadLocationText = ViewBindings.findChildViewById(rootView, id);
      if (leadLocationText == null) {
        break missingId;
      }

      id = R.id.lead_location_title;
      TextView leadLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (leadLocationTitle == null) {
        break missingId;
      }

      id = R.id.location_update_progress;
      // As with every lookup here, the declared type is the target of an unchecked cast, so a view
      // of another class under location_update_progress fails with ClassCastException instead of
      // reaching the missing-ID message.
      CircularProgressIndicator locationUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateProgress == null) {
        break missingId;
      }

      id = R.id.request_location_group;
      Group requestLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (requestLocationGroup == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast requires a MaterialCardView
      // root.
      return new DukaanProductLeadLocationItemBinding((MaterialCardView) rootView, leadFormText,
          leadFormTitle, leadLocationAllowButton, leadLocationBarrier, leadLocationError,
          leadLocationImage, leadLocationText, leadLocationTitle, locationUpdateProgress,
          requestLocationGroup);
    }
    // getResourceName turns the integer ID into a readable name; for example, a layout lacking
    // both lead_location_barrier and request_location_group reports only lead_location_barrier,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
