/*
 * Receives, for each watched post, either a classified change or its deletion.
 */
package com.lanrotro.plantix.forum.post.data;

import com.lanrotro.plantix.forum.backend.post.RichPost;

public interface PostListChangeListener {
    void onChange(RichPost richPost, PostChangeType postChangeType);

    void onPostDelete(RichPost richPost);
}
