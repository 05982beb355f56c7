/*
 * Assigns the activity's two view fields from a source view and clears them again in unbind. A
 * binding can be unbound only once.
 */
package com.lanrotro.plantix.my_images;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class MyImagesActivity_ViewBinding implements Unbinder {
  public MyImagesActivity target;

  @UiThread
  public MyImagesActivity_ViewBinding(MyImagesActivity target, View source) {
    this.target = target;

    // The required lookups fail with an exception naming the field when the layout lacks the id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_images_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyScreen = Utils.findRequiredView(source, R.id.activity_my_images_screen_empty, "field 'emptyScreen'");
  }

  @Override
  public void unbind() {
    MyImagesActivity target = this.target;
    // Reaching this line means unbind was already called; target was cleared at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyScreen = null;
  }
}
