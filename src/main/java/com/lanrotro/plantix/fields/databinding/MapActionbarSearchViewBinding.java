/*
 * Wraps a layout rooted at a ConstraintLayout that holds a search icon and a search text view, and
 * gives typed access to both. bind() looks up each child by id, icon first, and returns a binding
 * only when both are found; otherwise it throws.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapActionbarSearchViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionbarSearchIcon;

  @NonNull
  public final AppCompatTextView actionbarSearchText;

  /**
   * Stores the given views exactly as passed and checks nothing; bind() is the path that verifies
   * the views exist.
   */
  public MapActionbarSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionbarSearchIcon,
      @NonNull AppCompatTextView actionbarSearchText) {
    this.rootView = rootView;
    this.actionbarSearchIcon = actionbarSearchIcon;
    this.actionbarSearchText = actionbarSearchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActionbarSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar_search_icon;
      AppCompatImageView actionbarSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearchIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found. If the text view is missing, id stays set to
      // R.id.actionbar_search_text, so the message below names it.
      id = R.id.actionbar_search_text;
      AppCompatTextView actionbarSearchText = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearchText == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new MapActionbarSearchViewBinding((ConstraintLayout) rootView, actionbarSearchIcon,
          actionbarSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
