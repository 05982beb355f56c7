/*
 * Gives typed access to the user-segmentation activity layout, including three option rows that
 * each get their own nested UserSegmentationOptionBinding. inflate produces the root and defers to
 * bind, which looks up each child by id in a fixed order. If any lookup comes back null, control
 * leaves the labelled block and the error path reports the first missing id. The holder is
 * therefore only built once all eight children have been found.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class ActivityBoardingUserSegmentationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonBarrier;

  /**
   * firstOption, secondOption and thirdOption are bindings wrapped around the views with ids
   * first_option, second_option and third_option, not the views themselves.
   */
  @NonNull
  public final UserSegmentationOptionBinding firstOption;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final UserSegmentationOptionBinding secondOption;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final UserSegmentationOptionBinding thirdOption;

  @NonNull
  public final TextView title;

  public ActivityBoardingUserSegmentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull UserSegmentationOptionBinding firstOption,
      @NonNull AppCompatImageView illustration, @NonNull MaterialButton nextButton,
      @NonNull UserSegmentationOptionBinding secondOption, @NonNull MaterialButton skipButton,
      @NonNull UserSegmentationOptionBinding thirdOption, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.firstOption = firstOption;
    this.illustration = illustration;
    this.nextButton = nextButton;
    this.secondOption = secondOption;
    this.skipButton = skipButton;
    this.thirdOption = thirdOption;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoardingUserSegmentationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardingUserSegmentationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, not the parent,
    // which is what bind expects. When a parent is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.activity_boarding_user_segmentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardingUserSegmentationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block and skips the constructor, so the statements
    // after it run only when a required view is absent.
    missingId: {
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.first_option;
      View firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }
      // The option view is wrapped immediately, so the holder stores its binding and does not keep
      // the raw view.
      UserSegmentationOptionBinding binding_firstOption = UserSegmentationOptionBinding.bind(firstOption);

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.second_option;
      View secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }
      UserSegmentationOptionBinding binding_secondOption = UserSegmentationOptionBinding.bind(secondOption);

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.third_option;
      View thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }
      UserSegmentationOptionBinding binding_thirdOption = UserSegmentationOptionBinding.bind(thirdOption);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a root of
      // another class passes the lookups and fails here.
      return new ActivityBoardingUserSegmentationBinding((ConstraintLayout) rootView, buttonBarrier,
          binding_firstOption, illustration, nextButton, binding_secondOption, skipButton,
          binding_thirdOption, title);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, a
    // missing next button is reported by its next_button entry rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
