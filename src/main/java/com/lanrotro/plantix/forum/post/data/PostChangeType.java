/*
 * Names the kinds of post change a listener can watch, each constant carrying its own test of old
 * against new RichPost. findChange runs the test of each watched type except NOT_SPECIFIED and
 * MULTI_CHANGE, and folds the hits into one result: NOT_SPECIFIED for none, the single hit for
 * one, MULTI_CHANGE for several.
 */
package com.lanrotro.plantix.forum.post.data;

import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum PostChangeType {
    TEXT_AND_TITLE {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            String oldText = oldRichPost.getPost().getText();
            String oldTitle = oldRichPost.getPost().getTitle();
            String newText = newRichPost.getPost().getText();
            String newTitle = newRichPost.getPost().getTitle();
            // equals is called on the old values, so old text and title must be non-null.
            return (oldText.equals(newText) && oldTitle.equals(newTitle)) ? false : true;
        }
    },
    IMAGE_COUNT {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            List<Image> oldImages = oldRichPost.getPictures().getImages();
            List<Image> newImages = newRichPost.getPictures().getImages();
            // Same size with old containing all new counts as unchanged, judged by Image.equals.
            // Example: [a,b] to [b,a] is unchanged, [a,b] to [a,c] is a change.
            return (oldImages.size() == newImages.size() && oldImages.containsAll(newImages)) ? false : true;
        }
    },
    THUMB_IMAGE {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            String oldThumbImg = oldRichPost.getPost().getImageUrlThumb();
            String newThumbImg = newRichPost.getPost().getImageUrlThumb();
            // Only a switch between empty and non-empty counts; going from "x" to "y", both
            // non-empty, is not a change.
            return ((oldThumbImg.isEmpty() && !newThumbImg.isEmpty()) || (!oldThumbImg.isEmpty() && newThumbImg.isEmpty())) ? true : false;
        }
    },
    COMMENTS {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            int oldCommentCount = oldRichPost.getPost().getCommentCount();
            int newCommentCount = newRichPost.getPost().getCommentCount();
            return oldCommentCount != newCommentCount;
        }
    },
    VOTES {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            int oldDownVotes = oldRichPost.getVotes().getDownvoteCount();
            int newDownVotes = newRichPost.getVotes().getDownvoteCount();
            int oldUpVotes = oldRichPost.getVotes().getUpvoteCount();
            int newUpVotes = newRichPost.getVotes().getUpvoteCount();
            // Either total differing is a change; trading one up-vote for one down-vote still is,
            // since both totals move.
            return (oldDownVotes == newDownVotes && oldUpVotes == newUpVotes) ? false : true;
        }
    },
    UPDATED_AT {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            Post oldPost = oldRichPost.getPost();
            Post newPost = newRichPost.getPost();
            return oldPost.getLastUpdatedAt() != newPost.getLastUpdatedAt();
        }
    },
    NOT_SPECIFIED {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            return false;
        }
    },
    MULTI_CHANGE {
        boolean isChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> currentChanges) {
            // True once the set passed in holds more than one type.
            return currentChanges.size() > 1;
        }
    };
    private static final PLogger LOG = PLogger.forClass(PostChangeType.class);

    abstract boolean isChange(RichPost richPost, RichPost richPost2, Set<PostChangeType> set);

    public static PostChangeType findChange(RichPost oldRichPost, RichPost newRichPost, Set<PostChangeType> listenToChanges) {
        Set<PostChangeType> changes = new HashSet();
        for (PostChangeType postChangeType : listenToChanges) {
            // The set being built is handed to each test as currentChanges.
            if (postChangeType != NOT_SPECIFIED && postChangeType != MULTI_CHANGE && postChangeType.isChange(oldRichPost, newRichPost, changes)) {
                changes.add(postChangeType);
            }
        }
        LOG.d("Changes: " + changes);
        // Example: watching TEXT_AND_TITLE, COMMENTS and VOTES, a new comment plus a new vote
        // gives MULTI_CHANGE, while only a new comment gives COMMENTS.
        return changes.isEmpty() ? NOT_SPECIFIED : changes.size() == 1 ? (PostChangeType) changes.iterator().next() : MULTI_CHANGE;
    }
}
