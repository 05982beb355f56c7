/*
 * Row model for one comment, carrying the diff logic the list uses to tell whether two comment
 * rows are the same item, whether their content differs and which parts changed. Identity is the
 * comment key, used alike by isSameItem, equals and hashCode. Content covers state, text, answer
 * flag, images and vote counts. generatePayloadFor turns each differing part into a
 * PostDetailsChanges value so a row can be partly rebound.
 */
package com.lanrotro.plantix.forum.post.details.model;

import android.text.Spannable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.domain.Comment;
import com.lanrotro.plantix.domain.CommentTranslation;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.forum.post.details.view_holder.PostDetailsChanges;
import com.lanrotro.plantix.inapplink.view.CommunityText;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class CommentModel implements PostDetailsModel {
    public final Comment comment;
    public final boolean isMyPost;
    /**
     * The only mutable field read by the diff methods. A change in state alone yields a STATE
     * payload.
     */
    public int state;
    public Spannable styledCommentText;
    public CommentTranslation translation;
    public CommunityText communityText;

    public CommentModel(Comment comment, boolean isMyPost) {
        this.comment = comment;
        this.isMyPost = isMyPost;
    }

    @NonNull
    @Override
    public PostDetailsModelType getType() {
        return PostDetailsModelType.COMMENT;
    }

    @Override
    public boolean isSameItem(@NonNull PostDetailsModel other) {
        return  other instanceof CommentModel && comment.getKey().equals(((CommentModel) other).comment.getKey());
    }

    @Override
    public boolean isSameContent(@NonNull PostDetailsModel postDetailsModel) {
        if (postDetailsModel instanceof CommentModel) {
            CommentModel other = (CommentModel) postDetailsModel;
            Comment otherComment = other.comment;
            // The styled text, translation and community text are not compared, so changing only
            // those leaves the content reported as equal.
            return state == other.state &&
                    comment.getText().equals(otherComment.getText()) &&
                    comment.isAnswer() == otherComment.isAnswer() &&
                    !hasImageChanges(comment.getImages(), otherComment.getImages()) &&
                    comment.getDownvoteCount() == otherComment.getDownvoteCount() &&
                    comment.getUpvoteCount() == otherComment.getUpvoteCount();
        }
        return false;
    }

    @Nullable
    @Override
    public Collection<PostDetailsChanges> generatePayloadFor(@NonNull PostDetailsModel other) {
        // Returns null when the other model is not a comment, and an empty set when nothing
        // differs. For example, upvotes going from 3 to 4 while the answer flag flips gives
        // {VOTE_COUNT, ANSWER_STATE}.
        Collection<PostDetailsChanges> result = null;
        if (other instanceof CommentModel) {
            result = new HashSet<>();
            CommentModel otherModel = (CommentModel) other;
            if (state != otherModel.state) {
                result.add(PostDetailsChanges.STATE);
            }
            Comment otherComment = otherModel.comment;
            if (!comment.getText().equals(otherComment.getText())) {
                result.add(PostDetailsChanges.TEXT);
            }
            if (comment.getDownvoteCount() != otherComment.getDownvoteCount() ||
                    comment.getUpvoteCount() != otherComment.getUpvoteCount()) {
                result.add(PostDetailsChanges.VOTE_COUNT);
            }
            if (comment.isAnswer() != otherComment.isAnswer()) {
                result.add(PostDetailsChanges.ANSWER_STATE);
            }
            if (hasImageChanges(comment.getImages(), otherComment.getImages())) {
                result.add(PostDetailsChanges.IMAGES);
            }
        }
        return result;
    }

    // Compares images by key and position; the first image with a matching key is used.
    public final boolean hasImageChanges(List<Image> images1, List<Image> images2) {
        // Unequal sizes report a change at once. Otherwise each key in the first list must appear
        // in the second with the same position value. List order itself is ignored: [a@0, b@1]
        // against [b@1, a@0] counts as unchanged, while [a@0] against [c@0] is a change because a
        // is not found.
        if (images1.isEmpty() && images2.isEmpty()) {
            return false;
        }
        if (images1.size() != images2.size()) {
            return true;
        }
        for (Image image1 : images1) {
            boolean foundImage1 = false;
            for (Image image2 : images2) {
                if (image2.getKey().equals(image1.getKey())) {
                    foundImage1 = true;
                    if (image2.getPosition() != image1.getPosition()) {
                        return true;
                    }
                    break;
                }
            }
            if (!foundImage1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentModel that = (CommentModel) o;
        // Equality rests on the comment key alone, matching hashCode, so two models of the same
        // comment with different state or text are equal.
        return Objects.equals(comment.getKey(), that.comment.getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(comment.getKey());
    }
}
