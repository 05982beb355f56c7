/*
 * Fills the icon and text fields of the iconified text row's holder from the item view, and clears
 * them again in unbind, which may run only once.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class IconifiedTextDelegate$ViewHolder_ViewBinding implements Unbinder {
  public IconifiedTextDelegate.ViewHolder target;

  @UiThread
  public IconifiedTextDelegate$ViewHolder_ViewBinding(IconifiedTextDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist with matching view types, or construction throws with the field name in
    // the message.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", AppCompatImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconifiedTextDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw instead of running again.
    this.target = null;

    target.iconView = null;
    target.textTv = null;
  }
}
