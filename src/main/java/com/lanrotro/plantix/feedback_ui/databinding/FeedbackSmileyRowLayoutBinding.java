/*
 * Binds the smiley row: three FeedbackSmileyUnitView children (negative, neutral, positive), two
 * scale AppCompatTextViews, a Barrier and a Flow. inflate puts the layout's content into a
 * caller-supplied parent and then binds that parent, so the binding's root is the parent rather
 * than a newly made view. bind checks the seven ids in a fixed order. It throws a
 * NullPointerException naming the first absent id.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.feedback_ui.FeedbackSmileyUnitView;
import com.lanrotro.plantix.feedback_ui.R;

public final class FeedbackSmileyRowLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, typically the parent from
   * inflate. No cast is applied, and getRoot returns no narrower type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FeedbackSmileyUnitView negativeSmiley;

  @NonNull
  public final FeedbackSmileyUnitView neutralSmiley;

  @NonNull
  public final FeedbackSmileyUnitView positiveSmiley;

  @NonNull
  public final AppCompatTextView scaleFromText;

  /**
   * Barrier and Flow are ConstraintLayout helper views. They carry ids and are found like any
   * other child, so either one being absent also fails bind.
   */
  @NonNull
  public final Barrier scaleTextBarrier;

  @NonNull
  public final AppCompatTextView scaleToText;

  @NonNull
  public final Flow smileyFlow;

  public FeedbackSmileyRowLayoutBinding(@NonNull View rootView,
      @NonNull FeedbackSmileyUnitView negativeSmiley,
      @NonNull FeedbackSmileyUnitView neutralSmiley,
      @NonNull FeedbackSmileyUnitView positiveSmiley, @NonNull AppCompatTextView scaleFromText,
      @NonNull Barrier scaleTextBarrier, @NonNull AppCompatTextView scaleToText,
      @NonNull Flow smileyFlow) {
    this.rootView = rootView;
    this.negativeSmiley = negativeSmiley;
    this.neutralSmiley = neutralSmiley;
    this.positiveSmiley = positiveSmiley;
    this.scaleFromText = scaleFromText;
    this.scaleTextBarrier = scaleTextBarrier;
    this.scaleToText = scaleToText;
    this.smileyFlow = smileyFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSmileyRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the name "parent" before anything is inflated. The two-argument inflate
    // attaches to this parent, and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored. Because bind(parent) searches all of parent's descendants, the
    // ids are found wherever the inflated content lands beneath it.
    inflater.inflate(R.layout.feedback_smiley_row_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedbackSmileyRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.negative_smiley;
      FeedbackSmileyUnitView negativeSmiley = ViewBindings.findChildViewById(rootView, id);
      if (negativeSmiley == null) {
        break missingId;
      }

      id = R.id.neutral_smiley;
      FeedbackSmileyUnitView neutralSmiley = ViewBindings.findChildViewById(rootView, id);
      if (neutralSmiley == null) {
        break missingId;
      }

      id = R.id.positive_smiley;
      FeedbackSmileyUnitView positiveSmiley = ViewBindings.findChildViewById(rootView, id);
      if (positiveSmiley == null) {
        break missingId;
      }

      id = R.id.scale_from_text;
      AppCompatTextView scaleFromText = ViewBindings.findChildViewById(rootView, id);
      if (scaleFromText == null) {
        break missingId;
      }

      id = R.id.scale_text_barrier;
      Barrier scaleTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scaleTextBarrier == null) {
        break missingId;
      }

      id = R.id.scale_to_text;
      AppCompatTextView scaleToText = ViewBindings.findChildViewById(rootView, id);
      if (scaleToText == null) {
        break missingId;
      }

      id = R.id.smiley_flow;
      Flow smileyFlow = ViewBindings.findChildViewById(rootView, id);
      if (smileyFlow == null) {
        break missingId;
      }

      // Example: if only scale_text_barrier is absent, the lookups pass negative_smiley through
      // scale_from_text and then break with id at the barrier. The message names
      // scale_text_barrier, and scale_to_text and smiley_flow are never searched.
      return new FeedbackSmileyRowLayoutBinding(rootView, negativeSmiley, neutralSmiley,
          positiveSmiley, scaleFromText, scaleTextBarrier, scaleToText, smileyFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
