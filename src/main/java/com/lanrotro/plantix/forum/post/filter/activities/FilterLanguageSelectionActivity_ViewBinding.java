/*
 * Connects FilterLanguageSelectionActivity's searchBox and recyclerView fields to views in its
 * layout when ButterKnife.bind is called, and clears them again on unbind.
 */
package com.lanrotro.plantix.forum.post.filter.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.actionbar.ActionbarSearchBox;

public class FilterLanguageSelectionActivity_ViewBinding implements Unbinder {
    public FilterLanguageSelectionActivity target;

    @UiThread
    public FilterLanguageSelectionActivity_ViewBinding(FilterLanguageSelectionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted string names the field in that error.
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ActionbarSearchBox.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_filter_select_language_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterLanguageSelectionActivity target = this.target;
        // unbind works only once: the target reference is cleared before the fields, so a second
        // call throws instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBox = null;
        target.recyclerView = null;
    }
}
