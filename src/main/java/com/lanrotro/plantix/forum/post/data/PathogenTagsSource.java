/*
 * Supplies pathogen tags for autocompletion by observing a LiveData of a network-bound resource
 * and turning each emission into a Tags result for the stored callback. loadTags starts observing
 * once, bound to a weakly held lifecycle owner, and keeps the callback. onChanged maps the
 * success, loading, empty and failure states. Both a failure and stopLoading remove the observer
 * and clear isObserving, so a later loadTags call can start again. The owner is held through a
 * WeakReference, so this source does not keep it reachable.
 */
package com.lanrotro.plantix.forum.post.data;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanrotro.plantix.domain.PathogenCommunityTag;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.inapplink.autocomplete.AutoCompleteItem;
import com.lanrotro.plantix.inapplink.autocomplete.TagsSource;
import com.lanrotro.plantix.inapplink.impl.PathogenItem;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathogenTagsSource implements TagsSource, Observer<NetworkBoundResource<List<PathogenCommunityTag>>> {

    public final WeakReference<LifecycleOwner> weakLifecycleOwner;
    public final LiveData<NetworkBoundResource<List<PathogenCommunityTag>>> resource;
    public OnTagsLoadCallback onTagsLoadCallback;
    /**
     * Prevents registering the same observer twice while observation is active.
     */
    public boolean isObserving;

    public PathogenTagsSource(LifecycleOwner lifecycleOwner, LiveData<NetworkBoundResource<List<PathogenCommunityTag>>> pathogenLiveData) {
        this.weakLifecycleOwner = new WeakReference<>(lifecycleOwner);
        this.resource = pathogenLiveData;
    }

    @Override
    public void loadTags(OnTagsLoadCallback onTagsLoadCallback) {
        LifecycleOwner lifecycleOwner = weakLifecycleOwner.get();
        if (lifecycleOwner == null) {
            // If the owner has already been collected, nothing is observed and this callback is
            // never called.
            return;
        }

        if (!isObserving) {
            isObserving = true;
            // A callback passed while observing is already active is ignored; the first one keeps
            // receiving results.
            this.onTagsLoadCallback = onTagsLoadCallback;
            resource.observe(lifecycleOwner, this);
        }
    }

    @Override
    public void onChanged(NetworkBoundResource<List<PathogenCommunityTag>> listNetworkBoundResource) {
        PathogenTags tags = null;
        // Branch order matters. Success is tested first. A null value or a loading state yields an
        // empty list flagged as loading. An empty state yields an empty list that is not loading.
        if (listNetworkBoundResource != null && listNetworkBoundResource.isSuccess()) {
            tags = new PathogenTags(listNetworkBoundResource.getData(), false);
        } else if (listNetworkBoundResource == null || listNetworkBoundResource.isLoading()) {
            tags = new PathogenTags(Collections.emptyList(), true);
        } else if (listNetworkBoundResource.isEmpty()) {
            tags = new PathogenTags(Collections.emptyList(), false);
        } else if (listNetworkBoundResource.isFailure()) {
            // On failure the observer is removed and no tags reach the callback. isObserving is
            // reset so that loadTags can subscribe again.
            isObserving = false;
            resource.removeObserver(this);
            Throwable throwable = listNetworkBoundResource.getThrowable();
            // An IOException, whether thrown directly or as the cause, is only logged. Other
            // failures are reported wrapped in an IllegalStateException.
            if (throwable instanceof IOException || throwable.getCause() instanceof IOException) {
                Budgie.e(throwable);
            } else {
                CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Could not load tags!", throwable));
            }
        }
        // tags stays null after a failure or a state that matches no branch, and then the callback
        // is skipped.
        if (tags != null) {
            onTagsLoadCallback.onChange(tags);
        }
    }

    @Override
    public void stopLoading() {
        isObserving = false;
        resource.removeObserver(this);
    }

    @Override
    public char getTagToken() {
        return '#';
    }

    public class PathogenTags extends Tags {
        public final List<AutoCompleteItem> autoCompleteItems;

        /**
         * Wraps each pathogen tag in a PathogenItem, keeping the input order. The loading flag is
         * passed to Tags unchanged.
         */
        public PathogenTags(List<PathogenCommunityTag> pathogenCommunityTags, boolean loading) {
            super(loading);
            ArrayList<AutoCompleteItem> autoCompleteItemArrayList = new ArrayList<>();
            for (PathogenCommunityTag tag: pathogenCommunityTags) {
                autoCompleteItemArrayList.add(new PathogenItem(tag));
            }
            this.autoCompleteItems = autoCompleteItemArrayList;
        }

        @Override
        public List<AutoCompleteItem> getItems() {
            return autoCompleteItems;
        }
    }
}
