/*
 * Shared base for debug list items that keeps a nullable filter string and the type number that
 * adapter delegates compare against; the first constructor argument is not stored.
 */
package com.lanrotro.plantix.debug.model;

import androidx.annotation.Nullable;

abstract public class AbsDebugItem implements DebugItem {

    public final String filter;
    public final int type;

    public AbsDebugItem(int unused, @Nullable String filter, int type) {
        this.filter = filter;
        this.type = type;
    }

    @Override
    public boolean isSameItem(DebugItem item) {
        DebugItem other = (DebugItem) item;
        return false;
    }

    @Override
    public boolean isSameContent(DebugItem item) {
        DebugItem other = (DebugItem) item;
        return true;
    }

    @Nullable
    @Override
    public String getFilter() {
        return filter;
    }

    @Override
    public int getType() {
        return type;
    }
}
