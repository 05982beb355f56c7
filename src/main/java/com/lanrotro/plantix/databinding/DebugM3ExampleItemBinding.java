/*
 * Gives typed access to the image and title views of the debug_m3_example_item layout, whose root
 * is a MaterialCardView. inflate creates the tree and passes its root to bind, which finds both
 * children by id or throws, naming the first one missing.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.R;

public final class DebugM3ExampleItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView title;

  public DebugM3ExampleItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false returns the card itself and not parent; attachToParent true
   * requires a non-null parent for addView.
   */
  @NonNull
  public static DebugM3ExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_m3_example_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugM3ExampleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the other item bindings, this one casts the root to MaterialCardView, so the layout
      // must keep a card at its root or this throws ClassCastException.
      return new DebugM3ExampleItemBinding((MaterialCardView) rootView, image, title);
    }
    // If image is absent, the check stops there and the message ends in id/image, even when title
    // is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
