/*
 * Wraps the instruction step header, a ConstraintLayout with a step text and a title text. It is
 * inflated on its own or bound as an include inside FertilizerCombinationProductsRowBinding. bind
 * checks step, then title, and fails on the first one missing.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FertilizerInstructionStepHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView step;

  @NonNull
  public final TextView title;

  public FertilizerInstructionStepHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView step, @NonNull TextView title) {
    this.rootView = rootView;
    this.step = step;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerInstructionStepHeadBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after a detached inflate, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fertilizer_instruction_step_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerInstructionStepHeadBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a missing title reports title, while a missing
    // step reports step even if title is also absent.
    missingId: {
      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the header's root to be a ConstraintLayout; if it is not, a
      // ClassCastException is thrown.
      return new FertilizerInstructionStepHeadBinding((ConstraintLayout) rootView, step, title);
    }
    // getResourceName turns the failing int ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
