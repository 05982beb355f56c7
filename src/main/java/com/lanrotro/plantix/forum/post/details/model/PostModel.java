/*
 * Row model for the post itself, with the diff logic the list uses for the post row. Content
 * covers title, text, vote counts and the solved flag. The payload maps these to TEXT, VOTE_COUNT
 * and ANSWER_STATE. The view-side fields (title and text spans, translation, state, share
 * progress) take no part in any comparison.
 */
package com.lanrotro.plantix.forum.post.details.model;

import android.text.Spannable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.domain.Post;
import com.lanrotro.plantix.domain.community.PostTranslation;
import com.lanrotro.plantix.forum.post.details.view_holder.PostDetailsChanges;
import com.lanrotro.plantix.inapplink.view.CommunityText;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

public class PostModel implements PostDetailsModel {
    public final Post post;
    public final String userCountry;
    public Spannable title;
    public Spannable styledPostText;
    /**
     * Starts at 0. Unlike the comment model, state is not compared here, so changing it does not
     * by itself mark the post row as changed.
     */
    public int state = 0;
    public PostTranslation translation;
    public CommunityText communityText;
    public boolean isShareInProgress;

    public PostModel(Post post, String userCountry) {
        this.post = post;
        this.userCountry = userCountry;
    }

    @NonNull
    @Override
    public PostDetailsModelType getType() {
        return PostDetailsModelType.POST;
    }

    @Override
    public boolean isSameItem(@NonNull PostDetailsModel other) {
        // Any other PostModel counts as the same item even if its key differs. Swapping in another
        // post therefore shows up as a content change on the same row rather than as a removal and
        // an insertion.
        return other instanceof PostModel;
    }

    @Override
    public boolean isSameContent(@NonNull PostDetailsModel postDetailsModel) {
        if (postDetailsModel instanceof PostModel) {
            Post otherPost = ((PostModel) postDetailsModel).post;
            return post.getTitle().equals(otherPost.getTitle()) &&
                    post.getText().equals(otherPost.getText()) &&
                    post.getDownvoteCount() == otherPost.getDownvoteCount() &&
                    post.getUpvoteCount() == otherPost.getUpvoteCount() &&
                    post.isSolved() == otherPost.isSolved();
        }
        return false;
    }

    @Nullable
    @Override
    public Collection<PostDetailsChanges> generatePayloadFor(@NonNull PostDetailsModel other) {
        // Returns null for a non-post model. A change in title or text both map to TEXT. For
        // example, solved going from false to true with everything else equal gives
        // {ANSWER_STATE}.
        Collection<PostDetailsChanges> result = null;
        if (other instanceof PostModel) {
            result = new HashSet<>();
            Post otherPost = ((PostModel) other).post;
            if (!post.getTitle().equals(otherPost.getTitle()) || !post.getText().equals(otherPost.getText())) {
                result.add(PostDetailsChanges.TEXT);
            }
            if (post.getDownvoteCount() != otherPost.getDownvoteCount() ||
                    post.getUpvoteCount() != otherPost.getUpvoteCount()) {
                result.add(PostDetailsChanges.VOTE_COUNT);
            }
            if (post.isSolved() != otherPost.isSolved()) {
                result.add(PostDetailsChanges.ANSWER_STATE);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality and hashCode use the post key, while isSameItem ignores it.
        if (o == null || getClass() != o.getClass()) return false;
        PostModel postModel = (PostModel) o;
        return Objects.equals(post.getKey(), postModel.post.getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(post.getKey());
    }
}
