/*
 * Looks up the two text views of a language list row by id in the given root view and stores them
 * in the view holder's fields. Unbind later clears both fields, and it may run only once per
 * binding.
 */
package com.lanrotro.plantix.language.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LanguageAdapter.ViewHolder target;

    public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.previewText = Utils.findRequiredViewAsType(source, R.id.language_selection_item_previewText, "field 'previewText'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.language_selection_item_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        LanguageAdapter.ViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind hits this check
        // and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewText = null;
        target.name = null;
    }
}
