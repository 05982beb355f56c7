/*
 * Callbacks taking a top-level comment to add a sub-comment under, or a sub-comment to edit.
 */
package com.lanrotro.plantix.forum.post.ui.adapter;

import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.comment.RichComment;

public interface SubCommentsListener {
    void onCreateSubComment(RichComment parentComment);

    void onEditSubComment(Comment comment);
}
