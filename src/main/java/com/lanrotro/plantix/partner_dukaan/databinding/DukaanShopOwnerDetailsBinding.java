/*
 * Holds typed references to the shop owner details layout, which has a title text, an owner image
 * and an owner name under a ConstraintLayout root. bind looks up each child by ID in a fixed order
 * and throws at the first one that is missing, naming that ID. If every child is found, bind casts
 * the root and passes all the views to the constructor. FragmentShopContactBinding calls this bind
 * on its owner_content child to build a nested binding.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DukaanShopOwnerDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ownerDetailsTitle;

  @NonNull
  public final AppCompatImageView ownerImage;

  @NonNull
  public final TextView ownerName;

  public DukaanShopOwnerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ownerDetailsTitle, @NonNull AppCompatImageView ownerImage,
      @NonNull TextView ownerName) {
    this.rootView = rootView;
    this.ownerDetailsTitle = ownerDetailsTitle;
    this.ownerImage = ownerImage;
    this.ownerName = ownerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view object that was given to the constructor. It does not look the
    // view up again.
    return rootView;
  }

  @NonNull
  public static DukaanShopOwnerDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only the success
    // path returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.owner_details_title;
      TextView ownerDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ownerDetailsTitle == null) {
        break missingId;
      }

      id = R.id.owner_image;
      AppCompatImageView ownerImage = ViewBindings.findChildViewById(rootView, id);
      if (ownerImage == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout. Any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new DukaanShopOwnerDetailsBinding((ConstraintLayout) rootView, ownerDetailsTitle,
          ownerImage, ownerName);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
