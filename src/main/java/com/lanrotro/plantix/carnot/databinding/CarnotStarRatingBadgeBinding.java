/*
 * Binds a ConstraintLayout star-rating badge with a rating text and a star icon; only bind exists,
 * so it works on a view inflated elsewhere, such as the tractor_rating child that
 * CarnotTractorCardItemBinding passes in.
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

public final class CarnotStarRatingBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final AppCompatImageView starIcon;

  public CarnotStarRatingBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ratingText, @NonNull AppCompatImageView starIcon) {
    this.rootView = rootView;
    this.ratingText = ratingText;
    this.starIcon = starIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotStarRatingBadgeBinding bind(@NonNull View rootView) {
    int id;
    // rating_text is searched before star_icon, and the first lookup that fails leaves the block
    // with id naming that view for the message below.
    missingId: {
      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.star_icon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // The badge root is cast to ConstraintLayout, so the view passed in must be the badge's own
      // root, not a parent of it.
      return new CarnotStarRatingBadgeBinding((ConstraintLayout) rootView, ratingText, starIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
