/*
 * Gives typed access to the activity_debug_fertilizer_calculator_products layout: a
 * ConstraintLayout root with a Barrier, two text views and a RecyclerView. bind looks up the four
 * children in alphabetical order of id and returns a binding only when all are present; otherwise
 * it throws. The inflate overloads end in bind.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;

public final class ActivityDebugFertilizerCalculatorProductsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper; it must exist in the tree like any other child, or bind
   * fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView flavorText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView list;

  public ActivityDebugFertilizerCalculatorProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView flavorText, @NonNull TextView infoText,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flavorText = flavorText;
    this.infoText = infoText;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugFertilizerCalculatorProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugFertilizerCalculatorProductsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. Attaching is
    // done by addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_fertilizer_calculator_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugFertilizerCalculatorProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so on a break it names the missing view.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.flavor_text;
      TextView flavorText = ViewBindings.findChildViewById(rootView, id);
      if (flavorText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivityDebugFertilizerCalculatorProductsBinding((ConstraintLayout) rootView,
          barrier, flavorText, infoText, list);
    }
    // Example: if barrier and flavor_text are found but info_text is not, id is R.id.info_text and
    // the message ends in id/info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
