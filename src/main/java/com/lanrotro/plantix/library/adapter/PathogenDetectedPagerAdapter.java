/*
 * Supplies the image views for an ImagePagerView from a list of AdaptiveUrl entries. Picasso loads
 * each page in two steps: first a 200x200 image, then a 600x600 image that uses the small one as
 * its placeholder. set replaces the whole list and tells the pager the data changed. An optional
 * listener is told when a page's small image has loaded; load failures are not reported.
 */
package com.lanrotro.plantix.library.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.ui.imagepager.ImagePagerLoadListener;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PathogenDetectedPagerAdapter extends ImagePagerView.Adapter {
    private final List<AdaptiveUrl> images = new ArrayList<>();

    /**
     * This stays null until a listener is set, and the load callback then skips the notification.
     */
    @Nullable private ImagePagerLoadListener imagePagerLoadListener;

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public AppCompatImageView getImageView(final int position, ViewGroup container) {
        AppCompatImageView view = (AppCompatImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.image_pager_item, container, false);

        final AdaptiveUrl url = images.get(position);
        // The small request loads quickly, so the page shows something before the 600x600 version
        // arrives.
        Uri thumbUri = url.getUri(200, 200);
        Picasso.get().load(thumbUri).into(view, new Callback() {
            @Override
            public void onSuccess() {
                // The large request starts only after the small one succeeds, and the small image
                // is its placeholder so the page does not go blank in between.
                Uri imageUri = url.getUri(600, 600);
                Picasso.get()
                        .load(imageUri)
                        .placeholder(view.getDrawable())
                        .into(view, null);

                // This fires when the small image is shown, always with true, without waiting for
                // the 600x600 load.
                if(imagePagerLoadListener != null) {
                    imagePagerLoadListener.onLoaded(position, true);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

        return view;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the pager until set is called again.
     */
    public void set(List<AdaptiveUrl> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void setImagePagerLoadListener(@Nullable ImagePagerLoadListener imagePagerLoadListener) {
        this.imagePagerLoadListener = imagePagerLoadListener;
    }
}
