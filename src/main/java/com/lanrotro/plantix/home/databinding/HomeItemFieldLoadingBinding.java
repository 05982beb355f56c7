/*
 * Holds direct references to the views of the field-loading home item layout, which is a progress
 * indicator and a title text under a ConstraintLayout root. An instance comes either from inflate,
 * which builds the layout and passes its root to bind, or from bind called on a view that is
 * already inflated. bind looks up each child by id and throws at the first one it cannot find, so
 * a returned binding has every field set.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.home.R;

public final class HomeItemFieldLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator fieldsItemProgress;

  @NonNull
  public final TextView fieldsItemTitle;

  public HomeItemFieldLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator fieldsItemProgress, @NonNull TextView fieldsItemTitle) {
    this.rootView = rootView;
    this.fieldsItemProgress = fieldsItemProgress;
    this.fieldsItemTitle = fieldsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemFieldLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply layout params for
    // the root, and the explicit addView below decides attachment. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.home_item_field_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFieldLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id that was not found, so
    // the code after the block can name the missing view.
    missingId: {
      id = R.id.fields_item_progress;
      CircularProgressIndicator fieldsItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (fieldsItemProgress == null) {
        break missingId;
      }

      id = R.id.fields_item_title;
      TextView fieldsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldsItemTitle == null) {
        break missingId;
      }

      return new HomeItemFieldLoadingBinding((ConstraintLayout) rootView, fieldsItemProgress,
          fieldsItemTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a layout
    // lacking the title view ends here with a message naming fields_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
