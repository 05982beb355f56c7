/*
 * Binds the five child views of AdvisoryCreationStateLayout by resource id and releases them
 * again. The constructor fills the target's fields from the source view, and unbind reverses that
 * exactly once.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class AdvisoryCreationStateLayout_ViewBinding implements Unbinder {
  public AdvisoryCreationStateLayout target;

  public AdvisoryCreationStateLayout_ViewBinding(AdvisoryCreationStateLayout target, View source) {
    this.target = target;

    // Utils.findRequiredView* throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.crop_advisory_creation_state_layout_text, "field 'textView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.crop_advisory_creation_state_layout_title, "field 'titleTextView'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.crop_advisory_creation_state_layout_progress, "field 'progress'");
    target.illustration = Utils.findRequiredViewAsType(source, R.id.crop_advisory_creation_state_layout_illustration, "field 'illustration'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.crop_advisory_creation_state_layout_button, "field 'button'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    AdvisoryCreationStateLayout target = this.target;
    // A second unbind fails fast rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.titleTextView = null;
    target.progress = null;
    target.illustration = null;
    target.button = null;
  }
}
