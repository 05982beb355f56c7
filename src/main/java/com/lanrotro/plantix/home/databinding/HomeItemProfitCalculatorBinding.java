/*
 * Gives typed access to the home_item_profit_calculator layout, whose root is a MaterialCardView
 * holding a barrier, a chevron image, a content ConstraintLayout, an icon and three text views.
 * inflate creates the tree and hands its root to bind. bind resolves the seven children by id, in
 * declaration order, before building the binding. If any one is absent, bind throws with that id's
 * resource name, so a binding exists only when all seven views were found.
 */
package com.lanrotro.plantix.home.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.home.R;

public final class HomeItemProfitCalculatorBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot lets callers use card APIs without casting.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * A helper that draws nothing, yet it is a required child: bind throws if the layout omits it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final ConstraintLayout homeItemProfitCalcContent;

  @NonNull
  public final TextView profitCalcEstimatedProfitValue;

  @NonNull
  public final AppCompatImageView profitCalcIcon;

  @NonNull
  public final TextView profitCalcText;

  @NonNull
  public final TextView profitCalcTitle;

  /**
   * Copies the views into final fields unchecked; bind is the path that verifies each one is
   * non-null first.
   */
  public HomeItemProfitCalculatorBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView chevron,
      @NonNull ConstraintLayout homeItemProfitCalcContent,
      @NonNull TextView profitCalcEstimatedProfitValue, @NonNull AppCompatImageView profitCalcIcon,
      @NonNull TextView profitCalcText, @NonNull TextView profitCalcTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chevron = chevron;
    this.homeItemProfitCalcContent = homeItemProfitCalcContent;
    this.profitCalcEstimatedProfitValue = profitCalcEstimatedProfitValue;
    this.profitCalcIcon = profitCalcIcon;
    this.profitCalcText = profitCalcText;
    this.profitCalcTitle = profitCalcTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemProfitCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself; passing true would return parent,
    // and the cast in bind would then fail. Attaching is done by hand afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_item_profit_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemProfitCalculatorBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception.
    int id;
    // Labeled block used as an early exit: a null lookup breaks out with id set to the id that
    // failed. For example, if chevron and profit_calc_title are both missing, only chevron appears
    // in the message because it is looked up first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.home_item_profit_calc_content;
      ConstraintLayout homeItemProfitCalcContent = ViewBindings.findChildViewById(rootView, id);
      if (homeItemProfitCalcContent == null) {
        break missingId;
      }

      id = R.id.profit_calc_estimated_profit_value;
      TextView profitCalcEstimatedProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (profitCalcEstimatedProfitValue == null) {
        break missingId;
      }

      id = R.id.profit_calc_icon;
      AppCompatImageView profitCalcIcon = ViewBindings.findChildViewById(rootView, id);
      if (profitCalcIcon == null) {
        break missingId;
      }

      id = R.id.profit_calc_text;
      TextView profitCalcText = ViewBindings.findChildViewById(rootView, id);
      if (profitCalcText == null) {
        break missingId;
      }

      id = R.id.profit_calc_title;
      TextView profitCalcTitle = ViewBindings.findChildViewById(rootView, id);
      if (profitCalcTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a MaterialCardView throws
      // ClassCastException even when every child was found.
      return new HomeItemProfitCalculatorBinding((MaterialCardView) rootView, barrier, chevron,
          homeItemProfitCalcContent, profitCalcEstimatedProfitValue, profitCalcIcon, profitCalcText,
          profitCalcTitle);
    }
    // Looks up the full package:type/entry resource name for the failed id so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
