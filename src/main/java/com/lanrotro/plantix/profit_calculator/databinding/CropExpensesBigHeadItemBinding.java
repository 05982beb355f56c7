/*
 * Binds a layout whose whole content is a single TextView, so the root is the only view and there
 * are no children to look up.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import com.lanrotro.plantix.profit_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CropExpensesBigHeadItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public CropExpensesBigHeadItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropExpensesBigHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. The view is added
    // afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.crop_expenses_big_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropExpensesBigHeadItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CropExpensesBigHeadItemBinding((TextView) rootView);
  }
}
