/*
 * Binds an already inflated view: only bind is offered, so a caller passes a ConstraintLayout root
 * that contains a details title, a distance text, a provider image and a provider name. bind finds
 * each by id and builds the binding only when all four exist.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarnotProviderDetailsHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView distanceToProvider;

  @NonNull
  public final AppCompatImageView providerImage;

  @NonNull
  public final TextView providerName;

  public CarnotProviderDetailsHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailsTitle, @NonNull TextView distanceToProvider,
      @NonNull AppCompatImageView providerImage, @NonNull TextView providerName) {
    this.rootView = rootView;
    this.detailsTitle = detailsTitle;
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
  public static CarnotProviderDetailsHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go details_title, distance_to_provider, provider_image, provider_name; on the first
    // null the block is left with id pointing at that view.
    missingId: {
      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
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

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new CarnotProviderDetailsHeadItemBinding((ConstraintLayout) rootView, detailsTitle,
          distanceToProvider, providerImage, providerName);
    }
    // getResourceName turns the int id into a full name, for example one ending in
    // id/provider_image, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
