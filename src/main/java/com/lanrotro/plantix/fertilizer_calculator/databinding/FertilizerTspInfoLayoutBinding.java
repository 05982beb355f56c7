/*
 * Holds typed references to the views of a ConstraintLayout-rooted info screen, so callers can
 * reach them without repeated id lookups. The static bind takes a view tree that the caller has
 * already inflated. It looks up 24 descendants by their R.id values and passes them, with the
 * root, to the constructor. The fields are final and set once, so a binding stays tied to the one
 * tree it was built from.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is a direct handle into the bound tree: the constructor stores the references
 * it is given, so changing a view through a field changes what that tree shows.
 */
public final class FertilizerTspInfoLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cropFriendlyText;

  @NonNull
  public final TextView cropFriendlyTitle;

  @NonNull
  public final TextView environmentalBenefitsText;

  @NonNull
  public final TextView environmentalBenefitsTitle;

  /**
   * The image views are typed as AppCompatImageView, so the layout must declare these ids on that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView howCanBoostCalciumIcon;

  @NonNull
  public final TextView howCanBoostCalciumText;

  @NonNull
  public final AppCompatImageView howCanBoostCropDevelopmentIcon;

  @NonNull
  public final TextView howCanBoostCropDevelopmentText;

  @NonNull
  public final AppCompatImageView howCanBoostPhosphateIcon;

  @NonNull
  public final TextView howCanBoostPhosphateText;

  /**
   * Flow is a ConstraintLayout helper but still a View in the tree, so bind finds it by id like
   * the text and image views, and a missing Flow stops binding just as a missing TextView does.
   */
  @NonNull
  public final Flow howCanBoostTextsFlow;

  @NonNull
  public final TextView howCanBoostTitle;

  @NonNull
  public final AppCompatImageView howCanBoostWaterSolubilityIcon;

  @NonNull
  public final TextView howCanBoostWaterSolubilityText;

  @NonNull
  public final AppCompatImageView howCanBoostWideRangeIcon;

  @NonNull
  public final TextView howCanBoostWideRangeText;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView rootDevelopmentText;

  @NonNull
  public final TextView rootDevelopmentTitle;

  @NonNull
  public final TextView soilProductivityText;

  @NonNull
  public final TextView soilProductivityTitle;

  @NonNull
  public final TextView unlockPowerText;

  @NonNull
  public final TextView waterSolubleText;

  @NonNull
  public final TextView waterSolubleTitle;

  public FertilizerTspInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cropFriendlyText, @NonNull TextView cropFriendlyTitle,
      @NonNull TextView environmentalBenefitsText, @NonNull TextView environmentalBenefitsTitle,
      @NonNull AppCompatImageView howCanBoostCalciumIcon, @NonNull TextView howCanBoostCalciumText,
      @NonNull AppCompatImageView howCanBoostCropDevelopmentIcon,
      @NonNull TextView howCanBoostCropDevelopmentText,
      @NonNull AppCompatImageView howCanBoostPhosphateIcon,
      @NonNull TextView howCanBoostPhosphateText, @NonNull Flow howCanBoostTextsFlow,
      @NonNull TextView howCanBoostTitle, @NonNull AppCompatImageView howCanBoostWaterSolubilityIcon,
      @NonNull TextView howCanBoostWaterSolubilityText, @NonNull AppCompatImageView howCanBoostWideRangeIcon,
      @NonNull TextView howCanBoostWideRangeText, @NonNull AppCompatImageView logo,
      @NonNull TextView rootDevelopmentText, @NonNull TextView rootDevelopmentTitle,
      @NonNull TextView soilProductivityText, @NonNull TextView soilProductivityTitle,
      @NonNull TextView unlockPowerText, @NonNull TextView waterSolubleText,
      @NonNull TextView waterSolubleTitle) {
    this.rootView = rootView;
    this.cropFriendlyText = cropFriendlyText;
    this.cropFriendlyTitle = cropFriendlyTitle;
    this.environmentalBenefitsText = environmentalBenefitsText;
    this.environmentalBenefitsTitle = environmentalBenefitsTitle;
    this.howCanBoostCalciumIcon = howCanBoostCalciumIcon;
    this.howCanBoostCalciumText = howCanBoostCalciumText;
    this.howCanBoostCropDevelopmentIcon = howCanBoostCropDevelopmentIcon;
    this.howCanBoostCropDevelopmentText = howCanBoostCropDevelopmentText;
    this.howCanBoostPhosphateIcon = howCanBoostPhosphateIcon;
    this.howCanBoostPhosphateText = howCanBoostPhosphateText;
    this.howCanBoostTextsFlow = howCanBoostTextsFlow;
    this.howCanBoostTitle = howCanBoostTitle;
    this.howCanBoostWaterSolubilityIcon = howCanBoostWaterSolubilityIcon;
    this.howCanBoostWaterSolubilityText = howCanBoostWaterSolubilityText;
    this.howCanBoostWideRangeIcon = howCanBoostWideRangeIcon;
    this.howCanBoostWideRangeText = howCanBoostWideRangeText;
    this.logo = logo;
    this.rootDevelopmentText = rootDevelopmentText;
    this.rootDevelopmentTitle = rootDevelopmentTitle;
    this.soilProductivityText = soilProductivityText;
    this.soilProductivityTitle = soilProductivityTitle;
    this.unlockPowerText = unlockPowerText;
    this.waterSolubleText = waterSolubleText;
    this.waterSolubleTitle = waterSolubleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself, and
   * returns null when an id is absent. Its generic result is cast to the variable's type at
   * assignment, so a view with a matching id but an unrelated class throws ClassCastException
   * instead of breaking out. Lookups run in alphabetical order of id, not in layout order.
   */
  @NonNull
  public static FertilizerTspInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out with its id.
    int id;
    // Setting id just before each lookup keeps it naming the view being sought, so a break leaves
    // id at the lookup that failed; for example, if logo is absent, the 16 earlier lookups succeed
    // and id ends as R.id.logo.
    missingId: {
      id = R.id.crop_friendly_text;
      TextView cropFriendlyText = ViewBindings.findChildViewById(rootView, id);
      if (cropFriendlyText == null) {
        break missingId;
      }

      id = R.id.crop_friendly_title;
      TextView cropFriendlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropFriendlyTitle == null) {
        break missingId;
      }

      id = R.id.environmental_benefits_text;
      TextView environmentalBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (environmentalBenefitsText == null) {
        break missingId;
      }

      id = R.id.environmental_benefits_title;
      TextView environmentalBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (environmentalBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.how_can_boost_calcium_icon;
      AppCompatImageView howCanBoostCalciumIcon = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostCalciumIcon == null) {
        break missingId;
      }

      id = R.id.how_can_boost_calcium_text;
      TextView howCanBoostCalciumText = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostCalciumText == null) {
        break missingId;
      }

      id = R.id.how_can_boost_crop_development_icon;
      AppCompatImageView howCanBoostCropDevelopmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostCropDevelopmentIcon == null) {
        break missingId;
      }

      id = R.id.how_can_boost_crop_development_text;
      TextView howCanBoostCropDevelopmentText = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostCropDevelopmentText == null) {
        break missingId;
      }

      id = R.id.how_can_boost_phosphate_icon;
      AppCompatImageView howCanBoostPhosphateIcon = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostPhosphateIcon == null) {
        break missingId;
      }

      id = R.id.how_can_boost_phosphate_text;
      TextView howCanBoostPhosphateText = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostPhosphateText == null) {
        break missingId;
      }

      id = R.id.how_can_boost_texts_flow;
      Flow howCanBoostTextsFlow = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostTextsFlow == null) {
        break missingId;
      }

      id = R.id.how_can_boost_title;
      TextView howCanBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostTitle == null) {
        break missingId;
      }

      id = R.id.how_can_boost_water_solubility_icon;
      AppCompatImageView howCanBoostWaterSolubilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostWaterSolubilityIcon == null) {
        break missingId;
      }

      id = R.id.how_can_boost_water_solubility_text;
      TextView howCanBoostWaterSolubilityText = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostWaterSolubilityText == null) {
        break missingId;
      }

      id = R.id.how_can_boost_wide_range_icon;
      AppCompatImageView howCanBoostWideRangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostWideRangeIcon == null) {
        break missingId;
      }

      id = R.id.how_can_boost_wide_range_text;
      TextView howCanBoostWideRangeText = ViewBindings.findChildViewById(rootView, id);
      if (howCanBoostWideRangeText == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.root_development_text;
      TextView rootDevelopmentText = ViewBindings.findChildViewById(rootView, id);
      if (rootDevelopmentText == null) {
        break missingId;
      }

      id = R.id.root_development_title;
      TextView rootDevelopmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rootDevelopmentTitle == null) {
        break missingId;
      }

      id = R.id.soil_productivity_text;
      TextView soilProductivityText = ViewBindings.findChildViewById(rootView, id);
      if (soilProductivityText == null) {
        break missingId;
      }

      id = R.id.soil_productivity_title;
      TextView soilProductivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (soilProductivityTitle == null) {
        break missingId;
      }

      id = R.id.unlock_power_text;
      TextView unlockPowerText = ViewBindings.findChildViewById(rootView, id);
      if (unlockPowerText == null) {
        break missingId;
      }

      id = R.id.water_soluble_text;
      TextView waterSolubleText = ViewBindings.findChildViewById(rootView, id);
      if (waterSolubleText == null) {
        break missingId;
      }

      id = R.id.water_soluble_title;
      TextView waterSolubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (waterSolubleTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. The root is cast to ConstraintLayout
      // here, after the lookups, so a root of another class throws ClassCastException only once
      // every child has been found.
      return new FertilizerTspInfoLayoutBinding((ConstraintLayout) rootView, cropFriendlyText,
          cropFriendlyTitle, environmentalBenefitsText, environmentalBenefitsTitle,
          howCanBoostCalciumIcon, howCanBoostCalciumText, howCanBoostCropDevelopmentIcon,
          howCanBoostCropDevelopmentText, howCanBoostPhosphateIcon, howCanBoostPhosphateText,
          howCanBoostTextsFlow, howCanBoostTitle, howCanBoostWaterSolubilityIcon,
          howCanBoostWaterSolubilityText, howCanBoostWideRangeIcon, howCanBoostWideRangeText, logo,
          rootDevelopmentText, rootDevelopmentTitle, soilProductivityText, soilProductivityTitle,
          unlockPowerText, waterSolubleText, waterSolubleTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry, for example ending in id/logo, so the error names the failing view rather
    // than a bare number. Only the first absent id is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller of bind never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
