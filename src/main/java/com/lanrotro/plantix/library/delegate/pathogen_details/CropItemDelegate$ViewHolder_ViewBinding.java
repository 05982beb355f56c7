/*
 * Binds and clears the icon and label fields of CropItemDelegate.ViewHolder, which
 * ButterKnife.bind looks up from the holder's constructor.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CropItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public CropItemDelegate.ViewHolder target;

  @UiThread
  public CropItemDelegate$ViewHolder_ViewBinding(CropItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the inflated row or has the wrong view
    // type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CropItemDelegate.ViewHolder target = this.target;
    // unbind may run only once: the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
