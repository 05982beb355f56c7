/*
 * Connects SearchHistoryOverlay's four view fields to the views with matching ids under a source
 * view, failing when a required view is absent or of the wrong type. unbind() sets those fields
 * and the stored target to null, so it can succeed only once.
 */
package com.lanrotro.plantix.ui.actionbar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class SearchHistoryOverlay_ViewBinding implements Unbinder {
    public SearchHistoryOverlay target;

    public SearchHistoryOverlay_ViewBinding(SearchHistoryOverlay target, View source) {
        this.target = target;

        target.closeIcon = Utils.findRequiredView(source, R.id.searchCloseIcon, "field 'closeIcon'");
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchBox'", SearchEditText.class);
        target.searchBoxContainer = Utils.findRequiredView(source, R.id.searchViewContainer, "field 'searchBoxContainer'");
        target.history = Utils.findRequiredViewAsType(source, R.id.searchHistoryList, "field 'history'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryOverlay target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIcon = null;
        target.searchBox = null;
        target.searchBoxContainer = null;
        target.history = null;
    }
}
