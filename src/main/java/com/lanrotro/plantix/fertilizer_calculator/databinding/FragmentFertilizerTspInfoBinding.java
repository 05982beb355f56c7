/*
 * Gives typed access to the views of one screen: a close button, a scrolling content area, a title
 * and a nested tsp_layout section, all under a ConstraintLayout root. It does not inflate
 * anything. The static bind method takes a root that already exists and finds each child by id in
 * a fixed order. It wraps the nested section in its own binding and returns an instance with every
 * field set, or throws naming the first id it could not find.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ui.view.FadingEdgeNestedScrollView;

public final class FragmentFertilizerTspInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final FadingEdgeNestedScrollView content;

  @NonNull
  public final TextView title;

  /**
   * Holds the binding that FertilizerTspInfoLayoutBinding.bind builds from the tsp_layout child,
   * not the raw View.
   */
  @NonNull
  public final FertilizerTspInfoLayoutBinding tspLayout;

  public FragmentFertilizerTspInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull FadingEdgeNestedScrollView content,
      @NonNull TextView title, @NonNull FertilizerTspInfoLayoutBinding tspLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.title = title;
    this.tspLayout = tspLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFertilizerTspInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      FadingEdgeNestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tsp_layout;
      View tspLayout = ViewBindings.findChildViewById(rootView, id);
      if (tspLayout == null) {
        break missingId;
      }
      // Runs only after the tsp_layout view is found, and any exception this bind throws passes
      // straight out of this method instead of through the missingId path.
      FertilizerTspInfoLayoutBinding binding_tspLayout = FertilizerTspInfoLayoutBinding.bind(tspLayout);

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when all four children exist.
      return new FragmentFertilizerTspInfoBinding((ConstraintLayout) rootView, closeButton, content,
          title, binding_tspLayout);
    }
    // Reached only by a break, with id still holding the last id assigned. For example, if title
    // is absent the message names the title resource and tsp_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
