/*
 * Binds the empty-category placeholder: a ConstraintLayout root with an illustration, a title and
 * a text view. Only bind exists here, so a caller must inflate the layout itself and hand over its
 * root; bind then confirms that all three children are present.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcCategoryEmptyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public OndcCategoryEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView illustration, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout that already contains the illustration, text and title IDs
   * as descendants, because bind creates no views.
   */
  @NonNull
  public static OndcCategoryEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups go illustration, text, title, and the first missing one ends the block with id
      // set to its value.
      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OndcCategoryEmptyItemBinding((ConstraintLayout) rootView, illustration, text,
          title);
    }
    // The exception is a NullPointerException whose message carries the missing ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
