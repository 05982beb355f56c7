package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

public final class PathogenDetailsItemsBuilder {
    /**
     * Collects the tabs and their content for one tab group, identified by tabsContentType.
     */
    public static class TabContentBuilder {
        /**
         * Not filled by this class; callers add tabs directly.
         */
        public final List<PathogenTabsItem.Tab> tabs = new ArrayList<>();
        public final List<PathogenDetailItem> tabContentList = new ArrayList<>();
        public final PathogenDetailItem.ContentType tabsContentType;

        public TabContentBuilder(PathogenDetailItem.ContentType tabsContentType) {
            this.tabsContentType = tabsContentType;
        }

        /**
         * Adds a sub-headed text given as text; returns this for chaining.
         */
        public TabContentBuilder addSubHeadedTextContent(PathogenDetailItem.ContentType contentType, @StringRes int subHeadTextResId, CharSequence textSequence) {
            tabContentList.add(new SubHeadedTextItem(contentType, subHeadTextResId, textSequence));
            return this;
        }

        /**
         * Adds a sub-headed text given as a string resource; returns this for chaining.
         */
        public TabContentBuilder addSubHeadedTextContent(PathogenDetailItem.ContentType contentType, @StringRes int subHeadTextResId, @StringRes int textResId) {
            tabContentList.add(new SubHeadedTextItem(contentType, subHeadTextResId, textResId));
            return this;
        }
    }
}
