/*
 * Holds typed references to a recommendations header: a Barrier, two text views, a view-all
 * MaterialButton, and a step-head section wrapped in its own
 * DiagnosisOverviewStepHeadLayoutBinding. inflate creates the tree from
 * diagnosis_dukaan_products_recommendations_head and passes it to bind. bind resolves every child
 * by id before constructing the instance. stepHead is stored as a nested binding rather than a
 * View, so callers reach the step head's inner views through that field.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DiagnosisDukaanProductsRecommendationsHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView plantixRecommendedText;

  @NonNull
  public final TextView plantixRecommendedTitle;

  @NonNull
  public final DiagnosisOverviewStepHeadLayoutBinding stepHead;

  @NonNull
  public final MaterialButton viewAllButton;

  public DiagnosisDukaanProductsRecommendationsHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatTextView plantixRecommendedText,
      @NonNull TextView plantixRecommendedTitle,
      @NonNull DiagnosisOverviewStepHeadLayoutBinding stepHead,
      @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.plantixRecommendedText = plantixRecommendedText;
    this.plantixRecommendedTitle = plantixRecommendedTitle;
    this.stepHead = stepHead;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisDukaanProductsRecommendationsHeadBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment explicit on the next lines. parent still supplies layout
    // params when non-null, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.diagnosis_dukaan_products_recommendations_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisDukaanProductsRecommendationsHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // id is overwritten only after the previous lookup succeeds, so the barrier is reported first
    // when it is missing, then each later child in turn.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.plantix_recommended_text;
      AppCompatTextView plantixRecommendedText = ViewBindings.findChildViewById(rootView, id);
      if (plantixRecommendedText == null) {
        break missingId;
      }

      id = R.id.plantix_recommended_title;
      TextView plantixRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (plantixRecommendedTitle == null) {
        break missingId;
      }

      id = R.id.step_head;
      // Fetched as a plain View because only its presence is checked here; the typed wrapper comes
      // from the nested bind call below.
      View stepHead = ViewBindings.findChildViewById(rootView, id);
      if (stepHead == null) {
        break missingId;
      }
      // The nested bind runs before view_all_button is looked up. If it throws, that exception
      // leaves this method directly, before the button is checked, and never reaches the
      // missing-id message below.
      DiagnosisOverviewStepHeadLayoutBinding binding_stepHead = DiagnosisOverviewStepHeadLayoutBinding.bind(stepHead);

      id = R.id.view_all_button;
      MaterialButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed. The field keeps
      // binding_stepHead, not the raw stepHead View.
      return new DiagnosisDukaanProductsRecommendationsHeadBinding((ConstraintLayout) rootView,
          barrier, plantixRecommendedText, plantixRecommendedTitle, binding_stepHead, viewAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
