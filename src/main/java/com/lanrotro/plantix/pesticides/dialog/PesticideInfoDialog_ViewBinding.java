/*
 * Binds the title and body text views and the confirm button of a PesticideInfoDialog from its
 * layout, and nulls them on unbind. Unbind may run only once; after that the target is gone and a
 * repeat call throws.
 */
package com.lanrotro.plantix.pesticides.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PesticideInfoDialog_ViewBinding implements Unbinder {
    public PesticideInfoDialog target;

    public PesticideInfoDialog_ViewBinding(PesticideInfoDialog target, View source) {
        this.target = target;
        target.title = (TextView) Utils.findRequiredViewAsType(source, R.id.dialog_pesticide_info_title, "field 'title'", TextView.class);
        target.text = (TextView) Utils.findRequiredViewAsType(source, R.id.dialog_pesticide_info_text, "field 'text'", TextView.class);
        // The button is fetched as a plain View, so only its presence is checked, not its type.
        target.gotItButton = Utils.findRequiredView(source, R.id.dialog_pesticide_info_gotItBtn, "field 'gotItButton'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PesticideInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.text = null;
        target.gotItButton = null;
    }
}
