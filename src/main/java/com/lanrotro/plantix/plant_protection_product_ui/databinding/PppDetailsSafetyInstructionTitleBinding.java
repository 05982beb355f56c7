/*
 * Binds the safety instruction title layout, exposing its ConstraintLayout root and the TextView
 * with id instruction_head. Callers either inflate it through inflate or hand an existing view to
 * bind; either way that TextView must be found under the root, or a NullPointerException naming
 * R.id.instruction_head is thrown.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PppDetailsSafetyInstructionTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView instructionHead;

  public PppDetailsSafetyInstructionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView instructionHead) {
    this.rootView = rootView;
    this.instructionHead = instructionHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsSafetyInstructionTitleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately with addView, so the
    // layout root, not parent, is what bind sees.
    View root = inflater.inflate(R.layout.ppp_details_safety_instruction_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsSafetyInstructionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.instruction_head;
      TextView instructionHead = ViewBindings.findChildViewById(rootView, id);
      if (instructionHead == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new PppDetailsSafetyInstructionTitleBinding((ConstraintLayout) rootView,
          instructionHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
