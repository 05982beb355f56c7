/*
 * Binds the amount entry widget: a text input and its TextInputLayout, plus decrease and increase
 * image views. inflate places the layout's children into the supplied parent and binds to that
 * parent, so the parent is the root. bind can also wrap any view that already contains all four
 * IDs. Lookups run in a fixed order, and the first missing one aborts with a NullPointerException
 * carrying its resource name.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class OndcOrderAmountInputViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The editable field is bound separately from its amountInputLayout wrapper, and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  /**
   * Both step controls are plain AppCompatImageView references; the binding attaches no listeners
   * to them.
   */
  @NonNull
  public final AppCompatImageView decreaseButton;

  @NonNull
  public final AppCompatImageView increaseButton;

  public OndcOrderAmountInputViewBinding(@NonNull View rootView,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull AppCompatImageView decreaseButton, @NonNull AppCompatImageView increaseButton) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderAmountInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check because parent is both the inflation target and the returned root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent and returns it, and binding then searches parent; calling inflate twice
    // on one parent adds the views again.
    inflater.inflate(R.layout.ondc_order_amount_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OndcOrderAmountInputViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The order is amount_input, amount_input_layout, decrease_button, increase_button; e.g. with
    // only increase_button missing, the first three lookups succeed and the exception names
    // increase_button.
    missingId: {
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.decrease_button;
      AppCompatImageView decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.increase_button;
      AppCompatImageView increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      return new OndcOrderAmountInputViewBinding(rootView, amountInput, amountInputLayout,
          decreaseButton, increaseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
