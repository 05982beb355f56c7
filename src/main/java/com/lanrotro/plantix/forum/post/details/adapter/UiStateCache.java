/*
 * Holds temporary comment models keyed by string plus one temporary post model; the post details
 * adapter keeps one instance.
 */
package com.lanrotro.plantix.forum.post.details.adapter;

import com.lanrotro.plantix.forum.post.details.model.CommentModel;
import com.lanrotro.plantix.forum.post.details.model.PostModel;

import java.util.HashMap;
import java.util.Map;

public class UiStateCache {
    public final Map<String, CommentModel> tmpComments = new HashMap<>();
    public PostModel tmpPost;
}
