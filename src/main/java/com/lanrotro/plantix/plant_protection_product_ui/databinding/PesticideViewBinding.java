/*
 * Wraps the views of a pesticide row whose root is a PesticideView. inflate builds the layout from
 * pesticide_view and then hands it to bind. bind finds the chevron, icon, name and type views and
 * builds a binding only if all four exist. Otherwise it throws naming the first missing id.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.plant_protection_product_ui.PesticideView;
public final class PesticideViewBinding implements ViewBinding {
  @NonNull
  public final PesticideView rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  public PesticideViewBinding(@NonNull PesticideView rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView icon,
      @NonNull TextView name, @NonNull TextView type) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.icon = icon;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public PesticideView getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated without attaching, so the parent only supplies layout
   * parameters. The root is then added to the parent by hand when attachToParent is true. Passing
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static PesticideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pesticide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in order: chevron, icon, name, type. The first one not found is the one named
   * in the exception.
   */
  @NonNull
  public static PesticideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Casting the root to PesticideView requires the layout's root element to be that class; any
      // other root type throws ClassCastException here.
      return new PesticideViewBinding((PesticideView) rootView, chevron, icon, name, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
