/*
 * Holds the result of loading a post: the row models to show, the post itself, and the adapter
 * position to scroll to. result starts at 0 and is the only mutable field.
 */
package com.lanrotro.plantix.forum.post.details.activity;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.Post;
import com.lanrotro.plantix.forum.post.details.model.PostDetailsModel;

import java.util.List;

public class PostDetails {
    public final List<PostDetailsModel> modelList;
    public final Post post;
    public int result = 0;
    public final int scrollToPosition;

    public PostDetails(@NonNull List<PostDetailsModel> list, @NonNull Post post, int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        this.modelList = list;
        this.post = post;
    }
}
