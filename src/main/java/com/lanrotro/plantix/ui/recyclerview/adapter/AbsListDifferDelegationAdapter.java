/*
 * Connects RecyclerView to a delegate manager while an AsyncListDiffer owns the item list. Every
 * count, view-type and bind callback reads the differ's current list, so the delegates always see
 * the snapshot the differ last published. New lists go through the public differ, which diffs them
 * and posts change events back to this adapter. View holder lifecycle callbacks are forwarded to
 * the delegates unchanged.
 */
package com.lanrotro.plantix.ui.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

/**
 * Dispatches to adapter delegates and diffs its items with an {@link AsyncListDiffer}.
 *
 * @param <I> The item type.
 */
public abstract class AbsListDifferDelegationAdapter<I> extends RecyclerView.Adapter {

    /**
     * Every callback below uses this manager. Its type parameter is the whole item list because
     * delegates pick a view type from the list and a position.
     */
    public final AdapterDelegatesManager<List<I>> delegatesManager = new AdapterDelegatesManager<>();
    public final AsyncListDiffer<I> differ;

    public AbsListDifferDelegationAdapter(@NonNull DiffUtil.ItemCallback<I> diffCallback) {
        // Passing this adapter lets the differ send insert, remove, move and change notifications
        // straight to it after each diff.
        differ = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(differ.getCurrentList(), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This bind hands the delegates null payloads, while the payload overload below passes the
        // list on.
        delegatesManager.onBindViewHolder(differ.getCurrentList(), position, holder, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return delegatesManager.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onFailedToRecycleView(holder);
        // Returns false whatever the delegates do, so RecyclerView does not recycle a holder that
        // failed to recycle, such as one with transient state.
        return false;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        delegatesManager.onBindViewHolder(differ.getCurrentList(), position, holder, payloads);
    }
}
