/*
 * Wraps one inflated products-row layout: a step header, an info icon and text, a scrollable strip
 * of filter chips, and a products row. A binding is made in one of two ways. inflate builds the
 * view tree, then hands the root to bind. bind can also be given an existing root directly. bind
 * looks up each required child by ID, binds the nested step-header include through
 * FertilizerInstructionStepHeadBinding, and only then builds the binding. Because all fields are
 * final and filled once, a binding that exists always holds every view, and callers never need
 * null checks on them.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.dukaan_ui.DukaanProductsRowView;
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerFilterChipsGroup;

public final class FertilizerCombinationProductsRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier fertilizerInfoBottomBarrier;

  @NonNull
  public final Group fertilizerInfoGroup;

  @NonNull
  public final AppCompatImageView fertilizerInfoIcon;

  @NonNull
  public final TextView fertilizerInfoText;

  @NonNull
  public final Barrier fertilizerInfoTopBarrier;

  @NonNull
  public final FertilizerFilterChipsGroup filterChips;

  @NonNull
  public final HorizontalScrollView filterChipsContainer;

  @NonNull
  public final DukaanProductsRowView productsRow;

  /**
   * Holds a nested binding rather than a raw View, so the header's own step and title views are
   * reachable as stepHead.step and stepHead.title.
   */
  @NonNull
  public final FertilizerInstructionStepHeadBinding stepHead;

  public FertilizerCombinationProductsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier fertilizerInfoBottomBarrier, @NonNull Group fertilizerInfoGroup,
      @NonNull AppCompatImageView fertilizerInfoIcon, @NonNull TextView fertilizerInfoText,
      @NonNull Barrier fertilizerInfoTopBarrier, @NonNull FertilizerFilterChipsGroup filterChips,
      @NonNull HorizontalScrollView filterChipsContainer,
      @NonNull DukaanProductsRowView productsRow,
      @NonNull FertilizerInstructionStepHeadBinding stepHead) {
    this.rootView = rootView;
    this.fertilizerInfoBottomBarrier = fertilizerInfoBottomBarrier;
    this.fertilizerInfoGroup = fertilizerInfoGroup;
    this.fertilizerInfoIcon = fertilizerInfoIcon;
    this.fertilizerInfoText = fertilizerInfoText;
    this.fertilizerInfoTopBarrier = fertilizerInfoTopBarrier;
    this.filterChips = filterChips;
    this.filterChipsContainer = filterChipsContainer;
    this.productsRow = productsRow;
    this.stepHead = stepHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerCombinationProductsRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the root by hand below;
    // parent may be null only when attachToParent is false, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fertilizer_combination_products_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child, or ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static FertilizerCombinationProductsRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves the block, id still holds
    // the ID that failed. For example, if fertilizer_info_icon is absent, the two earlier lookups
    // succeed, id equals R.id.fertilizer_info_icon at the break, and the message below names that
    // ID.
    missingId: {
      id = R.id.fertilizer_info_bottom_barrier;
      Barrier fertilizerInfoBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerInfoBottomBarrier == null) {
        break missingId;
      }

      id = R.id.fertilizer_info_group;
      Group fertilizerInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerInfoGroup == null) {
        break missingId;
      }

      id = R.id.fertilizer_info_icon;
      AppCompatImageView fertilizerInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerInfoIcon == null) {
        break missingId;
      }

      id = R.id.fertilizer_info_text;
      TextView fertilizerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerInfoText == null) {
        break missingId;
      }

      id = R.id.fertilizer_info_top_barrier;
      Barrier fertilizerInfoTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerInfoTopBarrier == null) {
        break missingId;
      }

      id = R.id.filter_chips;
      FertilizerFilterChipsGroup filterChips = ViewBindings.findChildViewById(rootView, id);
      if (filterChips == null) {
        break missingId;
      }

      id = R.id.filter_chips_container;
      HorizontalScrollView filterChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterChipsContainer == null) {
        break missingId;
      }

      id = R.id.products_row;
      DukaanProductsRowView productsRow = ViewBindings.findChildViewById(rootView, id);
      if (productsRow == null) {
        break missingId;
      }

      id = R.id.step_head;
      // The step head is looked up as a plain View because it is an included layout; its own
      // children are resolved by the nested bind call next.
      View stepHead = ViewBindings.findChildViewById(rootView, id);
      if (stepHead == null) {
        break missingId;
      }
      // The nested bind can itself throw for a missing step or title view, so a failure here names
      // the header's child ID, not step_head.
      FertilizerInstructionStepHeadBinding binding_stepHead = FertilizerInstructionStepHeadBinding.bind(stepHead);

      // Reached only after all nine lookups succeed; the cast assumes the layout's root element is
      // a ConstraintLayout.
      return new FertilizerCombinationProductsRowBinding((ConstraintLayout) rootView,
          fertilizerInfoBottomBarrier, fertilizerInfoGroup, fertilizerInfoIcon, fertilizerInfoText,
          fertilizerInfoTopBarrier, filterChips, filterChipsContainer, productsRow,
          binding_stepHead);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message
    // identifies the exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
