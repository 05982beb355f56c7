/*
 * Binds carnot_provider_description_view, whose root is the custom CarnotProviderDescriptionView
 * holding a collapse button, a text and a title. inflate produces the tree detached from any
 * parent and passes its root to bind; bind locates the three children by id and throws, naming the
 * first absent one, when any is missing.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.carnot.ui.CarnotProviderDescriptionView;

public final class CarnotProviderDescriptionViewBinding implements ViewBinding {
  @NonNull
  public final CarnotProviderDescriptionView rootView;

  @NonNull
  public final MaterialButton collapseButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView title;

  public CarnotProviderDescriptionViewBinding(@NonNull CarnotProviderDescriptionView rootView,
      @NonNull MaterialButton collapseButton, @NonNull TextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CarnotProviderDescriptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotProviderDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params; adding to it is left
    // to the attachToParent branch.
    View root = inflater.inflate(R.layout.carnot_provider_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarnotProviderDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    // collapse_button is looked up first, then text, then title; id keeps the last attempted id,
    // so leaving the block reports exactly the view that was not found.
    missingId: {
      id = R.id.collapse_button;
      MaterialButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to CarnotProviderDescriptionView ties this binding to layouts whose root
      // is that custom view.
      return new CarnotProviderDescriptionViewBinding((CarnotProviderDescriptionView) rootView,
          collapseButton, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
