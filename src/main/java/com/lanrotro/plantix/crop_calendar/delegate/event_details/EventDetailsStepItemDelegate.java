/*
 * Renders one numbered step of an event: a heading with the step number, a body text and an image
 * sized to the screen width. The image size is computed on the first bind and stored on the
 * delegate, so every later row reuses it. Tapping the image asks the hosting activity to open it,
 * passing the step text along.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.EventDetailsBaseActivity;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsStepItem;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class EventDetailsStepItemDelegate extends AbsEventDetailsItemDelegate {
    public final ActionListener actionListener;
    /**
     * Pixel size shared by all rows; zero in either field means it has not been computed yet.
     */
    public int width;
    public int height;

    public EventDetailsStepItemDelegate(ActionListener actionListener) {
        super(EventDetailsItemType.StepItem);
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(parent, R.layout.event_details_steps_item));
    }

    @Override
    public void onBindViewHolder(Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        EventDetailsStepItem stepItem = (EventDetailsStepItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        Resources resources = viewHolder.stepHead.getResources();
        viewHolder.stepHead.setText(resources.getString(R.string.cc_event_details_step_item_head, String.format(Locale.getDefault(), "%d", stepItem.stepNumber)));
        viewHolder.textTv.setText(stepItem.text);
        AdaptiveUrl image = stepItem.image;
        // Computed once, from the screen width and the ratio held in ASPECT_16_9. Both values then
        // stay fixed for this delegate, even if the display changes.
        if (height == 0 || width == 0) {
            DisplayMetrics displayMetrics = viewHolder.image.getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
            int[] aspectRatio = PhoneDisplayUtils.ASPECT_16_9;
            if (aspectRatio.length != 2) {
                throw new IllegalArgumentException("Aspect ration needs a size of 2 (for [0] == width and [1] == height), given size is: " + aspectRatio.length);
            }
            // The width is divided by the ratio's width part and multiplied by its height part, in
            // float. For a 1080 px wide screen and {16, 9}: 1080 / 16 = 67.5, times 9 = 607.5,
            // truncated to 607.
            height = (int) ((float) width / aspectRatio[0] * aspectRatio[1]);
        }
        // The URL is requested at exactly the target size, and Picasso still resizes and
        // center-crops, so every step image fills the same box.
        Uri uri = stepItem.image.getUri(width, height);
        Picasso.get().load(uri).centerCrop().resize(width, height).into(viewHolder.image, null);
        // The listener captures this item's image and text, so a recycled holder gets a fresh
        // listener on each bind.
        viewHolder.image.setOnClickListener(v -> ((EventDetailsBaseActivity) actionListener).openEventImage(image, stepItem.text));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_details_steps_head)
        public TextView stepHead;
        @BindView(R.id.event_details_steps_imageView)
        public ImageView image;
        @BindView(R.id.event_details_steps_text)
        public TextView textTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
