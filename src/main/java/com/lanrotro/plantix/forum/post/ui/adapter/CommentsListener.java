/*
 * Extends the sub-comment callbacks with creating or editing a post comment and reporting whether
 * the post has any comments.
 */
package com.lanrotro.plantix.forum.post.ui.adapter;

import com.lanrotro.plantix.forum.backend.comment.RichComment;
import com.lanrotro.plantix.forum.backend.post.RichPost;

public interface CommentsListener extends SubCommentsListener {

    void onCreateComment(RichPost post);

    void onEditComment(RichComment comment);

    void onPostHasComments(boolean hasComments);
}
