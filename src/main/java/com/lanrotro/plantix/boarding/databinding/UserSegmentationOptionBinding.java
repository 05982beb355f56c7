/*
 * Holds typed references to one option row: its root LinearLayout, a text view and a radio button.
 * inflate creates the row from its layout and hands the root to bind. bind checks the two children
 * in order and builds the binding only when both exist; otherwise it throws with the missing id's
 * resource name.
 */
package com.lanrotro.plantix.boarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lanrotro.plantix.boarding.R;

public final class UserSegmentationOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final MaterialRadioButton radioButton;

  public UserSegmentationOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonText, @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSegmentationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself rather than parent. With
    // attachToParent true, the row is added by hand, and parent must then not be null.
    View root = inflater.inflate(R.layout.user_segmentation_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSegmentationOptionBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, the first check breaks out, so the message names button_text
    // and never radio_button.
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Both fields are non-null here because each null lookup left the block. The root cast fails
      // with ClassCastException if the layout's root is another view type.
      return new UserSegmentationOptionBinding((LinearLayout) rootView, buttonText, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
