/*
 * Binds the fields carousel card layout to typed fields for the card root and its six child views.
 * inflate creates the views detached from any parent, attaches them when asked, and passes the
 * root to bind. bind finds each child by id in a fixed order, and the first one not found stops
 * the search and is named in the thrown exception. The one-argument inflate skips the parent
 * entirely.
 */
package com.lanrotro.plantix.fields_ui.databinding;

import com.lanrotro.plantix.fields_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.fields_ui.UserFieldPreviewCard;

/**
 * Holds the views of a field card in the fields carousel: map preview, name, crop, place and size.
 */
public final class FieldCarouselItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropText;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final UserFieldPreviewCard fieldPreview;

  @NonNull
  public final TextView fieldPreviewText;

  @NonNull
  public final TextView sizeText;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field of a built binding
   * is null.
   */
  private FieldCarouselItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropText, @NonNull TextView fieldName,
      @NonNull UserFieldPreviewCard fieldPreview, @NonNull TextView fieldPreviewText,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.cropIcon = cropIcon;
    this.cropText = cropText;
    this.fieldName = fieldName;
    this.fieldPreview = fieldPreview;
    this.fieldPreviewText = fieldPreviewText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent only for layout parameters and
    // return the layout's own root, which bind needs; attaching happens separately just below.
    View root = inflater.inflate(R.layout.field_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found; views found earlier are dropped.
    missingId: {
      id = R.id.crop_icon;
      AppCompatImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.crop_text;
      TextView cropText = ViewBindings.findChildViewById(rootView, id);
      if (cropText == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.field_preview;
      // The lookup's generic result is cast to the custom preview card type on assignment, so a
      // view of another class under this id throws ClassCastException.
      UserFieldPreviewCard fieldPreview = ViewBindings.findChildViewById(rootView, id);
      if (fieldPreview == null) {
        break missingId;
      }

      id = R.id.field_preview_text;
      TextView fieldPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (fieldPreviewText == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new FieldCarouselItemBinding((MaterialCardView) rootView, cropIcon, cropText, fieldName,
          fieldPreview, fieldPreviewText, sizeText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
