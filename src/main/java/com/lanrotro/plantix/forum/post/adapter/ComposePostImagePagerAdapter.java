/*
 * Pager adapter for the compose screen's images. It keeps a mutable list of images, inflates one
 * image view per page and loads each image into it with Picasso.
 */
package com.lanrotro.plantix.forum.post.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ComposePostImagePagerAdapter extends ImagePagerView.Adapter {

    /**
     * Public and changed directly by callers such as the remove-image handler, which calls
     * notifyDataSetChanged afterwards.
     */
    public final List<Image> images = new ArrayList<>();

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public AppCompatImageView getImageView(int position, ViewGroup parent) {
        Image postImage = images.get(position);
        int maxWidth = 400;
        // Asks the image for a URI sized for a 400 by 400 box. The view is returned at once, and
        // Picasso fills it in asynchronously.
        Uri imageUrl = postImage.getUri(maxWidth, 400);
        AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.image_pager_item, parent, false);
        Picasso.get().load(imageUrl).into(imageView, null);
        return imageView;
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }
}
