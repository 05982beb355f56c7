/*
 * ButterKnife binding for EmptyScreenView. The constructor looks up the image, title and text
 * views by id in the source view and stores them on the target; unbind sets them back to null.
 */
package com.lanrotro.plantix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EmptyScreenView_ViewBinding implements Unbinder {
  public EmptyScreenView target;

  public EmptyScreenView_ViewBinding(EmptyScreenView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.empty_screen_template_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.empty_screen_template_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.empty_screen_template_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyScreenView target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.text = null;
  }
}
