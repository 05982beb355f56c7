/*
 * Binds the search history row. Its layout is a single TextView that serves as both the root and
 * the text field.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ondc.R;

public final class OndcProductSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  public OndcProductSearchHistoryItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent layout params and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OndcProductSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_product_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductSearchHistoryItemBinding bind(@NonNull View rootView) {
    // Checked even though the parameter is annotated non-null, because Java callers can still pass
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed as rootView and as text, so both fields point to one object.
    TextView text = (TextView) rootView;
    return new OndcProductSearchHistoryItemBinding(text, text);
  }
}
