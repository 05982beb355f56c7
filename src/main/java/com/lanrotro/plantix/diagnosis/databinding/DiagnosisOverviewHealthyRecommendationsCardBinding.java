/*
 * Binds an already-inflated HealthyRecommendationsCardView to its collapse button and its title
 * and text views. There is no inflate method; bind is the only entry point.
 * DiagnosisOverviewHealthyRecommendationsItemBinding calls it on the view it finds under
 * recommendations_card. getRoot returns the view typed as HealthyRecommendationsCardView, so
 * callers can use that type without casting.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.diagnosis.ui.HealthyRecommendationsCardView;

public final class DiagnosisOverviewHealthyRecommendationsCardBinding implements ViewBinding {
  @NonNull
  public final HealthyRecommendationsCardView rootView;

  @NonNull
  public final MaterialButton collapseButton;

  @NonNull
  public final TextView recommendationsText;

  @NonNull
  public final TextView recommendationsTitle;

  public DiagnosisOverviewHealthyRecommendationsCardBinding(
      @NonNull HealthyRecommendationsCardView rootView, @NonNull MaterialButton collapseButton,
      @NonNull TextView recommendationsText, @NonNull TextView recommendationsTitle) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.recommendationsText = recommendationsText;
    this.recommendationsTitle = recommendationsTitle;
  }

  @Override
  @NonNull
  public HealthyRecommendationsCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewHealthyRecommendationsCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Lookups go collapse_button, then recommendations_text, then recommendations_title, and the
    // first absent one is named in the exception. For example, a card with a button but no text
    // view reports recommendations_text.
    missingId: {
      id = R.id.collapse_button;
      MaterialButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.recommendations_text;
      TextView recommendationsText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsText == null) {
        break missingId;
      }

      id = R.id.recommendations_title;
      TextView recommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTitle == null) {
        break missingId;
      }

      // The passed view must itself be a HealthyRecommendationsCardView; otherwise this cast
      // throws ClassCastException.
      return new DiagnosisOverviewHealthyRecommendationsCardBinding((HealthyRecommendationsCardView) rootView,
          collapseButton, recommendationsText, recommendationsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
