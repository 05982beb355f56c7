/*
 * Empty interface; the adapter takes one and hands it to PostItemDelegate.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

public interface ActionListener {
}
