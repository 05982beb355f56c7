/*
 * Wires a CropModelDelegate view holder to its layout. The constructor looks up the icon and text
 * views by id and stores them on the holder, failing if either is absent, and unbind clears both
 * fields.
 */
package com.lanrotro.plantix.forum.post.filter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CropModelDelegate$ViewHolder_ViewBinding implements Unbinder {
  public CropModelDelegate.ViewHolder target;

  @UiThread
  public CropModelDelegate$ViewHolder_ViewBinding(CropModelDelegate.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropModelDelegate.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
