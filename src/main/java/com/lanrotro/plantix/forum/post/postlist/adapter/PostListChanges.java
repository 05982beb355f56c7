/*
 * Kinds of post row change; the adapter sends STATE as a bind payload.
 */
package com.lanrotro.plantix.forum.post.postlist.adapter;

public enum PostListChanges{
    VOTE_COUNT,
    IMAGES,
    ANSWER_COUNT,
    SOLVE_STATE,
    SHARE_STATE,
    STATE,
    TEXT
}
