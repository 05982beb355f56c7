/*
 * Full-width tab bar entry for one content section, holding the tab list and the selected
 * position. Identity is the section type. Content is the tab list, compared through Tab.equals by
 * position and title.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class PathogenTabsItem implements PathogenDetailItem {

    public final List<Tab> tabs;
    public final PathogenDetailItem.ContentType forType;
    /**
     * Mutable and left out of both comparisons, so changing only the selected tab does not make
     * the content differ.
     */
    public int currentTabPosition;

    public PathogenTabsItem(PathogenDetailItem.ContentType forType, List<Tab> tabs, int currentTabPosition) {
        this.forType = forType;
        this.tabs = tabs;
        this.currentTabPosition = currentTabPosition;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        return item instanceof PathogenTabsItem && forType.equals(((PathogenTabsItem) item).forType);
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        return item instanceof PathogenTabsItem && tabs.equals(((PathogenTabsItem) item).tabs);
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        return null;
    }

    public static class Tab {
        public final int title;
        public final int position;

        /**
         * Arguments come position first, then title, which is the reverse of the field order.
         */
        public Tab(int position, int title) {
            this.position = position;
            this.title = title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Tab.class != o.getClass()) return false;
            Tab tab = (Tab) o;
            // Value equality on both ints. For example, new Tab(0, t) equals a separate new Tab(0,
            // t), so two identical tab lists built separately compare equal in isSameContent.
            return position == tab.position &&
                    title == tab.title;
        }

        @Override
        public int hashCode() {
            return Objects.hash(position, title);
        }
    }
}
