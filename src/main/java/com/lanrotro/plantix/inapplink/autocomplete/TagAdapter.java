/*
 * A list adapter and filter for tag suggestions. Tag sources are registered per trigger character.
 * The tokenizer switches currentTagsSource and calls updateList and loadTags, whose callback
 * onTagsLoaded shows a single progress row while loading and the loaded items afterwards.
 * originItems holds the full list and is guarded by mLock because filtering reads it on a
 * background thread, while filteredItems is what the dropdown shows and is rebuilt by updateList
 * and publishResults.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.inapplink.impl.ProgressItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TagAdapter extends BaseAdapter implements Filterable {
    public final Object mLock = new Object();

    public final Map<Character, TagsSource> tagsSources = new HashMap<>();
    public TagsSource currentTagsSource;

    public final List<AutoCompleteItem> originItems;
    public final List<AutoCompleteItem> filteredItems;
    public TagFilter filter;
    public boolean isLoading;
    public final List<AutoCompleteItem> progressItem = Collections.singletonList(new ProgressItem());

    /**
     * Position of the last item requested through getItem.
     */
    public int currentItemPos;

    public TagAdapter() {
        originItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        filter = new TagFilter();
    }

    public final void updateList(List<AutoCompleteItem> items) {
        synchronized (mLock) {
            originItems.clear();
            originItems.addAll(items);
        }
        filteredItems.clear();
        filteredItems.addAll(originItems);
        this.notifyDataSetChanged();

        // The last query is reapplied so new items stay filtered to what the user typed; before
        // any filter has run it is null and the full list stays.
        if (!TextUtils.isEmpty(filter.lastQuery)) {
            filter.filter(filter.lastQuery);
        } else {
            this.notifyDataSetChanged();
        }
    }

    public void onTagsLoaded(TagsSource.Tags tags) {
        if (tags.isLoading) {
            // Only the first loading update swaps in the progress row, so repeated loading updates
            // do not rebuild the list.
            if (!isLoading) {
                isLoading = true;
                updateList(progressItem);
            }
        } else {
            List<AutoCompleteItem> items = tags.getItems();
            isLoading = false;
            updateList(items);
        }
    }


    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        currentItemPos = position;
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id reported for a row is its item type, so rows of the same type share an id.
        return filteredItems.get(position).getItemType();
    }

    @Override
    public boolean isEnabled(int position) {
        // While loading, no row, including the progress row, can be picked.
        return !isLoading;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AutoCompleteItem autoCompleteItem = filteredItems.get(position);
        // A recycled progress view is never reused, and a progress item always gets a fresh view,
        // so every item gets its own layout.
        if (convertView == null || convertView.getId() == R.id.view_auto_complete_progress
                || autoCompleteItem instanceof ProgressItem) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(autoCompleteItem.getLayout(), parent, false);
        }
        // The row layout receives the last published query as the current tag text.
        autoCompleteItem.applyOnLayout(convertView, position, filter.lastQuery);
        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    public final class TagFilter extends Filter {

        public CharSequence lastQuery;

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            final FilterResults results = new FilterResults();

            if (prefix == null || prefix.length() == 0) {
                ArrayList<AutoCompleteItem> list;
                synchronized (mLock) {
                    list = new ArrayList<>(originItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // The query is lowercased with the default locale before each item's matchesText.
                final String prefixString = prefix.toString().toLowerCase(Locale.getDefault());

                ArrayList<AutoCompleteItem> list;
                synchronized (mLock) {
                    list = new ArrayList<>(originItems);
                }

                final int count = list.size();
                // A lone progress item is kept unfiltered so the spinner stays visible whatever
                // was typed.
                if (count == 1 && list.get(0) instanceof ProgressItem) {
                    results.values = list;
                    results.count = count;
                } else {
                    final ArrayList<AutoCompleteItem> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        final AutoCompleteItem value = list.get(i);

                        if (value.matchesText(prefixString)) {
                            newValues.add(value);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // updateList later reapplies the constraint stored here.
            lastQuery = constraint;
            filteredItems.clear();
            filteredItems.addAll((List<AutoCompleteItem>) results.values);
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                // Zero matches, for example a query that no item matches, invalidates the dataset
                // rather than only notifying a change.
                notifyDataSetInvalidated();
            }
        }
    }
}
