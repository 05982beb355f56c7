/*
 * Renders EMPTY items by inflating a fixed layout, with nothing bound, because StaticDelegate's
 * bind does nothing.
 */
package com.lanrotro.plantix.library.delegate;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.model.PathogensItemType;

public class EmptyItemDelegate extends PathogensItemAdapterDelegate.StaticDelegate<PathogensItem.StaticItem> {
    public EmptyItemDelegate() {
        super(R.layout.pathogen_list_empty_item, PathogensItemType.EMPTY);
    }
}
