/*
 * Defines a post-list row as something the list differ can compare and turn into change payloads,
 * with a type for picking its view. The shared constants are the placeholder rows, which match by
 * type alone.
 */
package com.lanrotro.plantix.forum.post.postlist.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.forum.post.postlist.adapter.PostListChanges;
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

public interface PostListItem extends SimpleDiffCallback.DiffComparable<PostListItem>,
        PayloadDiffCallback.PayloadGenerator<PostListItem, PostListChanges> {

    StaticPostListItem NOT_REACHABLE = new StaticPostListItem(PostListItemType.NOT_REACHABLE);
    StaticPostListItem LOADING = new StaticPostListItem(PostListItemType.LOADING);
    StaticPostListItem EMPTY = new StaticPostListItem(PostListItemType.EMPTY);
    StaticPostListItem CREATE_POST = new StaticPostListItem(PostListItemType.CREATE_POST);

    @NonNull
    PostListItemType getType();

}
