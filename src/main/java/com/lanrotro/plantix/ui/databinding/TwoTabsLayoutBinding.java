package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.R;

/**
 * Binds the two_tabs_layout views: two tab labels and a separate background view, presumably the
 * one that marks the selected tab. inflate inflates the layout into a required parent and binds
 * against that parent. bind resolves the three views in a fixed order. If any lookup returns null,
 * it throws an exception carrying the resource name of that view.
 */
public final class TwoTabsLayoutBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final TextView firstTabButton;

  @NonNull
  public final TextView secondTabButton;

  @NonNull
  public final View selectBackground;

  public TwoTabsLayoutBinding(@NonNull View rootView, @NonNull TextView firstTabButton,
      @NonNull TextView secondTabButton, @NonNull View selectBackground) {
    this.rootView = rootView;
    this.firstTabButton = firstTabButton;
    this.secondTabButton = secondTabButton;
    this.selectBackground = selectBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with an exception named after the argument, before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into the parent attaches the new views to it, so the parent, not a freshly created
    // view, becomes the binding's root.
    inflater.inflate(R.layout.two_tabs_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static TwoTabsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Leaving the labeled block early skips the
    // constructor and reaches the error path with the failing id still in place. Lookup order is
    // first tab, second tab, then background.
    missingId: {
      id = R.id.first_tab_button;
      TextView firstTabButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTabButton == null) {
        break missingId;
      }

      id = R.id.second_tab_button;
      TextView secondTabButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTabButton == null) {
        break missingId;
      }

      id = R.id.select_background;
      View selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      return new TwoTabsLayoutBinding((View) rootView, firstTabButton, secondTabButton,
          selectBackground);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
