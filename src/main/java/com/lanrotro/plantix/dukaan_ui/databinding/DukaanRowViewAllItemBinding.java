/*
 * Binds a "view all" row item: a MaterialCardView whose only required child is the button found
 * under R.id.button. inflate builds the layout detached, adds it to parent if asked, and passes
 * the root to bind, which returns the card and button or throws naming the missing ID.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
public final class DukaanRowViewAllItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  public DukaanRowViewAllItemBinding(@NonNull MaterialCardView rootView,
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
  public static DukaanRowViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the card itself rather than parent, so bind receives the right
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dukaan_row_view_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanRowViewAllItemBinding bind(@NonNull View rootView) {
    // With a single lookup there is nothing to fall through to, so the missing-view exception is
    // built inline.
    int id = R.id.button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DukaanRowViewAllItemBinding((MaterialCardView) rootView, button);
  }
}
