/*
 * Holds typed references to the diagnosis_overview_result_item layout, whose ConstraintLayout root
 * holds a result card, an image, pathogen name and class texts, a chevron, a change-pathogen
 * button and an included step head. inflate builds the tree and passes its root to bind. bind
 * resolves each child by id in a fixed order, wraps the step head in its own binding, and only
 * then builds the holder, throwing a NullPointerException that names the first absent id.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
public final class DiagnosisOverviewResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changePathogenButton;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView diagnosisImage;

  @NonNull
  public final TextView pathogenClass;

  @NonNull
  public final TextView pathogenName;

  @NonNull
  public final MaterialCardView resultCard;

  /**
   * This is a nested binding, not a View, so the included layout's root is reached through
   * stepHead.getRoot() and its texts through its own fields.
   */
  @NonNull
  public final DiagnosisOverviewStepHeadLayoutBinding stepHead;

  public DiagnosisOverviewResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changePathogenButton, @NonNull AppCompatImageView chevron,
      @NonNull AppCompatImageView diagnosisImage, @NonNull TextView pathogenClass,
      @NonNull TextView pathogenName, @NonNull MaterialCardView resultCard,
      @NonNull DiagnosisOverviewStepHeadLayoutBinding stepHead) {
    this.rootView = rootView;
    this.changePathogenButton = changePathogenButton;
    this.chevron = chevron;
    this.diagnosisImage = diagnosisImage;
    this.pathogenClass = pathogenClass;
    this.pathogenName = pathogenName;
    this.resultCard = resultCard;
    this.stepHead = stepHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewResultItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from it;
    // parent may be null only when attachToParent is false, since addView dereferences it.
    View root = inflater.inflate(R.layout.diagnosis_overview_result_item, parent, false);
    if (attachToParent) {
      // Adding the view here keeps bind's argument the layout's own root; LayoutInflater would
      // return the parent instead if it were asked to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewResultItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id still set to that view, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.change_pathogen_button;
      // findChildViewById searches below rootView, not rootView itself; a view with this id but
      // another class fails the implicit cast with ClassCastException.
      MaterialButton changePathogenButton = ViewBindings.findChildViewById(rootView, id);
      if (changePathogenButton == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.diagnosis_image;
      AppCompatImageView diagnosisImage = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisImage == null) {
        break missingId;
      }

      id = R.id.pathogen_class;
      TextView pathogenClass = ViewBindings.findChildViewById(rootView, id);
      if (pathogenClass == null) {
        break missingId;
      }

      id = R.id.pathogen_name;
      TextView pathogenName = ViewBindings.findChildViewById(rootView, id);
      if (pathogenName == null) {
        break missingId;
      }

      id = R.id.result_card;
      MaterialCardView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.step_head;
      // This is found as a plain View because it is the root of an included layout; the nested
      // bind then checks its label and title and may throw naming those ids instead.
      View stepHead = ViewBindings.findChildViewById(rootView, id);
      if (stepHead == null) {
        break missingId;
      }
      DiagnosisOverviewStepHeadLayoutBinding binding_stepHead = DiagnosisOverviewStepHeadLayoutBinding.bind(stepHead);

      // The layout's top-level element must be a ConstraintLayout, or this cast throws.
      return new DiagnosisOverviewResultItemBinding((ConstraintLayout) rootView,
          changePathogenButton, chevron, diagnosisImage, pathogenClass, pathogenName, resultCard,
          binding_stepHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
