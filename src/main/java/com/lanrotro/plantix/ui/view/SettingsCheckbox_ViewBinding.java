/*
 * ButterKnife binding for SettingsCheckbox: it finds the title, the text and the checkBox switch.
 * It also makes a click on the settings_checkbox_click view flip that switch. unbind clears the
 * fields and detaches the click listener.
 */
package com.lanrotro.plantix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class SettingsCheckbox_ViewBinding implements Unbinder {
  public SettingsCheckbox target;

  public View view7f0a0425;

  @UiThread
  public SettingsCheckbox_ViewBinding(final SettingsCheckbox target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.settings_checkbox_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.settings_checkbox_text, "field 'text'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.settings_checkbox_checkbox, "field 'checkBox'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.settings_checkbox_click, "method 'onClicked'");
    // Kept here because the clicked view is not a field on target, and unbind still has to remove
    // its listener.
    view7f0a0425 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // toggle flips the checked state, which fires the switch's own checked-change listeners.
          target.checkBox.toggle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsCheckbox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.checkBox = null;

    // Removing the listener frees the clicked view from its reference to target.
    view7f0a0425.setOnClickListener(null);
    view7f0a0425 = null;
  }
}
