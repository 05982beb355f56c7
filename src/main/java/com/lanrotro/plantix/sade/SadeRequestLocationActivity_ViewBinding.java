/*
 * Binds the five views of the location-request screen onto the activity's public fields and clears
 * them again in unbind. Each lookup fails at bind time if its id is missing or the view has the
 * wrong type. No listeners are attached here; the activity sets the button's click handlers itself
 * as the screen state changes.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.sade.R;

public class SadeRequestLocationActivity_ViewBinding implements Unbinder {
  public SadeRequestLocationActivity target;

  @UiThread
  public SadeRequestLocationActivity_ViewBinding(SadeRequestLocationActivity target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.activity_sade_request_location_button, "field 'button'", MaterialButton.class);
    target.headTextView = Utils.findRequiredViewAsType(source, R.id.activity_sade_request_location_head, "field 'headTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.activity_sade_request_location_text, "field 'messageTextView'", TextView.class);
    // progress is typed only as View, so any view type with this id is accepted.
    target.progress = Utils.findRequiredView(source, R.id.activity_sade_request_location_progress, "field 'progress'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_sade_request_location_scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SadeRequestLocationActivity target = this.target;
    // Clearing is allowed once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.headTextView = null;
    target.messageTextView = null;
    target.progress = null;
    target.scrollView = null;
  }
}
