/*
 * Binds carnot_provider_item: a ConstraintLayout row with a chevron icon, a distance text, a
 * provider image and a provider name. inflate creates the row detached and passes it to bind,
 * which fetches each child by id; a missing child stops binding with a NullPointerException naming
 * it. The distance_to_provider, provider_image and provider_name ids are the same ones
 * CarnotProviderDetailsHeadItemBinding looks up, and chevron takes the place of its details_title.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarnotProviderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView distanceToProvider;

  @NonNull
  public final AppCompatImageView providerImage;

  @NonNull
  public final TextView providerName;

  public CarnotProviderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView distanceToProvider,
      @NonNull AppCompatImageView providerImage, @NonNull TextView providerName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.distanceToProvider = distanceToProvider;
    this.providerImage = providerImage;
    this.providerName = providerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so bind receives the row itself; attachToParent true then
    // adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.carnot_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarnotProviderItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run chevron, distance_to_provider, provider_image, provider_name; if, say, both
    // chevron and provider_name are missing, only chevron is reported because the block is left at
    // the first failure.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.distance_to_provider;
      TextView distanceToProvider = ViewBindings.findChildViewById(rootView, id);
      if (distanceToProvider == null) {
        break missingId;
      }

      id = R.id.provider_image;
      AppCompatImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.provider_name;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      return new CarnotProviderItemBinding((ConstraintLayout) rootView, chevron,
          distanceToProvider, providerImage, providerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
