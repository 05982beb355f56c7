/*
 * Abstract ArrayAdapter base whose subclasses build their own item views and decide, for each
 * position, whether an item matches a search string.
 */
package com.lanrotro.plantix.forum.ui.collection_view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class CollectionsItemAdapter<T> extends ArrayAdapter<T> {

    public CollectionsItemAdapter(Context context, List<T> objects) {
        // Resource and text view id 0 give no default item layout, so subclasses must override
        // getView.
        super(context, 0, 0, objects);
    }

    public CollectionsItemAdapter(Context context) {
        super(context, 0);
    }

    public abstract boolean isItemRelevantForSearch(CharSequence searchString, int itemPosition);

}
