/*
 * Adapter delegate for the heading row of content type 1 above the preventive items. It turns the
 * item's from and to week numbers into a range text and puts that range into the
 * crop_advisory_preventive_be_aware_of string shown in its single text view.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.PreventiveHeadItem;

import java.util.List;
import java.util.Locale;

public class PreventiveHeadItemDelegate extends AbsListItemAdapterDelegate<PreventiveHeadItem, CropAdvisoryItem, PreventiveHeadItemDelegate.ViewHolder> {

	@Override
	public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
		return item.getContentType() == 1;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_advisory_preventive_head_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull PreventiveHeadItem preventiveHeadItem, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
		Resources res = viewHolder.itemView.getResources();
		// Equal weeks show one number, otherwise a range: weeks 5 to 5 give "5", and 3 to 7 give
		// "3 - 7". Formatting with the default locale lets the digits follow the device's
		// language.
		String weekRange = preventiveHeadItem.fromWeekNr == preventiveHeadItem.toWeekNr
				? String.format(Locale.getDefault(), "%d", preventiveHeadItem.fromWeekNr)
				: String.format(Locale.getDefault(), "%d - %d", preventiveHeadItem.fromWeekNr, preventiveHeadItem.toWeekNr);
		// The range is passed as the format argument of the string resource.
		String bannerText = res.getString(R.string.crop_advisory_preventive_be_aware_of, weekRange);

		viewHolder.textTv.setText(bannerText);
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.crop_advisory_preventive_head_item_text)
		public TextView textTv;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
