/*
 * Compares an old and a new list of RichPost items for DiffUtil, so that a list adapter can apply
 * only the changes. Two items count as the same when their posts have equal keys. A matched item
 * counts as unchanged when both its upvote and downvote counts are equal, so changes to any other
 * field of the post are not reported as content changes.
 */
package com.lanrotro.plantix.forum.backend.post;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class RichPostDiffCallback extends DiffUtil.Callback {

    private final List<RichPost> oldList;
    private final List<RichPost> newList;

    public RichPostDiffCallback(List<RichPost> oldList, List<RichPost> newList){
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
        RichPost oldPost = oldList.get(oldItemPosition);
        RichPost newPost = newList.get(newItemPosition);

        String keyOld = oldPost.getPost().getKey();
        String keyNew = newPost.getPost().getKey();

        // Keys are compared by value, so the same post reloaded into a new RichPost object still
        // matches its old row.
        return keyOld.equals(keyNew);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        RichPost oldPost = oldList.get(oldItemPosition);
        RichPost newPost = newList.get(newItemPosition);

        return oldPost.getVotes().getUpvoteCount() == newPost.getVotes().getUpvoteCount() &&
            oldPost.getVotes().getDownvoteCount() == newPost.getVotes().getDownvoteCount();
    }
}
