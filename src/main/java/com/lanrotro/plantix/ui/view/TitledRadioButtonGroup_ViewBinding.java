/*
 * Assigns TitledRadioButtonGroup's title and grid fields from views found by id under source, and
 * sets them back to null on unbind.
 */
package com.lanrotro.plantix.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class TitledRadioButtonGroup_ViewBinding implements Unbinder {
  public TitledRadioButtonGroup target;

  public TitledRadioButtonGroup_ViewBinding(TitledRadioButtonGroup target, View source) {
    this.target = target;

    // Fails if the view is missing or of another type; the quoted text names the field in that
    // error.
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.template_radio_group_label, "field 'groupTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.template_radio_group, "field 'radioGroup'", DynamicGridLayout.class);
  }

  @Override
  public void unbind() {
    TitledRadioButtonGroup target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitle = null;
    target.radioGroup = null;
  }
}
