/*
 * Binds the field data section: a field preview card with its caption, a crop icon with label and
 * text, a size label and text, and three ConstraintLayout Barrier helpers. Barriers position other
 * views from the edges of the views they reference. bind requires them exactly as it requires the
 * visible views. The class has no inflate method, so an instance comes from bind, for example on
 * the view that FieldDetailsHeadContentBinding finds under R.id.field_data_content.
 */
package com.lanrotro.plantix.fields.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.fields.R;
import com.lanrotro.plantix.fields_ui.UserFieldPreviewCard;

public final class FieldDetailsFieldDataViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropLabel;

  @NonNull
  public final TextView cropText;

  /**
   * Barrier fields are layout helpers with no content of their own, yet a layout without these ids
   * fails bind just as one missing a TextView would.
   */
  @NonNull
  public final Barrier cropTextBottomBarrier;

  @NonNull
  public final Barrier cropTextTopBarrier;

  /**
   * The preview card is a view type from the fields_ui package; bind only finds and casts it and
   * sets no data on it.
   */
  @NonNull
  public final UserFieldPreviewCard fieldPreview;

  @NonNull
  public final Barrier fieldPreviewBarrier;

  @NonNull
  public final TextView fieldPreviewText;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TextView sizeText;

  /**
   * Stores the eleven references without checks. Parameter order follows the order in which bind
   * looks the views up.
   */
  public FieldDetailsFieldDataViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropLabel,
      @NonNull TextView cropText, @NonNull Barrier cropTextBottomBarrier,
      @NonNull Barrier cropTextTopBarrier, @NonNull UserFieldPreviewCard fieldPreview,
      @NonNull Barrier fieldPreviewBarrier, @NonNull TextView fieldPreviewText,
      @NonNull TextView sizeLabel, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.cropIcon = cropIcon;
    this.cropLabel = cropLabel;
    this.cropText = cropText;
    this.cropTextBottomBarrier = cropTextBottomBarrier;
    this.cropTextTopBarrier = cropTextTopBarrier;
    this.fieldPreview = fieldPreview;
    this.fieldPreviewBarrier = fieldPreviewBarrier;
    this.fieldPreviewText = fieldPreviewText;
    this.sizeLabel = sizeLabel;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Walks ten ids in order: the crop views first, then the preview views, then the size views. If
   * only size_text is absent, for example, all nine earlier lookups succeed and the exception
   * names size_text.
   */
  @NonNull
  public static FieldDetailsFieldDataViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.crop_icon;
      AppCompatImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.crop_label;
      TextView cropLabel = ViewBindings.findChildViewById(rootView, id);
      if (cropLabel == null) {
        break missingId;
      }

      id = R.id.crop_text;
      TextView cropText = ViewBindings.findChildViewById(rootView, id);
      if (cropText == null) {
        break missingId;
      }

      id = R.id.crop_text_bottom_barrier;
      Barrier cropTextBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cropTextBottomBarrier == null) {
        break missingId;
      }

      id = R.id.crop_text_top_barrier;
      Barrier cropTextTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cropTextTopBarrier == null) {
        break missingId;
      }

      id = R.id.field_preview;
      UserFieldPreviewCard fieldPreview = ViewBindings.findChildViewById(rootView, id);
      if (fieldPreview == null) {
        break missingId;
      }

      id = R.id.field_preview_barrier;
      Barrier fieldPreviewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldPreviewBarrier == null) {
        break missingId;
      }

      id = R.id.field_preview_text;
      TextView fieldPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (fieldPreviewText == null) {
        break missingId;
      }

      id = R.id.size_label;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found, so a missing
      // id is reported before a wrong root type.
      return new FieldDetailsFieldDataViewBinding((ConstraintLayout) rootView, cropIcon, cropLabel,
          cropText, cropTextBottomBarrier, cropTextTopBarrier, fieldPreview, fieldPreviewBarrier,
          fieldPreviewText, sizeLabel, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
