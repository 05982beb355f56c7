/*
 * Shows past search strings as a clickable RecyclerView list that can be narrowed by a typed
 * prefix. originalItems holds the full history and historyItems holds the rows on screen. Filterer
 * builds the subset from originalItems, and publishResults hands it to dispatchChanges, which
 * diffs it against the rows shown and sends row-level updates to the adapter. Tapping a row passes
 * that row's text to the OnSelectListener given to the constructor.
 */
package com.lanrotro.plantix.ui.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    public final Filterer filterer = new Filterer();
    /**
     * Rows currently displayed; only dispatchChanges replaces its contents.
     */
    public final List<String> historyItems = new ArrayList<>();
    /**
     * Full history that filtering reads from; this class never fills it, so its owner must.
     */
    public final List<String> originalItems = new ArrayList<>();
    public final OnSelectListener onSelectListener;

    public SearchHistoryAdapter(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * calculateDiff runs right away and reads the old contents of historyItems, so it must come
     * before the clear; the updates are dispatched after the swap so the adapter already reports
     * the new size when the callbacks arrive.
     */
    public final void dispatchChanges(List<String> newItems) {
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new Diff(historyItems, newItems));
        historyItems.clear();
        historyItems.addAll(newItems);
        diff.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String item = historyItems.get(position);
        ((TextView) holder.itemView).setText(item);
        // The listener captures the bound string rather than the position, so a click reports the
        // text that was shown even if the list has changed since binding.
        holder.itemView.setOnClickListener(view -> onSelectListener.onSelect(item));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder casts the row root to TextView, so this layout's root view must be a
        // TextView.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_history_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnSelectListener {
        void onSelect(String query);
    }

    public class Diff extends SimpleDiffCallback<String> {
        public Diff(List<String> old, List<String> news) {
            super(old, news);
        }

        /**
         * A string is its own identity, so equal strings count as the same row and no row can be
         * reported as changed in place.
         */
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    }

    public class Filterer extends Filter {

        /**
         * Android's Filter runs this on a worker thread. Both sides are lowercased with the
         * default locale and matched as a prefix, e.g. query "TO" over ["Tomato", "tulip", "Rose"]
         * gives ["Tomato"].
         */
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            final FilterResults filterResults = new FilterResults();
            final ArrayList<String> results = new ArrayList<>();
            for (String item : originalItems) {
                if (item.toLowerCase(Locale.getDefault()).startsWith(charSequence.toString().toLowerCase(Locale.getDefault()))) {
                    results.add(item);
                }
            }

            filterResults.values = results;
            filterResults.count = results.size();
            return filterResults;
        }

        /**
         * Called back on the UI thread, where the adapter's list may be changed.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            dispatchChanges((List<String>) filterResults.values);
        }
    }
}
