/*
 * Marker type with no methods; the post details adapter hands it to each row delegate.
 */
package com.lanrotro.plantix.forum.post.details.adapter;

public interface ActionListener {
}
