/*
 * Binds the crop_selection_view_template layout, whose icon, name and sub-line text views are
 * inflated directly into a supplied parent, to a holder with references to those three views.
 * inflate attaches the views to parent, and bind then searches under parent, so parent becomes the
 * binding root. bind can also be called on a view that already contains them.
 */
package com.lanrotro.plantix.crop_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.crop_ui.R;

public final class CropSelectionViewTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropName;

  @NonNull
  public final TextView cropSubLineText;

  public CropSelectionViewTemplateBinding(@NonNull View rootView,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropName,
      @NonNull TextView cropSubLineText) {
    this.rootView = rootView;
    this.cropIcon = cropIcon;
    this.cropName = cropName;
    this.cropSubLineText = cropSubLineText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSelectionViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to the non-null parent rather than returning a
    // separate root, which is why bind receives parent.
    inflater.inflate(R.layout.crop_selection_view_template, parent);
    return bind(parent);
  }

  @NonNull
  public static CropSelectionViewTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, name, sub-line, and a break leaves id at the first missing
    // one, so a template lacking only crop_sub_line_text reports that ID.
    missingId: {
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

      id = R.id.crop_sub_line_text;
      TextView cropSubLineText = ViewBindings.findChildViewById(rootView, id);
      if (cropSubLineText == null) {
        break missingId;
      }

      return new CropSelectionViewTemplateBinding(rootView, cropIcon, cropName, cropSubLineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
