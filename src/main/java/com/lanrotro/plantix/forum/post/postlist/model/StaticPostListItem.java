/*
 * A placeholder row with no content, identified only by its type. Any two items of the same type
 * are the same row with the same content, so it never needs a payload.
 */
package com.lanrotro.plantix.forum.post.postlist.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.forum.post.postlist.adapter.PostListChanges;

import java.util.Collection;

public class StaticPostListItem implements PostListItem {

    public final PostListItemType type;

    public StaticPostListItem(PostListItemType type) {
        this.type = type;
    }

    @NonNull
    @Override
    public PostListItemType getType() {
        return type;
    }

    @Override
    public boolean isSameContent(@NonNull PostListItem newItem) {
        return newItem.getType() == type;
    }

    @Override
    public boolean isSameItem(@NonNull PostListItem newItem) {
        return newItem.getType() == type;
    }

    @Nullable
    @Override
    public Collection<PostListChanges> generatePayloadFor(@NonNull PostListItem newItem) {
        // Null means no partial payload; the row has nothing to update in place.
        return null;
    }
}
