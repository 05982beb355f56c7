/*
 * Wires DebugImageDialog to its layout. The constructor looks up the six views in the source view
 * and stores them in the dialog's fields. It also sends close-button clicks to dismiss() through a
 * debouncing listener. unbind() reverses this by nulling those fields and removing the click
 * listener. It can run only once per binding.
 */
package com.lanrotro.plantix.my_images.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class DebugImageDialog_ViewBinding implements Unbinder {
  public DebugImageDialog target;

  /**
   * Kept so unbind() can detach the click listener from the close button.
   */
  public View closeBtn;

  public DebugImageDialog_ViewBinding(final DebugImageDialog target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type raises an error that names the quoted field.
    target.imageIdTv = Utils.findRequiredViewAsType(source, R.id.dialog_debug_gallery_image_id, "field 'imageIdTv'", TextView.class);
    target.imageIdCopyBtn = Utils.findRequiredViewAsType(source, R.id.dialog_debug_gallery_image_idCopy, "field 'imageIdCopyBtn'", MaterialButton.class);
    target.sessionIdTv = Utils.findRequiredViewAsType(source, R.id.dialog_debug_gallery_image_sessionId, "field 'sessionIdTv'", TextView.class);
    target.sessionIdCopyBtn = Utils.findRequiredViewAsType(source, R.id.dialog_debug_gallery_image_sessionIdCopy, "field 'sessionIdCopyBtn'", MaterialButton.class);
    target.mongoDbQueryTv = Utils.findRequiredViewAsType(source, R.id.dialog_debug_gallery_image_mongoQuery, "field 'mongoDbQueryTv'", TextView.class);
    target.mongoDbQueryCopyBtn = Utils.findRequiredViewAsType(source, R.id.dialog_debug_gallery_image_mongoQueryCopy, "field 'mongoDbQueryCopyBtn'", MaterialButton.class);
    view = Utils.findRequiredView(source, R.id.dialog_debug_gallery_image_closeBtn, "method 'dismiss'");
    closeBtn = view;
    // A debouncing listener ignores further clicks that arrive in quick succession, so dismiss()
    // is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DebugImageDialog target = this.target;
    // A second unbind() finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIdTv = null;
    target.imageIdCopyBtn = null;
    target.sessionIdTv = null;
    target.sessionIdCopyBtn = null;
    target.mongoDbQueryTv = null;
    target.mongoDbQueryCopyBtn = null;

    // Removing the listener drops the button's reference to the lambda that holds the dialog.
    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
