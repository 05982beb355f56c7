/*
 * Row kinds: the post and header models, plus four placeholder kinds.
 */
package com.lanrotro.plantix.forum.post.postlist.model;

public enum PostListItemType {
    POST,
    HEADER,
    LOADING,
    EMPTY,
    CREATE_POST,
    NOT_REACHABLE
}
