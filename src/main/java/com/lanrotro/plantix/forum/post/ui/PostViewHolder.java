/*
 * Base holder for post rows in a RecyclerView. Subclasses fill their views from a RichPost and
 * report a row type number.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrotro.plantix.forum.backend.post.RichPost;

public abstract class PostViewHolder extends RecyclerView.ViewHolder {
    public PostViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindPost(RichPost richPost);

    public abstract int type();
}
