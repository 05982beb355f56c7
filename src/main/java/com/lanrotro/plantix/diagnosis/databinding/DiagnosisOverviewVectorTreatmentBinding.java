/*
 * Holds typed references to the vector treatment layout. Its ConstraintLayout root holds a step
 * head, a recommendations card, a divider, an instructions title, and two instruction groups,
 * apply product and remove plants, each with label, text and title views, plus four Barrier
 * helpers. inflate builds the tree and passes it to bind. bind resolves all fourteen children in a
 * fixed order, wraps the step head in its own binding and returns the holder; the first absent id
 * aborts with a NullPointerException naming it.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
public final class DiagnosisOverviewVectorTreatmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper placed at the outermost edge of the views it references
   * and draws nothing itself; holding it lets code change its referenced ids or direction.
   */
  @NonNull
  public final Barrier applyProductBarrier;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView instructionsLabelApplyProductLabel;

  @NonNull
  public final TextView instructionsLabelApplyProductText;

  @NonNull
  public final TextView instructionsLabelApplyProductTitle;

  @NonNull
  public final TextView instructionsLabelRemovePlantsLabel;

  @NonNull
  public final TextView instructionsLabelRemovePlantsText;

  @NonNull
  public final TextView instructionsLabelRemovePlantsTitle;

  @NonNull
  public final Barrier instructionsMiddleBarrier;

  @NonNull
  public final TextView instructionsTitle;

  @NonNull
  public final Barrier instructionsTopBarrier;

  @NonNull
  public final MaterialCardView recommendationsCard;

  @NonNull
  public final Barrier removePlantsBarrier;

  /**
   * This is a nested binding, so the included step head's root is stepHead.getRoot() and its label
   * and title are its own fields.
   */
  @NonNull
  public final DiagnosisOverviewStepHeadLayoutBinding stepHead;

  /**
   * Parameters follow alphabetical id order, as do the fields and the lookups in bind. With
   * fifteen arguments of repeating types, six TextViews and four Barriers, swapping two of the
   * same type still compiles, so match them by name.
   */
  public DiagnosisOverviewVectorTreatmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier applyProductBarrier, @NonNull MaterialDivider divider,
      @NonNull TextView instructionsLabelApplyProductLabel,
      @NonNull TextView instructionsLabelApplyProductText,
      @NonNull TextView instructionsLabelApplyProductTitle,
      @NonNull TextView instructionsLabelRemovePlantsLabel,
      @NonNull TextView instructionsLabelRemovePlantsText,
      @NonNull TextView instructionsLabelRemovePlantsTitle,
      @NonNull Barrier instructionsMiddleBarrier, @NonNull TextView instructionsTitle,
      @NonNull Barrier instructionsTopBarrier, @NonNull MaterialCardView recommendationsCard,
      @NonNull Barrier removePlantsBarrier,
      @NonNull DiagnosisOverviewStepHeadLayoutBinding stepHead) {
    this.rootView = rootView;
    this.applyProductBarrier = applyProductBarrier;
    this.divider = divider;
    this.instructionsLabelApplyProductLabel = instructionsLabelApplyProductLabel;
    this.instructionsLabelApplyProductText = instructionsLabelApplyProductText;
    this.instructionsLabelApplyProductTitle = instructionsLabelApplyProductTitle;
    this.instructionsLabelRemovePlantsLabel = instructionsLabelRemovePlantsLabel;
    this.instructionsLabelRemovePlantsText = instructionsLabelRemovePlantsText;
    this.instructionsLabelRemovePlantsTitle = instructionsLabelRemovePlantsTitle;
    this.instructionsMiddleBarrier = instructionsMiddleBarrier;
    this.instructionsTitle = instructionsTitle;
    this.instructionsTopBarrier = instructionsTopBarrier;
    this.recommendationsCard = recommendationsCard;
    this.removePlantsBarrier = removePlantsBarrier;
    this.stepHead = stepHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewVectorTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout params; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.diagnosis_overview_vector_treatment, parent, false);
    if (attachToParent) {
      // Adding the view manually keeps the value passed to bind the layout's own root rather than
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewVectorTreatmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The block exits at the first null lookup with id still set to it. For example, if both
    // divider and recommendations_card are missing, divider is checked second and is the one
    // named.
    missingId: {
      id = R.id.apply_product_barrier;
      // The result is cast to Barrier on assignment, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      Barrier applyProductBarrier = ViewBindings.findChildViewById(rootView, id);
      if (applyProductBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.instructions_label_apply_product_label;
      TextView instructionsLabelApplyProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabelApplyProductLabel == null) {
        break missingId;
      }

      id = R.id.instructions_label_apply_product_text;
      TextView instructionsLabelApplyProductText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabelApplyProductText == null) {
        break missingId;
      }

      id = R.id.instructions_label_apply_product_title;
      TextView instructionsLabelApplyProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabelApplyProductTitle == null) {
        break missingId;
      }

      id = R.id.instructions_label_remove_plants_label;
      TextView instructionsLabelRemovePlantsLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabelRemovePlantsLabel == null) {
        break missingId;
      }

      id = R.id.instructions_label_remove_plants_text;
      TextView instructionsLabelRemovePlantsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabelRemovePlantsText == null) {
        break missingId;
      }

      id = R.id.instructions_label_remove_plants_title;
      TextView instructionsLabelRemovePlantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabelRemovePlantsTitle == null) {
        break missingId;
      }

      id = R.id.instructions_middle_barrier;
      Barrier instructionsMiddleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (instructionsMiddleBarrier == null) {
        break missingId;
      }

      id = R.id.instructions_title;
      TextView instructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = R.id.instructions_top_barrier;
      Barrier instructionsTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTopBarrier == null) {
        break missingId;
      }

      id = R.id.recommendations_card;
      MaterialCardView recommendationsCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCard == null) {
        break missingId;
      }

      id = R.id.remove_plants_barrier;
      Barrier removePlantsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (removePlantsBarrier == null) {
        break missingId;
      }

      id = R.id.step_head;
      // Found as a plain View because it roots an included layout, which the nested binding checks
      // next.
      View stepHead = ViewBindings.findChildViewById(rootView, id);
      if (stepHead == null) {
        break missingId;
      }
      // If this throws, the message names step_head_label or step_head_title, not step_head.
      DiagnosisOverviewStepHeadLayoutBinding binding_stepHead = DiagnosisOverviewStepHeadLayoutBinding.bind(stepHead);

      // The layout's top-level element must be a ConstraintLayout for this cast to succeed.
      return new DiagnosisOverviewVectorTreatmentBinding((ConstraintLayout) rootView,
          applyProductBarrier, divider, instructionsLabelApplyProductLabel,
          instructionsLabelApplyProductText, instructionsLabelApplyProductTitle,
          instructionsLabelRemovePlantsLabel, instructionsLabelRemovePlantsText,
          instructionsLabelRemovePlantsTitle, instructionsMiddleBarrier, instructionsTitle,
          instructionsTopBarrier, recommendationsCard, removePlantsBarrier, binding_stepHead);
    }
    // Reached only through a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
