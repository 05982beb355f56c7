/*
 * Binds the result count holder's single text view by id and clears it on unbind; unbind works
 * once only, as a second call finds target null and throws.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class CropDetectedResultCountItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public CropDetectedResultCountItemDelegate.ViewHolder target;

    public CropDetectedResultCountItemDelegate$ViewHolder_ViewBinding(CropDetectedResultCountItemDelegate.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Throws if the row lacks this id or the view is not a TextView, with the quoted field
        // name in the message.
        viewHolder.textView = Utils.findRequiredViewAsType(view, R.id.crop_detected_result_count_item_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        CropDetectedResultCountItemDelegate.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.textView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
