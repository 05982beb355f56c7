/*
 * Binds the address-selection heading layout, a ConstraintLayout root with a title TextView and a
 * text TextView. inflate creates the view and passes it to bind, which resolves both children and
 * builds the binding only when both exist.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcAddressSelectionHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public OndcAddressSelectionHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcAddressSelectionHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_address_selection_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAddressSelectionHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run text first, then title. id always holds the ID of the last attempted lookup,
    // which after a break is the one that came back null.
    missingId: {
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

      return new OndcAddressSelectionHeadItemBinding((ConstraintLayout) rootView, text, title);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the exception
    // message, so a layout missing title reports that name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
