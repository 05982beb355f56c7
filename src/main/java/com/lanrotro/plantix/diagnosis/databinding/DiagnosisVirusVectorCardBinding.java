/*
 * Binds the virus-vector card, a MaterialCardView with eleven required children: a title, vector
 * name, class, text and image, a chevron, a divider, a show-more button, a plain click-target view
 * and two ConstraintLayout barriers. bind looks each child up by id in a fixed order and stops at
 * the first absent one, so a returned binding holds a view in every field. The class offers no
 * inflate method. DiagnosisVirusVectorContentBinding calls this bind on its nested card view.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.diagnosis.R;

public final class DiagnosisVirusVectorCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MaterialDivider divider;

  /**
   * Barriers only position other views in a ConstraintLayout. bind still requires this one, and
   * its absence makes bind throw like any missing widget.
   */
  @NonNull
  public final Barrier vectorBottomBarrier;

  @NonNull
  public final TextView vectorClass;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View vectorClickView;

  @NonNull
  public final AppCompatImageView vectorImage;

  @NonNull
  public final TextView vectorName;

  @NonNull
  public final MaterialButton vectorShowMoreButton;

  @NonNull
  public final TextView vectorText;

  @NonNull
  public final Barrier vectorTopBarrier;

  @NonNull
  public final TextView virusVectorCardTitle;

  public DiagnosisVirusVectorCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView chevron, @NonNull MaterialDivider divider,
      @NonNull Barrier vectorBottomBarrier, @NonNull TextView vectorClass,
      @NonNull View vectorClickView, @NonNull AppCompatImageView vectorImage,
      @NonNull TextView vectorName, @NonNull MaterialButton vectorShowMoreButton,
      @NonNull TextView vectorText, @NonNull Barrier vectorTopBarrier,
      @NonNull TextView virusVectorCardTitle) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.divider = divider;
    this.vectorBottomBarrier = vectorBottomBarrier;
    this.vectorClass = vectorClass;
    this.vectorClickView = vectorClickView;
    this.vectorImage = vectorImage;
    this.vectorName = vectorName;
    this.vectorShowMoreButton = vectorShowMoreButton;
    this.vectorText = vectorText;
    this.vectorTopBarrier = vectorTopBarrier;
    this.virusVectorCardTitle = virusVectorCardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisVirusVectorCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // The eleven lookups run in this order. For example, with chevron and divider present but
    // vector_bottom_barrier absent, id holds R.id.vector_bottom_barrier when the break leaves the
    // block. The message then names that barrier, and none of the later children are checked.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vector_bottom_barrier;
      Barrier vectorBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vectorBottomBarrier == null) {
        break missingId;
      }

      id = R.id.vector_class;
      TextView vectorClass = ViewBindings.findChildViewById(rootView, id);
      if (vectorClass == null) {
        break missingId;
      }

      id = R.id.vector_click_view;
      // Because the target type is plain View, any view carrying this id satisfies the lookup.
      // Only its absence fails.
      View vectorClickView = ViewBindings.findChildViewById(rootView, id);
      if (vectorClickView == null) {
        break missingId;
      }

      id = R.id.vector_image;
      AppCompatImageView vectorImage = ViewBindings.findChildViewById(rootView, id);
      if (vectorImage == null) {
        break missingId;
      }

      id = R.id.vector_name;
      TextView vectorName = ViewBindings.findChildViewById(rootView, id);
      if (vectorName == null) {
        break missingId;
      }

      id = R.id.vector_show_more_button;
      MaterialButton vectorShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (vectorShowMoreButton == null) {
        break missingId;
      }

      id = R.id.vector_text;
      TextView vectorText = ViewBindings.findChildViewById(rootView, id);
      if (vectorText == null) {
        break missingId;
      }

      id = R.id.vector_top_barrier;
      Barrier vectorTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vectorTopBarrier == null) {
        break missingId;
      }

      id = R.id.virus_vector_card_title;
      TextView virusVectorCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (virusVectorCardTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The cast throws ClassCastException
      // if the root is not a MaterialCardView.
      return new DiagnosisVirusVectorCardBinding((MaterialCardView) rootView, chevron, divider,
          vectorBottomBarrier, vectorClass, vectorClickView, vectorImage, vectorName,
          vectorShowMoreButton, vectorText, vectorTopBarrier, virusVectorCardTitle);
    }
    // id is the last value assigned before the break, so getResourceName yields the name of the
    // missing view rather than of any later one in the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
