/*
 * Empty final class; the list adapter keeps one instance in a field.
 */
package com.lanrotro.plantix.forum.post.postlist.adapter;

public final class PostItemStateTransfer {
}
