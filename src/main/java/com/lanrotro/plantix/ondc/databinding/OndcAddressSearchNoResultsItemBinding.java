/*
 * Holds direct references to the illustration, text and title views of the address-search
 * no-results layout under its ConstraintLayout root. inflate builds the layout and hands it to
 * bind, which looks each child up once and throws if any is absent, so callers can then read the
 * public fields without further findViewById calls.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcAddressSearchNoResultsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public OndcAddressSearchNoResultsItemBinding(@NonNull ConstraintLayout rootView,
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
  public static OndcAddressSearchNoResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout parameters from
    // parent without adding the view. Attaching happens separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ondc_address_search_no_results_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAddressSearchNoResultsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id naming the first missing
    // view in the order illustration, text, title.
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

      return new OndcAddressSearchNoResultsItemBinding((ConstraintLayout) rootView, illustration,
          text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
