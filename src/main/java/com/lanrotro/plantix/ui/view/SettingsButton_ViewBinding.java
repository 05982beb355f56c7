/*
 * ButterKnife binding that assigns SettingsButton's title and text views from the source view and
 * clears them on unbind. A second unbind throws IllegalStateException.
 */
package com.lanrotro.plantix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class SettingsButton_ViewBinding implements Unbinder {
  public SettingsButton target;

  @UiThread
  public SettingsButton_ViewBinding(SettingsButton target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws IllegalStateException naming the
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.settings_button_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.settings_button_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
  }
}
