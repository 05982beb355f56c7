/*
 * Assigns and releases the buttonOk field of a PathogenNotTranslatedDialog. The constructor looks
 * the button up in the source view and stores it in the target, and unbind() clears both the
 * target reference and that field.
 */
package com.lanrotro.plantix.library.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PathogenNotTranslatedDialog_ViewBinding implements Unbinder {
  public PathogenNotTranslatedDialog target;

  @UiThread
  public PathogenNotTranslatedDialog_ViewBinding(PathogenNotTranslatedDialog target, View source) {
    this.target = target;

    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.buttonOk, "field 'buttonOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathogenNotTranslatedDialog target = this.target;
    // A second unbind() call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOk = null;
  }
}
