/*
 * Renders PROGRESS items as a static full-screen progress layout, with nothing bound to them.
 */
package com.lanrotro.plantix.library.delegate;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.model.PathogensItemType;

public class ProgressItemDelegate extends PathogensItemAdapterDelegate.StaticDelegate<PathogensItem.StaticItem> {
    public ProgressItemDelegate() {
        super(R.layout.fullscreen_progress_item, PathogensItemType.PROGRESS);
    }
}
