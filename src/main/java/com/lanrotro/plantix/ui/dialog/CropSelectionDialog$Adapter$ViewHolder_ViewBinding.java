/*
 * Binds a crop selection row's icon ImageView and text TextView to its view holder's fields,
 * checking that each view exists and has the expected type. unbind clears those fields and the
 * stored target.
 */
package com.lanrotro.plantix.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CropSelectionDialog$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public CropSelectionDialog.Adapter.ViewHolder target;

  public CropSelectionDialog$Adapter$ViewHolder_ViewBinding(
      CropSelectionDialog.Adapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropSelectionDialog.Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
