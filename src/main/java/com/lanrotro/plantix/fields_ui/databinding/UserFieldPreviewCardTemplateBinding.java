/*
 * Binds the map template of a field preview card. inflate expands the layout straight into the
 * given parent, and bind then finds the map view under that parent. The parent itself becomes the
 * binding's root.
 */
package com.lanrotro.plantix.fields_ui.databinding;

import com.lanrotro.plantix.fields_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

/**
 * Holds the map of a field preview card. The layout is a merge, so it is always inflated into its
 * parent.
 */
public final class UserFieldPreviewCardTemplateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MapView mapView;

  private UserFieldPreviewCardTemplateBinding(@NonNull View rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFieldPreviewCardTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the argument name as message, because this layout
    // can only be inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.user_field_preview_card_template, parent);
    // Inflating with a parent attaches the views to it, so bind is given the parent rather than a
    // layout root, and getRoot later returns the caller's own view group.
    return bind(parent);
  }

  @NonNull
  public static UserFieldPreviewCardTemplateBinding bind(@NonNull View rootView) {
    int id = R.id.map_view;
    MapView mapView = ViewBindings.findChildViewById(rootView, id);
    if (mapView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UserFieldPreviewCardTemplateBinding(rootView, mapView);
  }
}
