/*
 * Holds typed references to a search-bar layout whose root is a ConstraintLayout containing a
 * TextInputLayout and a TextInputEditText. inflate builds the layout unattached, optionally adds
 * it to the parent, and passes the new root to bind. bind looks up each required child by id and
 * throws as soon as one is absent.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.ui.R;

public final class ActionbarSearchBarM3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputLayout;

  public ActionbarSearchBarM3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarSearchBarM3Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without attaching the view. Parent may be null only when attachToParent is false,
    // because otherwise addView is called on it.
    View root = inflater.inflate(R.layout.actionbar_search_bar_m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSearchBarM3Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the shared error path below. Because id always holds the
    // last id tried, the message names the first missing view; a layout lacking
    // search_input_layout ends with its resource name in the "package:id/search_input_layout"
    // form.
    missingId: {
      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActionbarSearchBarM3Binding((ConstraintLayout) rootView, searchInput,
          searchInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
