/*
 * Binds the safety instruction show-more layout: a ConstraintLayout root holding one
 * MaterialButton. inflate creates the layout, optionally adds it to parent, and passes it to bind,
 * which finds the button and throws a NullPointerException naming its id if the layout lacks it.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class PppDetailsSafetyInstructionMoreButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton showMoreButton;

  public PppDetailsSafetyInstructionMoreButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton showMoreButton) {
    this.rootView = rootView;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsSafetyInstructionMoreButtonBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.ppp_details_safety_instruction_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsSafetyInstructionMoreButtonBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the id reported on failure is always R.id.show_more_button.
    missingId: {
      id = R.id.show_more_button;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new PppDetailsSafetyInstructionMoreButtonBinding((ConstraintLayout) rootView,
          showMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
