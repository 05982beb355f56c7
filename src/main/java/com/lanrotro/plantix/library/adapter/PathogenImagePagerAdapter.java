/*
 * Feeds an ImagePagerView with the images of PathogenImageHolder entries. Each page loads the
 * holder's thumbnail first, then a 600x600 image that keeps the thumbnail as its placeholder. When
 * the pager's selection changes, the holder at the new position goes to the listener given in the
 * constructor. Callers fill the public list directly, and nothing here tells the pager when that
 * list changes.
 */
package com.lanrotro.plantix.library.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.util.PathogenImageHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PathogenImagePagerAdapter extends ImagePagerView.Adapter {
    public interface OnImageChangedListener {
        void onImageChanged(PathogenImageHolder imageHolder);
    }

    /**
     * Callers add holders to this list themselves; no method here calls notifyDataSetChanged after
     * it is changed.
     */
    public final List<PathogenImageHolder> imageHolders = new ArrayList<>();

    /**
     * The listener is required and is called on every selection change with no null check.
     */
    private final OnImageChangedListener changedListener;

    public PathogenImagePagerAdapter(OnImageChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    public int getCount() {
        return imageHolders.size();
    }

    @Override
    public AppCompatImageView getImageView(int position, ViewGroup container) {
        final AppCompatImageView view = (AppCompatImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.image_pager_item, container, false);

        final AdaptiveUrl url = imageHolders.get(position).imageUrl;
        // The first request uses the holder's own thumbnail URI instead of a fixed size.
        Uri thumbUri = url.getThumbUri();
        Picasso.get().load(thumbUri).into(view, new Callback() {
            @Override
            public void onSuccess() {
                // This runs only after the thumbnail has loaded, and the current drawable is
                // passed as the placeholder so the page keeps showing the thumbnail until the
                // larger image arrives.
                Uri imageUri = url.getUri(600, 600);
                Picasso.get()
                        .load(imageUri)
                        .placeholder(view.getDrawable())
                        .into(view);
            }

            @Override
            public void onError(Exception e) {

            }
        });

        return view;
    }

    /**
     * The position indexes imageHolders directly, so it must be between 0 and getCount() - 1.
     */
    @Override
    public void onSelectionChanged(int position) {
        changedListener.onImageChanged(imageHolders.get(position));
    }
}
