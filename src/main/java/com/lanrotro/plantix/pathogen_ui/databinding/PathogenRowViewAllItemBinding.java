/*
 * Binds a view-all card: a MaterialCardView root with one MaterialButton child. inflate builds
 * R.layout.pathogen_row_view_all_item unattached, optionally adds it to parent, and passes it to
 * bind. bind finds the button by ID and throws a NullPointerException naming that ID if it is
 * absent.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
public final class PathogenRowViewAllItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  public PathogenRowViewAllItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenRowViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps root as the card; when attachToParent is true, addView below
    // attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.pathogen_row_view_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenRowViewAllItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // With a single lookup, the missing-ID error can only ever name button.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; any other root type throws ClassCastException
      // here.
      return new PathogenRowViewAllItemBinding((MaterialCardView) rootView, button);
    }
    // Reached only when the button lookup returned null; the resource name of id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
