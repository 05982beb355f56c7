/*
 * Holds the anchor view for a comment menu and declares its selection listener type.
 */
package com.lanrotro.plantix.forum.post.details.ui;

import android.view.View;

public class CommentMenu {

    public final View anchor;

    public CommentMenu(View anchor) {
        this.anchor = anchor;
    }

    public interface OnItemSelectedListener {
    }
}
