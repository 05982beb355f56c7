/*
 * Delegate for rows that are only a fixed layout: it matches items by type, inflates its layout
 * into a plain holder and binds nothing.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.forum.post.postlist.model.PostListItem;
import com.lanrotro.plantix.forum.post.postlist.model.PostListItemType;
import com.lanrotro.plantix.forum.post.postlist.model.StaticPostListItem;

import java.util.List;

/**
 * Extends the library base directly, not AbsPostListItemDelegate, though it mirrors that class's
 * fields.
 */
public class StaticPostListItemDelegate extends AbsListItemAdapterDelegate<StaticPostListItem, PostListItem, StaticPostListItemDelegate.ViewHolder> {
    @NonNull
    public final PostListItemType type;
    public final int layoutId;

    public StaticPostListItemDelegate(int layoutId, PostListItemType type) {
        this.layoutId = layoutId;
        this.type = type;
    }

    @Override
    public boolean isForViewType(@NonNull PostListItem item, @NonNull List<PostListItem> items, int position) {
        // Uses equals where AbsPostListItemDelegate uses ==; since equals is called on type, an
        // item with a null type simply does not match.
        return type.equals(item.getType());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Gets an inflater from the parent on every create, as AbsPostListItemDelegate does.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaticPostListItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        // Static layouts have nothing to bind
    }

    /**
     * Holds only the row view; nothing is looked up in it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
