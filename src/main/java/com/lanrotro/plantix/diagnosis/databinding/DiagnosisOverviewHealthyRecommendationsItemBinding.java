/*
 * Binds a ConstraintLayout item holding two nested sections, a step head and a recommendations
 * card, each wrapped in its own binding. inflate creates the tree from
 * diagnosis_overview_healthy_recommendations_item and passes it to bind. bind finds each section
 * by id and hands the found view to that section's bind. Construction therefore reaches two levels
 * down: here, then into DiagnosisOverviewHealthyRecommendationsCardBinding, which resolves the
 * card's button and texts. A section missing at this level is reported by this method; a view
 * missing inside the card is reported by the card's own bind.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiagnosisOverviewHealthyRecommendationsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DiagnosisOverviewHealthyRecommendationsCardBinding recommendationsCard;

  @NonNull
  public final DiagnosisOverviewStepHeadLayoutBinding stepHead;

  public DiagnosisOverviewHealthyRecommendationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiagnosisOverviewHealthyRecommendationsCardBinding recommendationsCard,
      @NonNull DiagnosisOverviewStepHeadLayoutBinding stepHead) {
    this.rootView = rootView;
    this.recommendationsCard = recommendationsCard;
    this.stepHead = stepHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewHealthyRecommendationsItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_overview_healthy_recommendations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewHealthyRecommendationsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.recommendations_card;
      // Only the card container is checked here; its inner views are checked by the card binding's
      // bind on the next step.
      View recommendationsCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCard == null) {
        break missingId;
      }
      // This call throws for a missing collapse button or card text before step_head is ever
      // looked up. So a layout missing both step_head and a card text reports the card's problem
      // first.
      DiagnosisOverviewHealthyRecommendationsCardBinding binding_recommendationsCard = DiagnosisOverviewHealthyRecommendationsCardBinding.bind(recommendationsCard);

      id = R.id.step_head;
      View stepHead = ViewBindings.findChildViewById(rootView, id);
      if (stepHead == null) {
        break missingId;
      }
      DiagnosisOverviewStepHeadLayoutBinding binding_stepHead = DiagnosisOverviewStepHeadLayoutBinding.bind(stepHead);

      // rootView must be a ConstraintLayout for this cast to succeed; both fields keep nested
      // bindings rather than raw views.
      return new DiagnosisOverviewHealthyRecommendationsItemBinding((ConstraintLayout) rootView,
          binding_recommendationsCard, binding_stepHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
