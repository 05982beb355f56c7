/*
 * Binds the recommendations text item layout, a ConstraintLayout holding one TextView. With a
 * single child, bind skips the labeled block used by the other bindings and checks that one lookup
 * inline, throwing a NullPointerException naming recommendations_text if it is absent.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiagnosisPathogenRecommendationsTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendationsText;

  public DiagnosisPathogenRecommendationsTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendationsText) {
    this.rootView = rootView;
    this.recommendationsText = recommendationsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisPathogenRecommendationsTextItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.diagnosis_pathogen_recommendations_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisPathogenRecommendationsTextItemBinding bind(@NonNull View rootView) {
    int id = R.id.recommendations_text;
    TextView recommendationsText = ViewBindings.findChildViewById(rootView, id);
    if (recommendationsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new DiagnosisPathogenRecommendationsTextItemBinding((ConstraintLayout) rootView,
        recommendationsText);
  }
}
