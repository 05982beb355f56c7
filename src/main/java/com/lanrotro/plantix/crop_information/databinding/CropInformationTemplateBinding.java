/*
 * Gives typed references to every child of the crop-information content layout, whose root is a
 * NestedScrollView. The children are icons and values for cultivation type, duration, watering and
 * labor intensity, description and soil headings with their texts, a temperature block with head,
 * min, max and a background view, a pH text, a key-facts heading and a constraint Barrier. It
 * offers only bind and no inflate, so it attaches to a view tree that already exists;
 * ActivityCropInformationBinding.bind calls it on the view with id
 * activity_crop_information_scrollView. bind checks all nineteen children in the order they are
 * declared and throws on the first one missing; otherwise the constructor sets every field once.
 */
package com.lanrotro.plantix.crop_information.databinding;

import com.lanrotro.plantix.crop_information.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropInformationTemplateBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView activityCropInformationCultivationTypeIcon;

  @NonNull
  public final TextView activityCropInformationCultivationTypeValue;

  @NonNull
  public final TextView activityCropInformationDescrHead;

  @NonNull
  public final TextView activityCropInformationDescrText;

  @NonNull
  public final AppCompatImageView activityCropInformationDurationIcon;

  @NonNull
  public final TextView activityCropInformationDurationValue;

  /**
   * A Barrier places itself along the edge of the views it references; here it is bound like any
   * other child, so bind fails if the layout drops it.
   */
  @NonNull
  public final Barrier activityCropInformationKeyFactBarrier;

  @NonNull
  public final TextView activityCropInformationKeyFactsHead;

  /**
   * This field is typed TextView, not AppCompatImageView like the other icon fields, so the view
   * under this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView activityCropInformationLaborIntenseIcon;

  @NonNull
  public final TextView activityCropInformationLaborIntenseValue;

  @NonNull
  public final TextView activityCropInformationPhInfo;

  @NonNull
  public final TextView activityCropInformationSoilDescrHead;

  @NonNull
  public final TextView activityCropInformationSoilDescrText;

  /**
   * A plain View: only its presence and identity are bound, with no text or image type expected.
   */
  @NonNull
  public final View activityCropInformationTempBg;

  @NonNull
  public final TextView activityCropInformationTempHead;

  @NonNull
  public final TextView activityCropInformationTempMax;

  @NonNull
  public final TextView activityCropInformationTempMin;

  @NonNull
  public final AppCompatImageView activityCropInformationWateringIcon;

  @NonNull
  public final TextView activityCropInformationWateringValue;

  /**
   * All twenty arguments are positional, and many neighbours share the TextView type. Swapping two
   * of them compiles without complaint, so argument order must match the field order used in
   * bind's return statement.
   */
  public CropInformationTemplateBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView activityCropInformationCultivationTypeIcon,
      @NonNull TextView activityCropInformationCultivationTypeValue,
      @NonNull TextView activityCropInformationDescrHead,
      @NonNull TextView activityCropInformationDescrText,
      @NonNull AppCompatImageView activityCropInformationDurationIcon,
      @NonNull TextView activityCropInformationDurationValue,
      @NonNull Barrier activityCropInformationKeyFactBarrier,
      @NonNull TextView activityCropInformationKeyFactsHead,
      @NonNull TextView activityCropInformationLaborIntenseIcon,
      @NonNull TextView activityCropInformationLaborIntenseValue,
      @NonNull TextView activityCropInformationPhInfo,
      @NonNull TextView activityCropInformationSoilDescrHead,
      @NonNull TextView activityCropInformationSoilDescrText, @NonNull View activityCropInformationTempBg,
      @NonNull TextView activityCropInformationTempHead, @NonNull TextView activityCropInformationTempMax,
      @NonNull TextView activityCropInformationTempMin,
      @NonNull AppCompatImageView activityCropInformationWateringIcon,
      @NonNull TextView activityCropInformationWateringValue) {
    this.rootView = rootView;
    this.activityCropInformationCultivationTypeIcon = activityCropInformationCultivationTypeIcon;
    this.activityCropInformationCultivationTypeValue = activityCropInformationCultivationTypeValue;
    this.activityCropInformationDescrHead = activityCropInformationDescrHead;
    this.activityCropInformationDescrText = activityCropInformationDescrText;
    this.activityCropInformationDurationIcon = activityCropInformationDurationIcon;
    this.activityCropInformationDurationValue = activityCropInformationDurationValue;
    this.activityCropInformationKeyFactBarrier = activityCropInformationKeyFactBarrier;
    this.activityCropInformationKeyFactsHead = activityCropInformationKeyFactsHead;
    this.activityCropInformationLaborIntenseIcon = activityCropInformationLaborIntenseIcon;
    this.activityCropInformationLaborIntenseValue = activityCropInformationLaborIntenseValue;
    this.activityCropInformationPhInfo = activityCropInformationPhInfo;
    this.activityCropInformationSoilDescrHead = activityCropInformationSoilDescrHead;
    this.activityCropInformationSoilDescrText = activityCropInformationSoilDescrText;
    this.activityCropInformationTempBg = activityCropInformationTempBg;
    this.activityCropInformationTempHead = activityCropInformationTempHead;
    this.activityCropInformationTempMax = activityCropInformationTempMax;
    this.activityCropInformationTempMin = activityCropInformationTempMin;
    this.activityCropInformationWateringIcon = activityCropInformationWateringIcon;
    this.activityCropInformationWateringValue = activityCropInformationWateringValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Callers use this root to scroll or show the whole content block; it is the same
    // NestedScrollView that bind cast.
    return rootView;
  }

  @NonNull
  public static CropInformationTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern as the activity binding: id always holds the last id tried, so
    // after a break it names the child that was missing.
    missingId: {
      id = R.id.activity_crop_information_cultivationTypeIcon;
      // Lookups run in a fixed order and the first failure wins. For example, if both tempMax and
      // wateringIcon were absent, the error would name tempMax, which is checked first.
      AppCompatImageView activityCropInformationCultivationTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationCultivationTypeIcon == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_cultivationTypeValue;
      TextView activityCropInformationCultivationTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationCultivationTypeValue == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_descrHead;
      TextView activityCropInformationDescrHead = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationDescrHead == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_descrText;
      TextView activityCropInformationDescrText = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationDescrText == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_durationIcon;
      AppCompatImageView activityCropInformationDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationDurationIcon == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_durationValue;
      TextView activityCropInformationDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationDurationValue == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_keyFactBarrier;
      // The Barrier is looked up like any other view, so it needs an id in the layout even though
      // nothing is drawn for it.
      Barrier activityCropInformationKeyFactBarrier = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationKeyFactBarrier == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_keyFactsHead;
      TextView activityCropInformationKeyFactsHead = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationKeyFactsHead == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_laborIntenseIcon;
      // Assigning the lookup result to a TextView local forces a cast here, so a view of an
      // unrelated type under this id fails with ClassCastException rather than breaking out of the
      // block.
      TextView activityCropInformationLaborIntenseIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationLaborIntenseIcon == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_laborIntenseValue;
      TextView activityCropInformationLaborIntenseValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationLaborIntenseValue == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_phInfo;
      TextView activityCropInformationPhInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationPhInfo == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_soilDescrHead;
      TextView activityCropInformationSoilDescrHead = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationSoilDescrHead == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_soilDescrText;
      TextView activityCropInformationSoilDescrText = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationSoilDescrText == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_tempBg;
      // Typed as View, this lookup accepts any view type under the id and fails only when the id
      // is absent.
      View activityCropInformationTempBg = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationTempBg == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_tempHead;
      TextView activityCropInformationTempHead = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationTempHead == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_tempMax;
      TextView activityCropInformationTempMax = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationTempMax == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_tempMin;
      TextView activityCropInformationTempMin = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationTempMin == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_wateringIcon;
      AppCompatImageView activityCropInformationWateringIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationWateringIcon == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_wateringValue;
      TextView activityCropInformationWateringValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationWateringValue == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the bound root to be a
      // NestedScrollView.
      return new CropInformationTemplateBinding((NestedScrollView) rootView,
          activityCropInformationCultivationTypeIcon, activityCropInformationCultivationTypeValue,
          activityCropInformationDescrHead, activityCropInformationDescrText,
          activityCropInformationDurationIcon, activityCropInformationDurationValue,
          activityCropInformationKeyFactBarrier, activityCropInformationKeyFactsHead,
          activityCropInformationLaborIntenseIcon, activityCropInformationLaborIntenseValue,
          activityCropInformationPhInfo, activityCropInformationSoilDescrHead,
          activityCropInformationSoilDescrText, activityCropInformationTempBg,
          activityCropInformationTempHead, activityCropInformationTempMax,
          activityCropInformationTempMin, activityCropInformationWateringIcon,
          activityCropInformationWateringValue);
    }
    // When called from ActivityCropInformationBinding.bind, this exception passes through that
    // method unchanged, so the activity's binding fails with this template id in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
