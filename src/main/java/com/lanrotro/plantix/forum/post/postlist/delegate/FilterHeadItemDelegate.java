/*
 * Renders the list's filter header row. It has a title that reads sorting or filtering, a button
 * that reports clicks to the listener, and a single-line chip group of the model's filter items.
 * Each holder owns its chip adapter. Each bind refills that adapter and enables or disables the
 * title and button.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.postlist.model.FilterHeadItemModel;
import com.lanrotro.plantix.forum.post.postlist.model.FilterItem;
import com.lanrotro.plantix.forum.post.postlist.model.PostListItemType;
import com.lanrotro.plantix.ui.view.SingleLineChipGroup;

import java.util.ArrayList;
import java.util.List;

public class FilterHeadItemDelegate extends AbsPostListItemDelegate<FilterHeadItemModel, FilterHeadItemDelegate.ViewHolder> {
    @NonNull
    public final ActionListener actionListener;

    public FilterHeadItemDelegate(@NonNull ActionListener actionListener) {
        super(R.layout.post_filter_item, PostListItemType.HEADER);
        this.actionListener = actionListener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHeadItemModel item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        // isSorting picks the sorting title; otherwise the filtering title is used.
        holder.title.setText(item.isSorting ? R.string.post_sorting_title : R.string.post_filtering_title);
        // The clicked button becomes the anchor passed to onChangeFilter.
        holder.button.setOnClickListener(actionListener::onChangeFilter);

        // Set only when it differs, so rebinding the same holder does not re-attach the adapter.
        if (holder.chipGroup.getAdapter() != holder.adapter) {
            holder.chipGroup.setAdapter(holder.adapter);
        }
        // Items are replaced, not merged, so removed filters disappear on the next bind.
        holder.adapter.items.clear();
        holder.adapter.items.addAll(item.filterItems);
        holder.adapter.notifyDataSetChanged();
        // Deactivation disables the title and button only; getChip disables the chips in every
        // case.
        boolean isEnabled = !item.isDeactivated;
        holder.title.setEnabled(isEnabled);
        holder.button.setEnabled(isEnabled);
    }

    public interface ActionListener {

        void onChangeFilter(View anchor);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * One chip adapter per holder, created before ButterKnife binds the views.
         */
        public final Adapter adapter;

        @BindView(R.id.post_filter_item_chips)
        public SingleLineChipGroup chipGroup;
        @BindView(R.id.post_filter_item_title)
        public TextView title;
        @BindView(R.id.post_filter_item_btn)
        public View button;

        public ViewHolder(View view) {
            super(view);
            this.adapter = new Adapter();
            ButterKnife.bind(this, view);
        }
    }

    public static class Adapter extends SingleLineChipGroup.Adapter {
        public final List<FilterItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Chip getChip(final int position, Chip recycled, final ViewGroup parent) {
            // Inflates a chip from the template only when there is none to reuse.
            if (recycled == null) {
                recycled = (Chip) LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_chip_template, parent, false);
            }

            FilterItem item = items.get(position);
            final Context context = parent.getContext();
            final String title = context.getString(item.labelRes);
            recycled.setText(title);
            // Every chip is disabled, so chips show the filters but do not respond to clicks.
            recycled.setEnabled(false);
            return recycled;
        }
    }
}
