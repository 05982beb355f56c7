/*
 * Binds an input control made of a decrease button, a text field, an increase button and a unit
 * label, all found by id under one root. inflate adds the layout's views to the caller's parent
 * and binds that parent. bind checks the four children in the order decrease, edit text, increase,
 * label. It returns them together or throws naming the first one missing. The binding only holds
 * references and attaches no listeners.
 */
package com.lanrotro.plantix.fertilizer_ui.databinding;

import com.lanrotro.plantix.fertilizer_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
public final class FertilizerValueInputViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView valueInputDecreaseBtn;

  @NonNull
  public final TextInputEditText valueInputEditText;

  @NonNull
  public final AppCompatImageView valueInputIncreaseBtn;

  @NonNull
  public final TextView valueInputUnitLabel;

  public FertilizerValueInputViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView valueInputDecreaseBtn,
      @NonNull TextInputEditText valueInputEditText,
      @NonNull AppCompatImageView valueInputIncreaseBtn, @NonNull TextView valueInputUnitLabel) {
    this.rootView = rootView;
    this.valueInputDecreaseBtn = valueInputDecreaseBtn;
    this.valueInputEditText = valueInputEditText;
    this.valueInputIncreaseBtn = valueInputIncreaseBtn;
    this.valueInputUnitLabel = valueInputUnitLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerValueInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime even though the parameter is marked @NonNull, so a null parent fails here
    // with the message parent rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No attachToRoot flag is passed, so the inflated views are added to parent. bind(parent) then
    // searches parent, which makes parent the root that getRoot returns.
    inflater.inflate(R.layout.fertilizer_value_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FertilizerValueInputViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.value_input_decreaseBtn;
      AppCompatImageView valueInputDecreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (valueInputDecreaseBtn == null) {
        break missingId;
      }

      id = R.id.value_input_editText;
      TextInputEditText valueInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueInputEditText == null) {
        break missingId;
      }

      id = R.id.value_input_increaseBtn;
      AppCompatImageView valueInputIncreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (valueInputIncreaseBtn == null) {
        break missingId;
      }

      id = R.id.value_input_unitLabel;
      TextView valueInputUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueInputUnitLabel == null) {
        break missingId;
      }

      // No cast is applied to the root, unlike the nutrient box binding, so any View containing
      // the four ids is accepted.
      return new FertilizerValueInputViewBinding(rootView, valueInputDecreaseBtn, valueInputEditText,
          valueInputIncreaseBtn, valueInputUnitLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
