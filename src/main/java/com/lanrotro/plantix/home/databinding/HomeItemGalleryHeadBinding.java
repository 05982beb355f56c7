/*
 * Binds the gallery header home item, which is a title text and a view-all MaterialButton under a
 * ConstraintLayout root. inflate builds the tree, optionally attaches it to the parent, and hands
 * it to bind. bind resolves the title before the button and returns a binding only when both are
 * present, otherwise it throws naming the missing id.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.home.R;

public final class HomeItemGalleryHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton viewAllButton;

  public HomeItemGalleryHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.title = title;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemGalleryHeadBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params during inflation but receives the view only through addView.
    // A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.home_item_gallery_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemGalleryHeadBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. If both views are missing, only title is
    // reported, because the title is checked first.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      MaterialButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      return new HomeItemGalleryHeadBinding((ConstraintLayout) rootView, title, viewAllButton);
    }
    // The resource name produced here is the id's full package:type/entry form, used to make the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
