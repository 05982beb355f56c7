/*
 * Lists crop choices in a RecyclerView with one trailing add-crop row, all drawn from the
 * crop_selection_item layout. onBindViewHolder decides by position whether a row shows a CropItem
 * from cropItems or the add action. It routes clicks to OnSelectCropListener or OnAddCropListener.
 * cropItems is public and mutable, so callers change it and notify the adapter themselves.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.crop.Crop;

import java.util.ArrayList;
import java.util.List;

public class CropGroupDetectedAdapter extends RecyclerView.Adapter{

	public final List<CropItem> cropItems = new ArrayList<>();

	public final OnSelectCropListener listener;
	public final OnAddCropListener onAddCropListener;

	public CropGroupDetectedAdapter(
			@NonNull OnSelectCropListener listener,
			@NonNull OnAddCropListener onAddCropListener) {
		this.listener = listener;
		this.onAddCropListener = onAddCropListener;
	}

	@Override
	public int getItemCount() {
		// With no crops the add row is hidden too. With 3 crops there are 4 rows, and position 3
		// is the add row.
		if (cropItems.size() == 0) {
			return 0;
		}
		return cropItems.size() + 1;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		ViewHolder viewHolder = (ViewHolder) holder;
		String text;
		@DrawableRes int iconRes;
		View.OnClickListener onClickListener;

		// A position at or past the list size is the add row, and getItemCount allows only one
		// such position.
		if (position < cropItems.size()) {
			CropItem cropItem = cropItems.get(position);
			text = cropItem.cropName;
			iconRes = cropItem.icon;
			onClickListener = v -> listener.onCropSelected(cropItem.crop);
		} else {
			text = viewHolder.itemView.getResources().getString(R.string.action_add_crop);
			iconRes = R.drawable.ic_add_grey;
			onClickListener = v -> onAddCropListener.onAddCropClicked();
		}

		viewHolder.textView.setText(text);
		viewHolder.icon.setImageResource(iconRes);
		viewHolder.itemView.setOnClickListener(onClickListener);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// A single view type is used, so every holder has the icon and text views that
		// onBindViewHolder fills.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_selection_item, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * Sorts by cropName ignoring case, so Collections.sort on cropItems gives alphabetical rows.
	 * Comparing with anything that is not a CropItem throws ClassCastException.
	 */
	public static class CropItem implements Comparable {
		public final String cropName;
		public final Crop crop;
		@DrawableRes public final int icon;

		public CropItem(String cropName, @DrawableRes int icon, Crop crop) {
			this.cropName = cropName;
			this.icon = icon;
			this.crop = crop;
		}

		@Override
		public int compareTo(Object other) {
			CropItem oTyped = (CropItem) other;
			return cropName.compareToIgnoreCase(oTyped.cropName);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.crop_selection_item_icon)
		public ImageView icon;
		@BindView(R.id.crop_selection_item_text)
		public TextView textView;
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface OnSelectCropListener {
		void onCropSelected(@NonNull Crop crop);
	}

	public interface OnAddCropListener {
		void onAddCropClicked();
	}
}
