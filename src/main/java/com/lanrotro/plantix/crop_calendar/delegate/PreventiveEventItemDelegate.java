/*
 * Adapter delegate for pathogen rows of content type 2 in the advisory list. onCreateViewHolder
 * caches one padding size and inflates the row. onBindViewHolder shows the pathogen name and loads
 * the item's default image at size 200, cropped to fill. It also reports taps with the event id
 * and that image, and sets side padding from uiPosition.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.PreventiveEventItem;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PreventiveEventItemDelegate extends AbsListItemAdapterDelegate<PreventiveEventItem, CropAdvisoryItem, PreventiveEventItemDelegate.ViewHolder> {

	public final AdvisoryActionListener onActionListener;

	/**
	 * Pixel padding from the 8dp dimension, loaded on the first holder creation; 0 means it is not
	 * loaded yet.
	 */
	public int padding = 0;

	public PreventiveEventItemDelegate(AdvisoryActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	@Override
	public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
		return item.getContentType() == 2;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		if (padding == 0) {
			Resources res = parent.getResources();
			padding = res.getDimensionPixelSize(R.dimen.d_8dp);
		}
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_advisory_preventive_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull PreventiveEventItem eventItem, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
		viewHolder.name.setText(eventItem.pathogen.getName());

		// Unlike EventItemDelegate, no image name is cached, so every bind starts a new load of
		// the default image.
		Uri eventImageUri = ABTestUtils.TabsColoring.createUri(eventItem.defaultImage, 200);

		// Set on each bind so a recycled view crops to fill.
		viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		Picasso.get().load(eventImageUri).into(viewHolder.image, null);
		// The lambda captures this bind's item, so a tap reports the event id and image of the row
		// currently shown.
		viewHolder.itemView.setOnClickListener(v ->
			onActionListener.onPathogenEventClicked(eventItem.event.getEvent().getId(), eventItem.defaultImage));

		// Left cells get padding only at the start, right cells only at the end, and full width
		// cells none; other values keep the recycled view's padding.
		switch (eventItem.uiPosition) {
			// left column
			case 0:
				viewHolder.itemView.setPaddingRelative(padding, viewHolder.itemView.getPaddingTop(), 0, viewHolder.itemView.getPaddingBottom());
				break;
			// right column
			case 1:
				viewHolder.itemView.setPaddingRelative(0, viewHolder.itemView.getPaddingTop(), padding, viewHolder.itemView.getPaddingBottom());
				break;
			// full width
			case 2:
				viewHolder.itemView.setPaddingRelative(0, viewHolder.itemView.getPaddingTop(), 0, viewHolder.itemView.getPaddingBottom());
				break;
		}
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.crop_advisory_preventive_item_name)
		public TextView name;
		@BindView(R.id.crop_advisory_preventive_item_image)
		public AppCompatImageView image;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
