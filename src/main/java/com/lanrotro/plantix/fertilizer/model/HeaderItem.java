/*
 * Wraps a string resource id as a section header row; headers match each other by type alone,
 * count as changed only when the resource id differs, and never supply a payload.
 */
package com.lanrotro.plantix.fertilizer.model;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.Collection;
import java.util.Collections;

public class HeaderItem implements NpkCalculatorItem {

    public final @StringRes int head;

    /**
     * head must be a string resource id; equality is by that integer.
     */
    public HeaderItem(@StringRes int head) {
        this.head = head;
    }

    @Override
    public Collection<Integer> generatePayloadFor(@NonNull NpkCalculatorItem oldItem) {
        return Collections.emptyList();
    }

    @Override
    public boolean isSameContent(@NonNull NpkCalculatorItem oldItem) {
        return oldItem instanceof HeaderItem &&
                head == ((HeaderItem) oldItem).head;
    }

    @Override
    public boolean isSameItem(@NonNull NpkCalculatorItem oldItem) {
        return oldItem instanceof HeaderItem;
    }

    @Override
    public int getContentType() {
        return CONTENT_HEADER;
    }
}
