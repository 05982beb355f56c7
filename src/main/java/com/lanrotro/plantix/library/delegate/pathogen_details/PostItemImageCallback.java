/*
 * Picasso callback that fades a post row's image to full opacity once loading ends, whether it
 * succeeded or failed, so the image view never stays transparent.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import com.squareup.picasso.Callback;

public class PostItemImageCallback implements Callback {

    private final PostItemDelegate.ViewHolder viewHolder;

    public PostItemImageCallback(PostItemDelegate postItemDelegate, PostItemDelegate.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess() {
        viewHolder.imageView.animate().alpha(1f).start();
    }

    @Override
    public void onError(Exception e) {
        viewHolder.imageView.animate().alpha(1f).start();
    }
}
