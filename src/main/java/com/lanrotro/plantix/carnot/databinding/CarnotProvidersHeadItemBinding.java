/*
 * Binds carnot_providers_head_item, whose whole layout is one TextView, so the binding holds just
 * that root and bind only checks it for null and casts it.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CarnotProvidersHeadItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public CarnotProvidersHeadItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotProvidersHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.carnot_providers_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarnotProvidersHeadItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView fails this cast with ClassCastException.
    return new CarnotProvidersHeadItemBinding((TextView) rootView);
  }
}
