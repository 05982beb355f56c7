/*
 * Models the filter header row of the post list and tells the list differ how it relates to a
 * newer row. Any two headers count as the same row. Content differs when either flag or the filter
 * list differs. A changed header yields a TEXT payload, so it can be rebound in place.
 */
package com.lanrotro.plantix.forum.post.postlist.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.forum.post.postlist.adapter.PostListChanges;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FilterHeadItemModel implements PostListItem {

    public final List<FilterItem> filterItems;
    /**
     * Can change after construction and is part of content equality, so flipping it makes the next
     * diff see changed content.
     */
    public boolean isDeactivated;
    public final boolean isSorting;

    public FilterHeadItemModel(List<FilterItem> filterItems, boolean isSorting) {
        this.filterItems = filterItems;
        this.isSorting = isSorting;
    }

    @Nullable
    @Override
    public Collection<PostListChanges> generatePayloadFor(@NonNull PostListItem newItem) {
        // Header-to-header always reports TEXT, whatever actually changed; other item kinds get
        // null, meaning no partial payload.
        if (newItem instanceof FilterHeadItemModel) {
            return Collections.singleton(PostListChanges.TEXT);
        }
        return null;
    }

    @NonNull
    @Override
    public PostListItemType getType() {
        return PostListItemType.HEADER;
    }

    /**
     * Content equality covers the deactivated flag, the sorting flag and the filter list
     * (element-wise, through FilterItem.equals).
     */
    @Override
    public boolean isSameContent(@NonNull PostListItem newItem) {
        if (newItem instanceof FilterHeadItemModel) {
            final FilterHeadItemModel otherHeader = (FilterHeadItemModel) newItem;
            return isDeactivated == otherHeader.isDeactivated
                    && isSorting == otherHeader.isSorting
                    && filterItems.equals(otherHeader.filterItems);
        } else {
            return false;
        }
    }

    @Override
    public boolean isSameItem(@NonNull PostListItem newItem) {
        return newItem instanceof FilterHeadItemModel;
    }
}
