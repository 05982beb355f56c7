package com.lanrotro.plantix.forum.ui.collection_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter class for the adapterView in drop down.
 * @see TagCollectionsListItemView
 */
public abstract class TagCollectionsListAdapter<T> extends CollectionsItemAdapter<T> {

    private final LayoutInflater inflater;


    /**
     * The items come from the given list. Views come only from getView, because no layout resource
     * is handed to the base adapter.
     */
    public TagCollectionsListAdapter(Context context, List<T> objects) {
        super(context, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, ViewGroup parent) {
        TagCollectionsListItemView view;

        // A recycled view is reused only if it is already a tag item view. Otherwise a new one is
        // inflated without attaching it, so the caller adds it.
        if(convertView instanceof TagCollectionsListItemView) {
            view = (TagCollectionsListItemView) convertView;
        } else {
            view = (TagCollectionsListItemView) inflater.inflate(R.layout.followlist_tag_item, parent, false);
        }

        fillViewInformation(view, position);

        return view;
    }

    /**
     * Fill needed view information in an given {@link TagCollectionsListItemView} for a set item position.
     * @param viewToFill An TagCollectionsListItemView for the Adapter
     * @param position The positon the TagCollectionsListItemView is needed for.
     */
    protected abstract void fillViewInformation(TagCollectionsListItemView viewToFill, int position);

    /**
     * Every add re-sorts the data, so items stay ordered by getCompare.
     */
    @Override
    public void add(T object) {
        super.add(object);

        sortInnterDataSet();
    }

    private void sortInnterDataSet() {
        Comparator<T> comparator = getCompare();

        if(comparator != null) {
            // ArrayAdapter.sort notifies observers too, so one add can cause more than one change
            // notification.
            super.sort(comparator);
        }
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        super.addAll(collection);

        sortInnterDataSet();
    }

    @Override
    public void addAll(T ... items) {
        super.addAll(items);

        sortInnterDataSet();
    }

    /**
     * Returning null keeps the items in insertion order.
     */
    protected abstract Comparator<T> getCompare();



}
