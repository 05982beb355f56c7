/*
 * Adapter delegate that inflates the fullscreen_progress_item layout for items of content type 8.
 * Binding leaves the view as inflated, and the holder has no view fields, so it needs no
 * ButterKnife binding.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.ProgressItem;

import java.util.List;

public class ProgressItemDelegate extends AbsListItemAdapterDelegate<ProgressItem, CropAdvisoryItem, ProgressItemDelegate.ViewHolder> {

	@Override
	public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
		// Claims only content type 8.
		return 8 == item.getContentType();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fullscreen_progress_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ProgressItem progressItem, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
