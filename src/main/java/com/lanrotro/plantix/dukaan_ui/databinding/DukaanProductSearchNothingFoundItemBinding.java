/*
 * Binds a row with two text views, head and text, inside a ConstraintLayout root. inflate creates
 * the row detached, adds it to parent only on request, and calls bind. bind finds head and then
 * text by ID and throws a NullPointerException naming the first one missing. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DukaanProductSearchNothingFoundItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView text;

  public DukaanProductSearchNothingFoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView head, @NonNull TextView text) {
    this.rootView = rootView;
    this.head = head;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductSearchNothingFoundItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_product_search_nothing_found_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductSearchNothingFoundItemBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried: if head is found but text is not, it equals R.id.text when the
    // break reaches the error path.
    int id;
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This line runs only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DukaanProductSearchNothingFoundItemBinding((ConstraintLayout) rootView, head,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
