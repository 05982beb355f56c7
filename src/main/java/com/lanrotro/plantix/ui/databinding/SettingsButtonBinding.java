/*
 * Binds a settings button with a title and a text view inflated into a parent from the caller,
 * which then serves as the binding's root. bind requires both text views and throws a
 * NullPointerException naming the first one it cannot find, so a partly built binding is never
 * returned.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.R;

public final class SettingsButtonBinding implements ViewBinding {
  /**
   * Set to the parent handed to inflate, since the layout's views are added to it rather than
   * wrapped in a new root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView settingsButtonText;

  @NonNull
  public final TextView settingsButtonTitle;

  public SettingsButtonBinding(@NonNull View rootView, @NonNull TextView settingsButtonText,
      @NonNull TextView settingsButtonTitle) {
    this.rootView = rootView;
    this.settingsButtonText = settingsButtonText;
    this.settingsButtonTitle = settingsButtonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent explicitly, because the annotation does not enforce non-null at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent. Binding parent next lets the lookups reach them.
    inflater.inflate(R.layout.settings_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsButtonBinding bind(@NonNull View rootView) {
    int id;
    // settings_button_text is checked before settings_button_title. If only the title exists, the
    // error names settings_button_text.
    missingId: {
      id = R.id.settings_button_text;
      TextView settingsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonText == null) {
        break missingId;
      }

      id = R.id.settings_button_title;
      TextView settingsButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonTitle == null) {
        break missingId;
      }

      return new SettingsButtonBinding(rootView, settingsButtonText, settingsButtonTitle);
    }
    // id still holds the lookup that returned null when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
