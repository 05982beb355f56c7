/*
 * Holds direct references to the views of the field_details_nutrients_item layout so callers do
 * not repeat findViewById calls. A caller gets an instance from inflate, which builds the layout
 * and then delegates to bind, or by calling bind on a root it already has. bind looks up thirteen
 * child views by id and passes them to the constructor with the root cast to ConstraintLayout. The
 * fields are final, so they never change after construction.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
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

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.fertilizer_ui.FertilizerNutrientsView;
import com.lanrotro.plantix.fertilizer_ui.FertilizerValueInputView;
public final class FieldDetailsNutrientsItemBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; bind requires the root to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addCropButton;

  @NonNull
  public final ConstraintLayout addCropCard;

  @NonNull
  public final TextView addCropText;

  @NonNull
  public final TextView addCropTitle;

  @NonNull
  public final AppCompatImageView nutrientsInfoIcon;

  @NonNull
  public final TextView nutrientsStepLabel;

  @NonNull
  public final TextView nutrientsText;

  @NonNull
  public final TextView nutrientsTitle;

  @NonNull
  public final FertilizerNutrientsView nutrientsView;

  @NonNull
  public final MaterialButton openFertilizerCalcButton;

  /**
   * A ConstraintLayout helper that other views align against; it draws nothing, but bind still
   * requires it to be present.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView treesInputTitle;

  @NonNull
  public final FertilizerValueInputView treesInputView;

  /**
   * Stores the views as given and checks none of them; only bind verifies that each one exists in
   * the layout.
   */
  public FieldDetailsNutrientsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addCropButton, @NonNull ConstraintLayout addCropCard,
      @NonNull TextView addCropText, @NonNull TextView addCropTitle,
      @NonNull AppCompatImageView nutrientsInfoIcon, @NonNull TextView nutrientsStepLabel,
      @NonNull TextView nutrientsText, @NonNull TextView nutrientsTitle,
      @NonNull FertilizerNutrientsView nutrientsView,
      @NonNull MaterialButton openFertilizerCalcButton, @NonNull Barrier titleBarrier,
      @NonNull TextView treesInputTitle, @NonNull FertilizerValueInputView treesInputView) {
    this.rootView = rootView;
    this.addCropButton = addCropButton;
    this.addCropCard = addCropCard;
    this.addCropText = addCropText;
    this.addCropTitle = addCropTitle;
    this.nutrientsInfoIcon = nutrientsInfoIcon;
    this.nutrientsStepLabel = nutrientsStepLabel;
    this.nutrientsText = nutrientsText;
    this.nutrientsTitle = nutrientsTitle;
    this.nutrientsView = nutrientsView;
    this.openFertilizerCalcButton = openFertilizerCalcButton;
    this.titleBarrier = titleBarrier;
    this.treesInputTitle = treesInputTitle;
    this.treesInputView = treesInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true. In that case parent must be non-null, since addView
   * is called on it. Either way, the result comes from bind.
   */
  @NonNull
  public static FieldDetailsNutrientsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_details_nutrients_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a break out of the labeled block leaves id naming the first
   * view that was not found. The lookups run in field order and stop at the first failure. For
   * example, if both add_crop_card and nutrients_view are absent, the exception names only
   * add_crop_card.
   */
  @NonNull
  public static FieldDetailsNutrientsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_crop_button;
      MaterialButton addCropButton = ViewBindings.findChildViewById(rootView, id);
      if (addCropButton == null) {
        break missingId;
      }

      id = R.id.add_crop_card;
      ConstraintLayout addCropCard = ViewBindings.findChildViewById(rootView, id);
      if (addCropCard == null) {
        break missingId;
      }

      id = R.id.add_crop_text;
      TextView addCropText = ViewBindings.findChildViewById(rootView, id);
      if (addCropText == null) {
        break missingId;
      }

      id = R.id.add_crop_title;
      TextView addCropTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCropTitle == null) {
        break missingId;
      }

      id = R.id.nutrients_info_icon;
      AppCompatImageView nutrientsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsInfoIcon == null) {
        break missingId;
      }

      id = R.id.nutrients_step_label;
      TextView nutrientsStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsStepLabel == null) {
        break missingId;
      }

      id = R.id.nutrients_text;
      TextView nutrientsText = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsText == null) {
        break missingId;
      }

      id = R.id.nutrients_title;
      TextView nutrientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsTitle == null) {
        break missingId;
      }

      id = R.id.nutrients_view;
      FertilizerNutrientsView nutrientsView = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsView == null) {
        break missingId;
      }

      id = R.id.open_fertilizer_calc_button;
      MaterialButton openFertilizerCalcButton = ViewBindings.findChildViewById(rootView, id);
      if (openFertilizerCalcButton == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.trees_input_title;
      TextView treesInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (treesInputTitle == null) {
        break missingId;
      }

      id = R.id.trees_input_view;
      FertilizerValueInputView treesInputView = ViewBindings.findChildViewById(rootView, id);
      if (treesInputView == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // raises ClassCastException here rather than the missing-view error.
      return new FieldDetailsNutrientsItemBinding((ConstraintLayout) rootView, addCropButton,
          addCropCard, addCropText, addCropTitle, nutrientsInfoIcon, nutrientsStepLabel,
          nutrientsText, nutrientsTitle, nutrientsView, openFertilizerCalcButton, titleBarrier,
          treesInputTitle, treesInputView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
