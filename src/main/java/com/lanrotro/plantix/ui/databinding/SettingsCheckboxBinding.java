/*
 * Binds a settings row with a title, descriptive text, a MaterialSwitch and a Guideline, all
 * inflated into the caller's parent. The parent then acts as the binding's root. bind looks up
 * guideline29, the switch, the text and the title in that order. All four are required, including
 * the guideline that only positions other views, and the first one missing is reported in a
 * NullPointerException.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanrotro.plantix.ui.R;

public final class SettingsCheckboxBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Kept as a required reference even though a Guideline draws nothing. Removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline29;

  /**
   * The field holding the switch is named as a checkbox, but the view it must find is a
   * MaterialSwitch.
   */
  @NonNull
  public final MaterialSwitch settingsCheckboxCheckbox;

  @NonNull
  public final TextView settingsCheckboxText;

  @NonNull
  public final TextView settingsCheckboxTitle;

  public SettingsCheckboxBinding(@NonNull View rootView, @NonNull Guideline guideline29,
      @NonNull MaterialSwitch settingsCheckboxCheckbox, @NonNull TextView settingsCheckboxText,
      @NonNull TextView settingsCheckboxTitle) {
    this.rootView = rootView;
    this.guideline29 = guideline29;
    this.settingsCheckboxCheckbox = settingsCheckboxCheckbox;
    this.settingsCheckboxText = settingsCheckboxText;
    this.settingsCheckboxTitle = settingsCheckboxTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because it would be needed both for inflation and as the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent as part of inflation, so repeated calls with the same
    // parent add another copy each time.
    inflater.inflate(R.layout.settings_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view being sought. For example, a layout
    // with the guideline and switch but no settings_checkbox_text reports settings_checkbox_text.
    missingId: {
      id = R.id.guideline29;
      Guideline guideline29 = ViewBindings.findChildViewById(rootView, id);
      if (guideline29 == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_checkbox;
      MaterialSwitch settingsCheckboxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_text;
      TextView settingsCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxText == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_title;
      TextView settingsCheckboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxTitle == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed, so every field of the returned binding is
      // non-null.
      return new SettingsCheckboxBinding(rootView, guideline29, settingsCheckboxCheckbox,
          settingsCheckboxText, settingsCheckboxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
