/*
 * Connects an AddCropDialog to its inflated layout. The constructor finds four required views by
 * id and stores them on the dialog, and wires the not-now button so a click dismisses the dialog.
 * unbind() undoes this once: it clears those view fields and detaches the button's listener, and a
 * second call throws.
 */
package com.lanrotro.plantix.home.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class AddCropDialog_ViewBinding implements Unbinder {
  public AddCropDialog target;

  public View notNowBtnView;

  @UiThread
  public AddCropDialog_ViewBinding(AddCropDialog target, View source) {
    this.target = target;

    View view;
    target.cropImage = Utils.findRequiredViewAsType(source, R.id.dialog_add_crop_icon, "field 'cropImage'", AppCompatImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_add_crop_title, "field 'titleTv'", TextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.dialog_add_crop_text, "field 'textTv'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.dialog_add_crop_addBtn, "field 'addBtn'", MaterialButton.class);
    // The not-now view is kept only so unbind can detach its listener, since the dialog has no
    // field for it. The string argument names the member in the error Utils raises if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.dialog_add_crop_notNowBtn, "method 'onNotNowClicked'");
    notNowBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCropDialog target = this.target;
    // A null target means unbind already ran, so repeating it fails loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImage = null;
    target.titleTv = null;
    target.textTv = null;
    target.addBtn = null;

    notNowBtnView.setOnClickListener(null);
    notNowBtnView = null;
  }
}
