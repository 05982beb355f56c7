/*
 * Binds the target crop template into a caller-supplied parent, which becomes the binding root,
 * and exposes the crop's icon and name, the expand controls and the ChipGroup of target pathogens
 * as final fields. inflate adds the template's content into parent and then binds parent itself,
 * so every lookup searches beneath the caller's view. bind also works alone on any view that
 * already holds all six children; the first one missing raises a NullPointerException with its
 * resource name.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
public final class PppDetailsTargetCropTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropName;

  @NonNull
  public final View expandClickView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ChipGroup targetPathogens;

  public PppDetailsTargetCropTemplateBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropName,
      @NonNull View expandClickView, @NonNull AppCompatImageView expandIcon,
      @NonNull ChipGroup targetPathogens) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cropIcon = cropIcon;
    this.cropName = cropName;
    this.expandClickView = expandClickView;
    this.expandIcon = expandIcon;
    this.targetPathogens = targetPathogens;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsTargetCropTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime, so a null parent is rejected here before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the content to parent and returns
    // parent, so the return value is ignored and parent is bound.
    inflater.inflate(R.layout.ppp_details_target_crop_template, parent);
    return bind(parent);
  }

  @NonNull
  public static PppDetailsTargetCropTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      // expandClickView is fetched as a plain View, so a view of any type with this id satisfies
      // the lookup.
      id = R.id.expand_click_view;
      View expandClickView = ViewBindings.findChildViewById(rootView, id);
      if (expandClickView == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.target_pathogens;
      ChipGroup targetPathogens = ViewBindings.findChildViewById(rootView, id);
      if (targetPathogens == null) {
        break missingId;
      }

      // No cast is needed because the root stays a plain View, matching whatever parent was given.
      return new PppDetailsTargetCropTemplateBinding(rootView, barrier, cropIcon, cropName,
          expandClickView, expandIcon, targetPathogens);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
