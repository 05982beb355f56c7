package com.lanrotro.plantix.forum.ui.collection_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;

/**
 * Adapter class for the adapterView in drop down.
 * @see UserCollectionsListItemView
 */
public abstract class UserCollectionsListAdapter<T> extends CollectionsItemAdapter<T>{

    private final LayoutInflater inflater;


    /**
     * Starts with no items. Data is added later through the ArrayAdapter add methods.
     */
    public UserCollectionsListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserCollectionsListItemView view;

        // A recycled view is reused only if it is already a user item view. Otherwise the user
        // item layout is inflated without attaching it.
        if(convertView instanceof UserCollectionsListItemView) {
            view = (UserCollectionsListItemView) convertView;
        } else {
            view = (UserCollectionsListItemView) inflater.inflate(R.layout.followlist_user_item, parent, false);
        }

        fillViewInformation(view, position);

        return view;
    }

    /**
     * Fill needed view information in an given {@link UserCollectionsListItemView} for a set item position.
     * @param viewToFill An UserCollectionsListItemView for the Adapter
     * @param position The positon the UserCollectionsListItemView is needed for.
     */
    protected abstract void fillViewInformation(UserCollectionsListItemView viewToFill, int position);

}
