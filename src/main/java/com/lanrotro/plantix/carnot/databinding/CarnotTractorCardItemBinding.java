/*
 * Binds carnot_tractor_card_item, whose root is the custom CarnotTractorCardItemView containing a
 * content layout, an image, a name, a price and an embedded rating badge. inflate creates the card
 * detached and passes it to bind, which finds the plain children by id and binds the badge through
 * CarnotStarRatingBadgeBinding.bind, so a badge missing its own rating_text or star_icon makes
 * card binding fail as well.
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

import com.lanrotro.plantix.carnot.ui.CarnotTractorCardItemView;

public final class CarnotTractorCardItemBinding implements ViewBinding {
  @NonNull
  public final CarnotTractorCardItemView rootView;

  @NonNull
  public final ConstraintLayout productContent;

  @NonNull
  public final AppCompatImageView tractorImage;

  @NonNull
  public final TextView tractorName;

  @NonNull
  public final TextView tractorPrice;

  /**
   * Nested binding for the badge; its root is the tractor_rating view found inside this card.
   */
  @NonNull
  public final CarnotStarRatingBadgeBinding tractorRating;

  public CarnotTractorCardItemBinding(@NonNull CarnotTractorCardItemView rootView,
      @NonNull ConstraintLayout productContent, @NonNull AppCompatImageView tractorImage,
      @NonNull TextView tractorName, @NonNull TextView tractorPrice,
      @NonNull CarnotStarRatingBadgeBinding tractorRating) {
    this.rootView = rootView;
    this.productContent = productContent;
    this.tractorImage = tractorImage;
    this.tractorName = tractorName;
    this.tractorPrice = tractorPrice;
    this.tractorRating = tractorRating;
  }

  @Override
  @NonNull
  public CarnotTractorCardItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotTractorCardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is done only by the branch below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.carnot_tractor_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarnotTractorCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is product_content, tractor_image, tractor_name, tractor_price, tractor_rating; the
    // first null leaves the block with id set to that view.
    missingId: {
      id = R.id.product_content;
      ConstraintLayout productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.tractor_image;
      AppCompatImageView tractorImage = ViewBindings.findChildViewById(rootView, id);
      if (tractorImage == null) {
        break missingId;
      }

      id = R.id.tractor_name;
      TextView tractorName = ViewBindings.findChildViewById(rootView, id);
      if (tractorName == null) {
        break missingId;
      }

      id = R.id.tractor_price;
      TextView tractorPrice = ViewBindings.findChildViewById(rootView, id);
      if (tractorPrice == null) {
        break missingId;
      }

      id = R.id.tractor_rating;
      // Fetched as a plain View because it is not stored directly; it becomes the root handed to
      // the badge's own bind.
      View tractorRating = ViewBindings.findChildViewById(rootView, id);
      if (tractorRating == null) {
        break missingId;
      }
      // A failure inside the badge's bind throws its own NullPointerException naming the badge
      // child, not tractor_rating.
      CarnotStarRatingBadgeBinding binding_tractorRating = CarnotStarRatingBadgeBinding.bind(tractorRating);

      return new CarnotTractorCardItemBinding((CarnotTractorCardItemView) rootView, productContent,
          tractorImage, tractorName, tractorPrice, binding_tractorRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
