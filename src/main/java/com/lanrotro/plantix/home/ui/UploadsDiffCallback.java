/*
 * Tells DiffUtil how two upload lists relate: items with equal picture ids are the same entry, and
 * such a pair counts as unchanged when their image URIs are equal.
 */
package com.lanrotro.plantix.home.ui;

import android.support.v7.util.DiffUtil;

import com.lanrotro.plantix.model.UploadMulti;

import java.util.List;

public class UploadsDiffCallback extends DiffUtil.Callback {

    private final List<UploadMulti> oldList;
    private final List<UploadMulti> newList;

    public UploadsDiffCallback(List<UploadMulti> oldList, List<UploadMulti> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String keyOld = oldList.get(oldItemPosition).getPicId();
        String keyNew = newList.get(newItemPosition).getPicId();

        // The old id must be non-null because equals is called on it; a null new id simply
        // compares as different.
        return keyOld.equals(keyNew);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        UploadMulti oldPost = oldList.get(oldItemPosition);
        UploadMulti newPost = newList.get(newItemPosition);

        // DiffUtil asks this only for pairs that passed areItemsTheSame, and only the image URI is
        // compared.
        return oldPost.getImageUri().equals(newPost.getImageUri());
    }

}
