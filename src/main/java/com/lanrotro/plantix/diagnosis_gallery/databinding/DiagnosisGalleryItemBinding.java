/*
 * Binds one card of the diagnosis_gallery_item layout: a MaterialCardView root holding the photo,
 * date, diagnosis text, a BadgeLabelView for the stage, a chevron, delete and error icons, a
 * circular sync progress indicator and a constraint Barrier. inflate builds the tree from the
 * layout and passes it to bind. bind looks up the nine children in alphabetical ID order. It
 * either returns a binding whose public final fields reach each child, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.lanrotro.plantix.diagnosis_gallery.databinding;

import com.lanrotro.plantix.diagnosis_gallery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ui.view.BadgeLabelView;

public final class DiagnosisGalleryItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final TextView diagnosisText;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as the app's BadgeLabelView. The assignment in bind casts the found view, so a view of
   * another class under stage_text throws ClassCastException there rather than yielding null.
   */
  @NonNull
  public final BadgeLabelView stageText;

  /**
   * A constraint helper rather than a drawn widget. bind still requires it like every other field,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier stateBarrier;

  @NonNull
  public final CircularProgressIndicator syncProgress;

  public DiagnosisGalleryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView date,
      @NonNull AppCompatImageView deleteIcon, @NonNull TextView diagnosisText,
      @NonNull AppCompatImageView errorIcon, @NonNull AppCompatImageView image,
      @NonNull BadgeLabelView stageText, @NonNull Barrier stateBarrier,
      @NonNull CircularProgressIndicator syncProgress) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.date = date;
    this.deleteIcon = deleteIcon;
    this.diagnosisText = diagnosisText;
    this.errorIcon = errorIcon;
    this.image = image;
    this.stageText = stageText;
    this.stateBarrier = stateBarrier;
    this.syncProgress = syncProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the card, but the view is attached only when
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.diagnosis_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is overwritten before each lookup, so whichever check breaks out leaves id
    // holding the ID it failed on.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.diagnosis_text;
      TextView diagnosisText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisText == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.image;
      // image is searched among the card's children, so it resolves independently of the empty
      // view's own R.id.image.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stage_text;
      BadgeLabelView stageText = ViewBindings.findChildViewById(rootView, id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.state_barrier;
      Barrier stateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (stateBarrier == null) {
        break missingId;
      }

      id = R.id.sync_progress;
      CircularProgressIndicator syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a MaterialCardView.
      return new DiagnosisGalleryItemBinding((MaterialCardView) rootView, chevron, date,
          deleteIcon, diagnosisText, errorIcon, image, stageText, stateBarrier, syncProgress);
    }
    // Example: if the layout lacked sync_progress, the eight earlier lookups pass and id ends at
    // R.id.sync_progress. The message then reads "Missing required view with ID: " followed by a
    // name ending in :id/sync_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
