/*
 * Fills the view fields of a MyImagesAdapter.ViewHolder from its row by view id and clears them
 * again on unbind. Each lookup is optional and leaves its field null when the row lacks that id,
 * so one holder class serves layouts that hold only some of these views.
 */
package com.lanrotro.plantix.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;

public class MyImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyImagesAdapter.ViewHolder target;

  @UiThread
  public MyImagesAdapter$ViewHolder_ViewBinding(MyImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.headerText, "field 'header'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.caption = Utils.findOptionalViewAsType(source, R.id.imageCaption, "field 'caption'", TextView.class);
    target.innerContent = source.findViewById(R.id.innerContent);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the reference is dropped so its fields can still be
    // cleared; a second unbind finds target null and throws.
    MyImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.header = null;
    target.image = null;
    target.caption = null;
    target.innerContent = null;
  }
}
