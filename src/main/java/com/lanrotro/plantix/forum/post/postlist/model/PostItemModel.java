/*
 * Wraps a post, its author, the viewer's vote and the user country as one post-list row, and
 * compares it with a newer row for the list differ. Identity rests on the post key. Content rests
 * on comment count, solved flag, vote counts, images, text, title and the vote's user id. The
 * payload method turns each of those differences into a change flag for a partial rebind. Display
 * fields such as title, text, state and translation take no part in any comparison.
 */
package com.lanrotro.plantix.forum.post.postlist.model;

import android.text.Spannable;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.MyVote;
import com.lanrotro.plantix.domain.Post;
import com.lanrotro.plantix.domain.community.PostTranslation;
import com.lanrotro.plantix.domain.RichPost;
import com.lanrotro.plantix.forum.post.postlist.adapter.PostListChanges;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class PostItemModel implements PostListItem {

    /**
     * Copied from the post at construction; equals and hashCode rest on it alone.
     */
    public final String key;
    public final RichPost richPost;
    public final MyVote postVote;
    public final String userCountry;
    /**
     * These mutable display fields are ignored by equals, isSameContent and generatePayloadFor, so
     * changing them alone never marks the row as changed.
     */
    public PostTranslation postTranslation;
    public boolean isShareInProgress;
    public Spannable title;
    public Spannable text;
    public int state;

    public PostItemModel(@NonNull RichPost post, @NonNull String userCountry) {
        this.richPost = post;
        this.key = post.post.getKey();
        this.postVote = post.postVote;
        this.userCountry = userCountry;
    }

    public int getCommentCount() {
        // Counts the post's comment keys, so a post with an empty key list gives 0.
        return richPost.post.getCommentKeys().size();
    }

    public String getPostCreatorUserId() {
        return this.richPost.creator.getUid();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PostItemModel.class != o.getClass()) return false;
        PostItemModel that = (PostItemModel) o;
        return Objects.equals(this.key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key);
    }

    @Override
    public boolean isSameItem(@NonNull PostListItem other) {
        return other instanceof PostItemModel && richPost.post.getKey().equals(((PostItemModel) other).richPost.post.getKey());
    }

    @Override
    public boolean isSameContent(@NonNull PostListItem newItem) {
        if (newItem instanceof PostItemModel) {
            PostItemModel otherModel = (PostItemModel) newItem;
            return isSamePostContent(otherModel.richPost.post) && isSameMyVote(otherModel.postVote);
        } else {
            return false;
        }
    }

    @Override
    public Collection<PostListChanges> generatePayloadFor(@NonNull PostListItem other) {
        if (other instanceof PostItemModel) {
            final Post otherPost = ((PostItemModel) other).richPost.post;
            final Post thisPost = this.richPost.post;
            // Collects flags in a set, so each kind appears at most once. An unchanged post yields
            // an empty set, while a non-post item yields null.
            final Collection<PostListChanges> changes = new HashSet<>();

            if (this.getCommentCount() != ((PostItemModel) other).getCommentCount()) {
                changes.add(PostListChanges.ANSWER_COUNT);
            }

            // The vote flag covers both the up and down counts and a change in the vote's user id.
            if (this.isDifferentVoteCount(otherPost.getUpvoteCount(), otherPost.getDownvoteCount())
                    || !isSameMyVote(((PostItemModel) other).postVote)) {
                changes.add(PostListChanges.VOTE_COUNT);
            }

            if (hasImageChanges(thisPost.getImages(), otherPost.getImages())) {
                changes.add(PostListChanges.IMAGES);
            }

            // Text and title are compared by calling equals on this post's values, so both must be
            // non-null here.
            if (!thisPost.getText().equals(otherPost.getText())
                    || !thisPost.getTitle().equals(otherPost.getTitle())) {
                changes.add(PostListChanges.TEXT);
            }

            if (thisPost.isSolved() != otherPost.isSolved()) {
                changes.add(PostListChanges.SOLVE_STATE);
            }
            return changes;
        }
        return null;
    }

    public boolean isSameMyVote(final MyVote otherMyVote) {
        // Only the user ids of the two votes are compared.
        return this.postVote.getUserId().equals(otherMyVote.getUserId());
    }

    /**
     * Checks the cheap fields first and returns false at the first difference; the viewer's vote
     * is not part of this check.
     */
    public boolean isSamePostContent(Post otherPost) {
        if (richPost.post.getCommentKeys().size() != otherPost.getCommentKeys().size()) {
            return false;
        }
        if (richPost.post.isSolved() != otherPost.isSolved()) {
            return false;
        }
        if (isDifferentVoteCount(otherPost.getUpvoteCount(), otherPost.getDownvoteCount())) {
            return false;
        }
        if (hasImageChanges(richPost.post.getImages(), otherPost.getImages())) {
            return false;
        }
        return richPost.post.getText().equals(otherPost.getText())
                && richPost.post.getTitle().equals(otherPost.getTitle());
    }

    public final boolean isDifferentVoteCount(int otherUpvoteCount, int otherDownvoteCount) {
        return richPost.post.getUpvoteCount() != otherUpvoteCount
                || richPost.post.getDownvoteCount() != otherDownvoteCount;
    }

    public final boolean hasImageChanges(List<Image> oldImages, List<Image> newImages) {
        // Example: old [a at 0, b at 1] and new [b at 0, a at 1] pass the size check. Then a is
        // found at position 1 instead of 0, so the result is true.
        if (oldImages.isEmpty() && newImages.isEmpty()) {
            return false;
        } else if (oldImages.size() != newImages.size()) {
            return true;
        }

        // Each old image must appear in the new list by key and at the same position; a missing
        // key or a moved image returns true at once.
        for (Image oldImage : oldImages) {
            boolean foundImage = false;
            for (Image newImage : newImages) {
                if (newImage.getKey().equals(oldImage.getKey())) {
                    foundImage = true;
                    if (newImage.getPosition() != oldImage.getPosition()) {
                        return true;
                    }
                    break;
                }
            }
            if (!foundImage) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public PostListItemType getType() {
        return PostListItemType.POST;
    }
}
