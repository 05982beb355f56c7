/*
 * Binds carnot_no_providers_item, a ConstraintLayout holding an illustration image, a text and a
 * title. inflate creates the tree detached and hands its root to bind, which finds the three
 * children by id and builds the binding only if all are present.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarnotNoProvidersItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public CarnotNoProvidersItemBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static CarnotNoProvidersItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the root is added to parent only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.carnot_no_providers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarnotNoProvidersItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order illustration, text, title; the first one that returns null leaves
    // the block with id naming it, so a layout lacking both text and title reports text.
    missingId: {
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

      // The root is cast to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new CarnotNoProvidersItemBinding((ConstraintLayout) rootView, illustration, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
