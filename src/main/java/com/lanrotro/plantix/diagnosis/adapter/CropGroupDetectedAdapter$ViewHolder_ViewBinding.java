/*
 * Connects a CropGroupDetectedAdapter.ViewHolder to its row layout. It finds the required icon and
 * text views in the source view and stores them on the holder, and unbind drops both references
 * and the holder.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CropGroupDetectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CropGroupDetectedAdapter.ViewHolder target;

  public CropGroupDetectedAdapter$ViewHolder_ViewBinding(CropGroupDetectedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_icon, "field 'icon'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CropGroupDetectedAdapter.ViewHolder target = this.target;
    // Calling unbind twice ends here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.textView = null;
  }
}
