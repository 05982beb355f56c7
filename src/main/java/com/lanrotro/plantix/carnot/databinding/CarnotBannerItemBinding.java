/*
 * Binds the carnot_banner_item layout: a ConstraintLayout root holding a MaterialCardView and an
 * image. inflate creates the tree and bind looks up both children by id among the root's
 * descendants, returning a binding only when each one is found.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
public final class CarnotBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final AppCompatImageView image;

  public CarnotBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bannerCard, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the layout's own root; it is added to parent afterwards only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.carnot_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarnotBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so the error below names the first missing child, checked in the order banner_card,
    // then image.
    missingId: {
      id = R.id.banner_card;
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new CarnotBannerItemBinding((ConstraintLayout) rootView, bannerCard, image);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
