/*
 * Supplies '@' user mentions for autocomplete by observing a LiveData list of minimal user
 * profiles. loadTags registers this object as the observer against a weakly held LifecycleOwner.
 * onChanged wraps each non-null list in UserTags and forwards it to the stored callback, and
 * stopLoading unregisters. loadTags and stopLoading share the isObserving flag, so repeated loads
 * add no second registration, and the first callback stays in use until stopLoading resets the
 * flag.
 */
package com.lanrotro.plantix.forum.post.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanrotro.plantix.domain.UserProfileMinimal;
import com.lanrotro.plantix.inapplink.autocomplete.AutoCompleteItem;
import com.lanrotro.plantix.inapplink.autocomplete.TagsSource;
import com.lanrotro.plantix.inapplink.impl.UserItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserTagsSource implements TagsSource, Observer {
    /**
     * Held weakly so this source does not keep the owner alive; once the owner has been collected,
     * loadTags returns without doing anything.
     */
    public final WeakReference<LifecycleOwner> weakLifecycleOwner;
    public final LiveData<List<UserProfileMinimal>> resource;
    public OnTagsLoadCallback onTagsLoadCallback;
    public boolean isObserving;

    public UserTagsSource(LifecycleOwner lifecycleOwner, LiveData<List<UserProfileMinimal>> resource) {
        this.weakLifecycleOwner = new WeakReference<>(lifecycleOwner);
        this.resource = resource;
    }

    @Override
    public void loadTags(OnTagsLoadCallback onTagsLoadCallback) {
        LifecycleOwner lifecycleOwner = weakLifecycleOwner.get();
        if (lifecycleOwner == null) {
            return;
        }
        // Only the first call after construction or after stopLoading registers; a callback passed
        // while already observing is ignored.
        if (!isObserving) {
            isObserving = true;
            this.onTagsLoadCallback = onTagsLoadCallback;
            resource.observe(lifecycleOwner, this);
        }
    }

    @Override
    public void onChanged(Object data) {
        UserTags userTags;
        if (data != null) {
            userTags = new UserTags((List<UserProfileMinimal>) data, false);
        } else {
            userTags = new UserTags(Collections.emptyList(), false);
        }
        // A null value from the LiveData is converted but never forwarded to the callback.
        if (data != null) {
            onTagsLoadCallback.onChange(userTags);
        }
    }

    @Override
    public void stopLoading() {
        isObserving = false;
        resource.removeObserver(this);
    }

    @Override
    public char getTagToken() {
        return '@';
    }

    /**
     * Turns each UserProfileMinimal into a UserItem in the same order and exposes them as
     * autocomplete items; an empty input list gives an empty item list.
     */
    public class UserTags extends Tags {

        public final List<AutoCompleteItem> autoCompleteItems;

        public UserTags(@NonNull List<UserProfileMinimal> rawTags, boolean isTopic) {
            super(isTopic);
            ArrayList<AutoCompleteItem> users = new ArrayList<>();
            for (UserProfileMinimal userProfile : rawTags) {
                users.add(new UserItem(userProfile));
            }
            autoCompleteItems = users;
        }

        @NonNull
        @Override
        public List<AutoCompleteItem> getItems() {
            return autoCompleteItems;
        }
    }


}
