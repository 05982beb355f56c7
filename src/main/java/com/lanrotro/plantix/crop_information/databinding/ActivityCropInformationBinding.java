/*
 * Wraps the crop-information screen's layout so callers get typed references to its coordinator
 * root, app bar, toolbar, progress bar, continue button, that button's container, and the nested
 * content binding. The two inflate methods build the view tree from
 * R.layout.activity_crop_information and pass its root to bind. bind looks up each required child
 * by id in a fixed order and hands the scroll-view child to CropInformationTemplateBinding.bind.
 * It then either returns an instance whose final fields are all set once, or throws naming the
 * first id it could not find.
 */
package com.lanrotro.plantix.crop_information.databinding;

import com.lanrotro.plantix.crop_information.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
public final class ActivityCropInformationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton activityCropInformationContinueBtn;

  @NonNull
  public final FrameLayout activityCropInformationCreateBtnContainer;

  @NonNull
  public final ProgressBar activityCropInformationProgress;

  /**
   * Holds a nested binding rather than a view: its root is the child with id
   * activity_crop_information_scrollView, and the template's own children are reached through it.
   */
  @NonNull
  public final CropInformationTemplateBinding activityCropInformationScrollView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityCropInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton activityCropInformationContinueBtn,
      @NonNull FrameLayout activityCropInformationCreateBtnContainer,
      @NonNull ProgressBar activityCropInformationProgress,
      @NonNull CropInformationTemplateBinding activityCropInformationScrollView,
      @NonNull AppBarLayout appBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityCropInformationContinueBtn = activityCropInformationContinueBtn;
    this.activityCropInformationCreateBtnContainer = activityCropInformationCreateBtnContainer;
    this.activityCropInformationProgress = activityCropInformationProgress;
    this.activityCropInformationScrollView = activityCropInformationScrollView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the same object bind received and cast to CoordinatorLayout, so it is the layout's
    // root view.
    return rootView;
  }

  @NonNull
  public static ActivityCropInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and the caller must add it
    // to a hierarchy, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropInformationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so the view handed to bind is the
    // layout's own root. Inflating with attach true would return the parent instead. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_crop_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. Success returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.activity_crop_information_continueBtn;
      MaterialButton activityCropInformationContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationContinueBtn == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_createBtnContainer;
      FrameLayout activityCropInformationCreateBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationCreateBtnContainer == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_progress;
      ProgressBar activityCropInformationProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationProgress == null) {
        break missingId;
      }

      id = R.id.activity_crop_information_scrollView;
      View activityCropInformationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityCropInformationScrollView == null) {
        break missingId;
      }
      // The content child gets its own binding, and that bind throws the same way for any of its
      // missing children, so the error message can name an id from the template layout.
      CropInformationTemplateBinding bindingActivityCropInformationScrollView = CropInformationTemplateBinding.bind(activityCropInformationScrollView);

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type ends in a
      // ClassCastException here.
      return new ActivityCropInformationBinding((CoordinatorLayout) rootView,
          activityCropInformationContinueBtn, activityCropInformationCreateBtnContainer,
          activityCropInformationProgress, bindingActivityCropInformationScrollView, appBar,
          toolbar);
    }
    // getResourceName turns the numeric id into its full package:id/name form; if the toolbar were
    // missing, the message would end with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
