/*
 * Binds a single slide layout: a ConstraintLayout root with a guideline, an illustration and a
 * title. bind is the only factory. It resolves those three children by id and either returns the
 * holder or throws with the resource name of the first one absent.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBoardingSlideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * guideline is required just like the visible views: if it is absent, bind fails even when the
   * illustration and title are present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView slideIllustration;

  @NonNull
  public final TextView slideTitle;

  public FragmentBoardingSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView slideIllustration,
      @NonNull TextView slideTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.slideIllustration = slideIllustration;
    this.slideTitle = slideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardingSlideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups follow the order guideline, slide_illustration, slide_title, which decides which
      // id is reported when several are missing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.slide_illustration;
      AppCompatImageView slideIllustration = ViewBindings.findChildViewById(rootView, id);
      if (slideIllustration == null) {
        break missingId;
      }

      id = R.id.slide_title;
      TextView slideTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideTitle == null) {
        break missingId;
      }

      return new FragmentBoardingSlideBinding((ConstraintLayout) rootView, guideline,
          slideIllustration, slideTitle);
    }
    // For a missing slide_title, the message would end in that entry's full resource name, giving
    // the exact id to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
