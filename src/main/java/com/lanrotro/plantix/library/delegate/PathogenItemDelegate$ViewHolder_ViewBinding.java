/*
 * Finds the pathogen row's views by id and stores them in the holder's public fields, then clears
 * them on unbind. Each lookup is required, so a layout that lacks an id, or holds a view of the
 * wrong type, fails when the holder is built instead of leaving a null field.
 */
package com.lanrotro.plantix.library.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PathogenItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenItemDelegate.ViewHolder target;

    @UiThread
    public PathogenItemDelegate$ViewHolder_ViewBinding(PathogenItemDelegate.ViewHolder target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the view is missing or
        // of the wrong type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'imageView'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text1, "field 'name'", TextView.class);
        target.preventTv = Utils.findRequiredViewAsType(source, butterknife.R.id.text2, "field 'preventTv'", TextView.class);
        target.nearbyTv = Utils.findRequiredViewAsType(source, R.id.text3, "field 'nearbyTv'", TextView.class);
        target.klass = Utils.findRequiredViewAsType(source, R.id.textClass, "field 'klass'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PathogenItemDelegate.ViewHolder target = this.target;
        // target was nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.name = null;
        target.preventTv = null;
        target.nearbyTv = null;
        target.klass = null;
    }
}
