/*
 * Binds the answer item's merge layout. Its children are inflated straight into the parent, which
 * becomes the binding's root. The radio button is the only view looked up, and if it is absent,
 * bind throws a NullPointerException naming its resource.
 */
package com.lanrotro.plantix.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lanrotro.plantix.partner.R;

/**
 * Binding of the answer item merge layout; its root is the parent it was inflated into.
 */
public final class AnswerItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  private AnswerItemViewBinding(@NonNull View rootView, @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attach flag, inflating into a non-null parent attaches the merged children to that
    // parent, so the parent is what bind searches.
    inflater.inflate(R.layout.answer_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AnswerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The block returns on success. A break leaves id holding the missing view's ID, which the
    // exception then names. The lookup searches each child's subtree but not the root itself, and
    // it finds nothing if the root is not a ViewGroup.
    missingId: {
      id = R.id.radio_button;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new AnswerItemViewBinding((View) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
