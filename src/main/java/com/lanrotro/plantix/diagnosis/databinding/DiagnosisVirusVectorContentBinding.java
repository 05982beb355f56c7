/*
 * Binds a ConstraintLayout that holds the virus-vector card and an InfoBox. bind finds the card's
 * root view by id and passes it to DiagnosisVirusVectorCardBinding.bind. The nested card is
 * therefore fully checked before the info box is looked up.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.diagnosis.R;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class DiagnosisVirusVectorContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DiagnosisVirusVectorCardBinding vectorCard;

  @NonNull
  public final InfoBox vectorInfoBox;

  public DiagnosisVirusVectorContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiagnosisVirusVectorCardBinding vectorCard, @NonNull InfoBox vectorInfoBox) {
    this.rootView = rootView;
    this.vectorCard = vectorCard;
    this.vectorInfoBox = vectorInfoBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisVirusVectorContentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.vector_card;
      View vectorCard = ViewBindings.findChildViewById(rootView, id);
      if (vectorCard == null) {
        break missingId;
      }
      // A child missing inside the card throws from this nested bind, with that child's own id in
      // the message, before vector_info_box is checked.
      DiagnosisVirusVectorCardBinding binding_vectorCard = DiagnosisVirusVectorCardBinding.bind(vectorCard);

      id = R.id.vector_info_box;
      InfoBox vectorInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (vectorInfoBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DiagnosisVirusVectorContentBinding((ConstraintLayout) rootView, binding_vectorCard,
          vectorInfoBox);
    }
    // Only ids looked up directly here reach this line. Failures inside the card are reported by
    // the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
