/*
 * Binds the recommendations layout and exposes its ConstraintLayout root plus nine children as
 * final fields: a barrier, a crop icon, name and change button, an info box, a progress indicator,
 * a recommendation text, a title and a TtsMediaButton. inflate inflates and forwards to bind, and
 * bind may also be called directly with an existing tree. Lookups run in a fixed order, and the
 * first absent child aborts with an exception, so a returned binding has no null fields.
 */
package com.lanrotro.plantix.pathogen.databinding;

import com.lanrotro.plantix.pathogen.R;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class PathogenDetailsRecommendationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The barrier is only a layout helper but is still a required child, so its absence fails bind
   * like any visible view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton changeCropButton;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropName;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView recommendationItemText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PathogenDetailsRecommendationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton changeCropButton,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropName,
      @NonNull InfoBox infoBox, @NonNull CircularProgressIndicator progress,
      @NonNull TextView recommendationItemText, @NonNull TextView title,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.changeCropButton = changeCropButton;
    this.cropIcon = cropIcon;
    this.cropName = cropName;
    this.infoBox = infoBox;
    this.progress = progress;
    this.recommendationItemText = recommendationItemText;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenDetailsRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only contributes layout parameters. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.pathogen_details_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenDetailsRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before each lookup. Any null result breaks out of the block, and the
    // thrower below reads id to name the view that was missing.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.change_crop_button;
      MaterialButton changeCropButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCropButton == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      AppCompatImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.crop_name;
      TextView cropName = ViewBindings.findChildViewById(rootView, id);
      if (cropName == null) {
        break missingId;
      }

      // The id is info_Box with a capital B, and it must match the layout's id exactly for the
      // lookup to succeed.
      id = R.id.info_Box;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Each found view is cast to its field's type on assignment. A view of the wrong type under
      // an id throws ClassCastException rather than taking the missing-view path.
      id = R.id.recommendation_item_text;
      TextView recommendationItemText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationItemText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point. rootView must itself be a ConstraintLayout or
      // the cast throws.
      return new PathogenDetailsRecommendationsBinding((ConstraintLayout) rootView, barrier,
          changeCropButton, cropIcon, cropName, infoBox, progress, recommendationItemText, title,
          ttsMediaButton);
    }
    // For example, if every child up to progress resolves but recommendation_item_text does not,
    // id still holds that id here, and the message ends with its
    // package:id/recommendation_item_text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
