/*
 * Holds the tab list and selected position for the account tab row, for list diffing. Any two
 * instances are the same item. Content matches when the tab lists are equal element by element
 * through Tab.equals. currentTabPosition is not compared, so a change of the selected position
 * alone leaves content equal.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class AccountTabsItem implements AccountItem {

    @NonNull
    public final List<Tab> tabs;
    public final int currentTabPosition;

    public AccountTabsItem(@NonNull List<Tab> tabs, int currentTabPosition) {
        this.tabs = tabs;
        this.currentTabPosition = currentTabPosition;
    }

    @Override
    public boolean isSameItem(@NonNull AccountItem other) {
        return other instanceof AccountTabsItem;
    }

    @Override
    public boolean isSameContent(@NonNull AccountItem other) {
        return other instanceof AccountTabsItem
                && tabs.equals(((AccountTabsItem) other).tabs);
    }

    @Nullable
    @Override
    public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
        // Null here, where several other rows return an empty list, so callers of
        // generatePayloadFor meet both results.
        return null;
    }

    public static class Tab {
        public final int position;
        public final CharSequence tabTitle;

        public Tab(int position, CharSequence tabTitle) {
            this.position = position;
            this.tabTitle = tabTitle;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // An exact class check, not instanceof, so a subclass instance never equals a plain
            // Tab.
            if (o == null || Tab.class != o.getClass()) return false;

            // Objects.equals lets two null titles match, so Tab(0, null) equals Tab(0, null).
            return position == ((Tab) o).position
                    && Objects.equals(tabTitle, ((Tab) o).tabTitle);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields equals compares, so equal tabs hash alike.
            return Objects.hash(position, tabTitle);
        }
    }
}
