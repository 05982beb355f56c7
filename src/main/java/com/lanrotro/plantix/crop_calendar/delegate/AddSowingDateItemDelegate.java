/*
 * Adapter delegate that shows a one-button row in the crop advisory list and reports taps on it
 * through the shared AdvisoryActionListener. The adapter asks isForViewType which items belong
 * here. onCreateViewHolder inflates the row, and the holder binds its button through ButterKnife.
 * onBindViewHolder then wires the tap to onAddSowingDateClicked.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.AddSowingDateItem;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;

import java.util.List;

public class AddSowingDateItemDelegate extends AbsListItemAdapterDelegate<AddSowingDateItem, CropAdvisoryItem, AddSowingDateItemDelegate.ViewHolder> {

	public final AdvisoryActionListener advisoryActionListener;

	public AddSowingDateItemDelegate(AdvisoryActionListener advisoryActionListener) {
		this.advisoryActionListener = advisoryActionListener;
	}

	@Override
	public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
		// Claims only items whose content type is 9.
		return item.getContentType() == 9;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_advisory_add_sowing_date_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AddSowingDateItem addSowingDateItem, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
		// A fresh listener is set on every bind and replaces the one the recycled holder had; the
		// bound item is not read.
		viewHolder.button.setOnClickListener(v -> advisoryActionListener.onAddSowingDateClicked());
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.crop_advisory_add_sowing_date_item_btn)
		public MaterialButton button;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			// ButterKnife finds the matching ViewHolder_ViewBinding class by name and fills the
			// button field, so the button is usable once this returns.
			ButterKnife.bind(this, itemView);
		}
	}
}
