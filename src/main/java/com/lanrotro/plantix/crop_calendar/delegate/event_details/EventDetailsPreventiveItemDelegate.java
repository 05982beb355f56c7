/*
 * Renders a row of preventive pathogen photos as a swipeable pager with a crop badge beside it.
 * onBindViewHolder copies the item's image list into the holder's adapter, whose pages load a
 * thumbnail and then a larger image through Picasso. When the selection changes, the adapter
 * stores the selected image's URL on the hosting activity and restyles the badge for that image's
 * crop. Tapping a page asks the activity to open the whole list at that position. The listener
 * given to the constructor is cast to EventDetailsBaseActivity wherever it is used, so it must be
 * that activity.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.EventDetailsBaseActivity;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsPreventiveItem;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.library.CropPresentation;
import com.lanrotro.plantix.library.CropPresenter;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.util.PathogenImageHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsPreventiveItemDelegate extends AbsEventDetailsItemDelegate {
    public final ActionListener actionListener;

    public EventDetailsPreventiveItemDelegate(ActionListener actionListener) {
        super(EventDetailsItemType.PathogenImages);
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new EventDetailsPreventiveItemDelegate.ViewHolder(inflate(parent, R.layout.event_details_preventive_images_item));
    }

    @Override
    public void onBindViewHolder(Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        EventDetailsPreventiveItem preventiveItem = (EventDetailsPreventiveItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        List<PathogenImageHolder> preventivePathogenImages = preventiveItem.preventivePathogenImages;
        // The adapter keeps its own list, so that list is emptied and refilled rather than
        // replaced. Without this, a recycled holder would still show images from an earlier row.
        viewHolder.imagePagerAdapter.imageHolders.clear();
        viewHolder.imagePagerAdapter.imageHolders.addAll(preventivePathogenImages);
        viewHolder.imagePagerAdapter.notifyDataSetChanged();
        // Selection 0 is applied only when there are two or more images, which also guarantees
        // that get(0) in onSelectionChanged finds an element. With one image or none, the badge is
        // hidden.
        if (preventiveItem.preventivePathogenImages.size() > 1) {
            viewHolder.cropIcon.setVisibility(View.VISIBLE);
            viewHolder.imagePagerAdapter.onSelectionChanged(0);
        } else {
            viewHolder.cropIcon.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_details_preventive_images_item_crop)
        public AppCompatImageView cropIcon;
        @BindView(R.id.event_details_preventive_images_item_imagePager)
        public ImagePagerView imagePagerView;
        /**
         * There is one adapter per holder, created before the constructor body runs, so the pager
         * can be given it right after binding.
         */
        public final ImagesAdapter imagePagerAdapter = new ImagesAdapter();

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imagePagerView.setAdapter(imagePagerAdapter);
            // This only sets the starting state of a fresh holder; bind decides the final
            // visibility.
            cropIcon.setVisibility(View.VISIBLE);
        }

        public class ImagesAdapter extends ImagePagerView.Adapter {
            public final List<PathogenImageHolder> imageHolders = new ArrayList<>();

            public ImagesAdapter() {
                super();
                // Opens the full image list starting from the position of the tapped page.
                onClickListener = (view, position) ->
                        ((EventDetailsBaseActivity) actionListener).openEventImages(imageHolders, position);
                notifyDataSetChanged();
            }

            @Override
            public void onSelectionChanged(int position) {
                // Throws IndexOutOfBoundsException if position is not a valid index into
                // imageHolders.
                PathogenImageHolder pathogenImage = imageHolders.get(position);
                ((EventDetailsBaseActivity) EventDetailsPreventiveItemDelegate.this.actionListener)
                        .currentPreventivePathogenImageName = pathogenImage.imageUrl;
                CropPresenter cropPresenter = CropPresentation.get(pathogenImage.crop);
                Context context = itemView.getContext();
                Drawable background = cropIcon.getBackground();
                // Only a GradientDrawable background gets the 1 dp outline in the crop's primary
                // color, and any other background is left as it is. The icon image itself is
                // replaced in every case.
                if (background instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) background;
                    gradientDrawable.setStroke(PhoneDisplayUtils.dpToPx(1, context),
                            ContextCompat.getColor(context, cropPresenter.primaryColor));
                }
                cropIcon.setImageResource(cropPresenter.drawableRes);
                cropIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public int getCount() {
                return imageHolders.size();
            }

            @Override
            public AppCompatImageView getImageView(int position, ViewGroup container) {
                AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.image_pager_item, container, false);
                AdaptiveUrl url = imageHolders.get(position).imageUrl;
                Uri thumbUri = url.getThumbUri();
                // The thumbnail loads first, and only after it succeeds is the 600 by 600 version
                // requested. That request uses the shown thumbnail as its placeholder, so the page
                // stays filled while the larger image arrives. If the thumbnail fails, nothing
                // more is loaded.
                Picasso.get().load(thumbUri).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Uri uri = url.getUri(600, 600);
                        Picasso.get().load(uri).placeholder(imageView.getDrawable()).into(imageView);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                return imageView;
            }
        }
    }
}
