/*
 * Gives typed access to the two views of the settings_input layout: a text input field and its
 * title label. inflate adds the layout's views to a caller-supplied parent and then hands that
 * parent to bind. bind looks up each required child by id and fails fast when one is absent.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.ui.R;

public final class SettingsInputBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputEditText settingsInputText;

  @NonNull
  public final TextView settingsInputTitle;

  public SettingsInputBinding(@NonNull View rootView,
      @NonNull TextInputEditText settingsInputText, @NonNull TextView settingsInputTitle) {
    this.rootView = rootView;
    this.settingsInputText = settingsInputText;
    this.settingsInputTitle = settingsInputTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so the parent is checked here
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to it. The binding's root
    // is therefore the parent itself, and bind searches the parent's subtree.
    inflater.inflate(R.layout.settings_input, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsInputBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a break leaves it naming the missing view. The
    // text field is checked first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.settings_input_text;
      TextInputEditText settingsInputText = ViewBindings.findChildViewById(rootView, id);
      if (settingsInputText == null) {
        break missingId;
      }

      id = R.id.settings_input_title;
      TextView settingsInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsInputTitle == null) {
        break missingId;
      }

      return new SettingsInputBinding((View) rootView, settingsInputText, settingsInputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
