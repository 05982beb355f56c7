/*
 * Fills the two indicator fields of a PageIndicatorSwitchView with views found in the given source
 * view, and nulls them again on unbind.
 */
package com.lanrotro.plantix.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public class PageIndicatorSwitchView_ViewBinding implements Unbinder {

    public PageIndicatorSwitchView target;

    public PageIndicatorSwitchView_ViewBinding(PageIndicatorSwitchView target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view found is not of the
        // requested type.
        target.indefinitePagerIndicator = Utils.findRequiredViewAsType(source, R.id.indefinitePagerIndicator, "field 'indefinitePagerIndicator'", IndefinitePagerIndicator.class);
        target.finitePagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'finitePagerIndicator'", PageIndicator.class);
    }

    @Override
    public void unbind() {
        PageIndicatorSwitchView target = this.target;
        // A second unbind throws here, because the first call clears target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indefinitePagerIndicator = null;
        target.finitePagerIndicator = null;
    }
}
