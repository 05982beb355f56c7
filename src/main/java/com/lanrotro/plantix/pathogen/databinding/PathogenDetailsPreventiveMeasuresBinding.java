/*
 * Holds typed references to every required child of the preventive-measures layout so callers
 * reach them without repeated id lookups. inflate builds the layout and hands the root to bind,
 * while bind alone can wrap a tree inflated elsewhere. bind resolves nine children in a fixed
 * order and throws on the first absent one, so a constructed instance never holds a null field.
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

public final class PathogenDetailsPreventiveMeasuresBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is a constraint helper rather than visible content, yet bind still requires it, so
   * removing it from the layout makes binding fail.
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
  public final TextView preventiveItemText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PathogenDetailsPreventiveMeasuresBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton changeCropButton,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropName,
      @NonNull InfoBox infoBox, @NonNull TextView preventiveItemText,
      @NonNull CircularProgressIndicator progress, @NonNull TextView title,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.changeCropButton = changeCropButton;
    this.cropIcon = cropIcon;
    this.cropName = cropName;
    this.infoBox = infoBox;
    this.preventiveItemText = preventiveItemText;
    this.progress = progress;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenDetailsPreventiveMeasuresBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only provides layout parameters. Attaching
    // happens below and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.pathogen_details_preventive_measures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenDetailsPreventiveMeasuresBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit. A null result breaks out with id
    // naming the view just tried, and the code after the block turns that id into the error
    // message.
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

      // The resource id is spelled info_Box with a capital B. The layout's id must match that
      // spelling exactly, or this lookup returns null.
      id = R.id.info_Box;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.preventive_item_text;
      TextView preventiveItemText = ViewBindings.findChildViewById(rootView, id);
      if (preventiveItemText == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      // Assigning to a TextView casts the found view. A view of some other type under this id
      // throws ClassCastException instead of being reported as missing.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null. The root cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new PathogenDetailsPreventiveMeasuresBinding((ConstraintLayout) rootView, barrier,
          changeCropButton, cropIcon, cropName, infoBox, preventiveItemText, progress, title,
          ttsMediaButton);
    }
    // This is reached only through a break. When barrier, change_crop_button and crop_icon are
    // found but crop_name is not, the name returned here has the form package:id/crop_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
