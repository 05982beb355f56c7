/*
 * Feeds post images to an ImagePagerView. Each page inflates an image view and loads its image
 * through Picasso at the size fixed in the constructor. Success or failure for that position goes
 * to imagesLoadListener if one is set. getImages returns the mutable backing list, and
 * imageFadeActive decides whether Picasso fades images in.
 */
package com.lanrotro.plantix.forum.post.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.ui.imagepager.ImagePagerLoadListener;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class PostImagesAdapter extends ImagePagerView.Adapter {

    public final List<Image> imageList = new ArrayList<>();
    public final int imageWidth;
    public final int imageHeight;
    public ImagePagerLoadListener imagesLoadListener;
    public boolean imageFadeActive = true;

    public PostImagesAdapter(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @NonNull
    @Override
    public AppCompatImageView getImageView(final int position, @NonNull ViewGroup container) {
        final Image image = imageList.get(position);
        AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.image_pager_item, container, false);
        // Every page requests the same imageWidth by imageHeight URI, whatever the container size.
        RequestCreator creator = Picasso.get().load(image.getUri(imageWidth, imageHeight));
        if (!imageFadeActive) {
            creator.noFade();
        }
        creator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                // The listener is read when the load finishes, not when the page is created, so
                // whichever listener is set at that moment gets the result.
                int pos = position;
                if (imagesLoadListener != null) {
                    imagesLoadListener.onLoaded(pos, true);
                }
            }

            @Override
            public void onError(Exception e) {
                int pos = position;
                if (imagesLoadListener != null) {
                    imagesLoadListener.onLoaded(pos, false);
                }
            }
        });
        return imageView;
    }

    public List<Image> getImages() {
        return imageList;
    }
}
