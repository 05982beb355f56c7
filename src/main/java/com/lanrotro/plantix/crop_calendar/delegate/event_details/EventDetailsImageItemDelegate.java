/*
 * Shows an event's image row. It loads the event's picture with Picasso when one can be resolved,
 * and otherwise shows the category illustration. The delegate handles items of type Images.
 * Tapping a loaded image opens it with its caption through the activity given as actionListener.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.EventCategoryPresenter;
import com.lanrotro.plantix.crop_calendar.EventDetailsBaseActivity;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsImageItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventDetailsImageItemDelegate extends AbsEventDetailsItemDelegate<EventDetailsImageItem, EventDetailsImageItemDelegate.ViewHolder> {

    public final ActionListener actionListener;

    public EventDetailsImageItemDelegate(ActionListener actionListener) {
        super(EventDetailsItemType.Images);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull EventDetailsImageItem item, @NonNull ViewHolder vh, @NonNull List<Object> list) {
        vh.bind(item, item.categoryPresenter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflate(viewGroup, R.layout.event_details_image_item);
        return new ViewHolder(view);
    }

    /**
     * The holder is an inner class, not static, so its click handler can reach the delegate's
     * actionListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_details_image_imageView) public AppCompatImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(EventDetailsImageItem imageItem, EventCategoryPresenter categoryPresenter) {
            Uri uri = null;
            AdaptiveUrl eventImage = imageItem.eventImage;
            if (eventImage != null) {
                // The screen width is used for both requested dimensions; on a 1080-pixel-wide
                // display this asks for getUri(1080, 1080).
                int maxSize = imageView.getResources().getDisplayMetrics().widthPixels;
                uri = eventImage.getUri(maxSize, maxSize);
            }
            if (uri != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.get()
                        .load(uri)
                        .into(imageView, null);
                imageView.setOnClickListener(v -> {
                    String caption = imageItem.caption;
                    ((EventDetailsBaseActivity) actionListener).openEventImage(eventImage, caption);
                });
            } else {
                // Cancels any Picasso load still pending on a recycled view, so an earlier image
                // cannot replace the illustration set next.
                Picasso.get().cancelRequest(imageView);
                imageView.setImageResource(categoryPresenter.illustration);
                // Removing the handler keeps a recycled row from opening the previous item's
                // image.
                imageView.setOnClickListener(null);
            }
        }
    }
}
