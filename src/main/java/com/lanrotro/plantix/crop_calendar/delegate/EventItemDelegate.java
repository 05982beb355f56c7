/*
 * Draws one advisory event card for each item of content type 4, placed as a left or right column
 * cell or as a full width card by the item's uiPosition. onCreateViewHolder caches two padding
 * sizes on the delegate and inflates the row. onBindViewHolder then sets padding and image shape
 * and styles the category label from the event's category presenter. It also loads the first event
 * image or the category illustration, routes taps to the listener and tints the row for events in
 * the current week.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.EventCategoryPresentation;
import com.lanrotro.plantix.crop_calendar.EventCategoryPresenter;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.EventItem;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.RoundedCornerImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventItemDelegate extends AbsListItemAdapterDelegate<EventItem, CropAdvisoryItem, EventItemDelegate.ViewHolder> {

	public final AdvisoryActionListener onActionListener;
	/**
	 * Pixel sizes from the 8dp and 16dp dimensions, cached on the first holder creation; a 0 in
	 * either one makes the next creation read both again.
	 */
	public int smallPadding = 0;
	public int bigPadding;

	public EventItemDelegate(AdvisoryActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	@Override
	public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
		return item.getContentType() == 4;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		if (smallPadding == 0 || bigPadding == 0) {
			Resources resources = parent.getResources();
			smallPadding = resources.getDimensionPixelSize(R.dimen.d_8dp);
			bigPadding = resources.getDimensionPixelSize(R.dimen.d_16dp);
		}
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_advisory_event_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull EventItem eventItem, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
		Context context = viewHolder.itemView.getContext();
		// Padding is relative: for 0 the big gap is at the start and the small one at the end, 1
		// mirrors that, and 2 has the big gap on both sides. Any other value keeps the recycled
		// view's padding and image shape.
		switch (eventItem.uiPosition) {
			// left column
			case 0:
				viewHolder.itemView.setPaddingRelative(bigPadding, viewHolder.itemView.getPaddingTop(), smallPadding, viewHolder.itemView.getPaddingBottom());
				viewHolder.showSmallImageRatio();
				break;
			// right column
			case 1:
				viewHolder.showSmallImageRatio();
				viewHolder.itemView.setPaddingRelative(smallPadding, viewHolder.itemView.getPaddingTop(), bigPadding, viewHolder.itemView.getPaddingBottom());
				break;
			// full width
			case 2:
				// Full width uses a 21:8 image with the big radius. Cases 0 and 1 reset ratio,
				// radius and background through showSmallImageRatio, so a holder that moves
				// between these cases gets the right shape.
				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.image.getLayoutParams();
				layoutParams.dimensionRatio = "21:8";
				viewHolder.image.setLayoutParams(layoutParams);
				viewHolder.image.setCornerRad(viewHolder.bigCornerRad);
				viewHolder.image.setBackgroundResource(R.drawable.background_rounded_corner_8dp);
				viewHolder.itemView.setPaddingRelative(bigPadding, viewHolder.itemView.getPaddingTop(), bigPadding, viewHolder.itemView.getPaddingBottom());
				break;
		}
		// The category key maps to a category and then to a presenter, which gives the label
		// colors, the title string and the fallback illustration.
		EventCategoryPresenter categoryPresenter = EventCategoryPresentation.get(CropAdvisoryEventCategory.fromKey(eventItem.event.getEventCategory()));
		@ColorInt int categoryColor = ContextCompat.getColor(context, categoryPresenter.color);
		@ColorInt int categoryBackgroundColor = ContextCompat.getColor(context, categoryPresenter.backgroundColor);
		String category = context.getString(categoryPresenter.title);

		viewHolder.type.setBackgroundTintList(ColorStateList.valueOf(categoryBackgroundColor));
		viewHolder.type.setTextColor(ColorStateList.valueOf(categoryColor));
		viewHolder.type.setText(category);
		viewHolder.type.requestLayout();
		viewHolder.title.setText(eventItem.event.getTitle());

		// Only the first image name counts; an empty list gives null.
		String imageName = !eventItem.event.getImageNames().isEmpty() ? eventItem.event.getImageNames().get(0) : null;
		boolean isFullSize = eventItem.uiPosition == 2;
		// Loading is skipped only when this same non-null name was the last one set on the holder,
		// so recycled rows don't reload their image on every bind.
		if (imageName == null || !imageName.equals(viewHolder.imageName)) {
			viewHolder.imageName = imageName;
			if (imageName != null && !imageName.isEmpty()) {
				// Full width cards request 600 and column cells request 200.
				Uri eventImageUri = ABTestUtils.TabsColoring.createUri(imageName, isFullSize ? 600 : 200);
				Picasso.get().load(eventImageUri).into(viewHolder.image, null);
			} else {
				// Cancelling first stops a pending load for the previous image from replacing the
				// illustration later.
				Picasso.get().cancelRequest(viewHolder.image);
				viewHolder.image.setImageResource(categoryPresenter.illustration);
			}
		}

		// The card and its more button share one listener, so both report this event.
		View.OnClickListener onEventItemClickListener = v -> onActionListener.onStageEventClicked(eventItem.event);
		viewHolder.itemView.setOnClickListener(onEventItemClickListener);
		viewHolder.moreBtn.setOnClickListener(onEventItemClickListener);

		// The cast needs the row background to be a RippleDrawable. Only a GradientDrawable layer
		// with id colorBackground is recolored; otherwise the tint is skipped.
		RippleDrawable background = (RippleDrawable) viewHolder.itemView.getBackground();
		Drawable color = background.findDrawableByLayerId(R.id.colorBackground);
		if (color instanceof GradientDrawable) {
			// Current week rows get the crop's light color fill with a white ripple; other rows
			// are transparent with a soft grey ripple.
			boolean isInCurrentWeek = eventItem.isInCurrentWeek;
			@ColorInt int itemColorBackground = ContextCompat.getColor(viewHolder.itemView.getContext(),
							isInCurrentWeek ? eventItem.cropLightColorRes : android.R.color.transparent);
			@ColorInt int itemRippleColor = ContextCompat.getColor(viewHolder.itemView.getContext(),
							isInCurrentWeek ? R.color.white : R.color.soft_grey);

			((GradientDrawable) color).setColor(itemColorBackground);
			background.setColor(ColorStateList.valueOf(itemRippleColor));
		}
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.crop_advisory_stage_event_item_image)
		public RoundedCornerImageView image;
		@BindView(R.id.crop_advisory_stage_event_item_moreBtn)
		public MaterialButton moreBtn;
		@BindView(R.id.crop_advisory_stage_event_item_type)
		public TextView type;
		@BindView(R.id.crop_advisory_stage_event_item_title)
		public TextView title;
		/**
		 * Pixel radii from the 4dp and 8dp dimensions; reading them through image requires
		 * ButterKnife.bind to run first.
		 */
		public final int smallCornerRad;
		public final int bigCornerRad;

		/**
		 * Image name last set on this holder, compared on the next bind to skip a reload.
		 */
		public String imageName;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			smallCornerRad = image.getResources().getDimensionPixelSize(R.dimen.d_4dp);
			bigCornerRad = image.getResources().getDimensionPixelSize(R.dimen.d_8dp);
		}


		/**
		 * Column cell shape: a 16:9 image, the small radius and the 4dp rounded background;
		 * setLayoutParams makes the changed ratio take effect.
		 */
		public final void showSmallImageRatio() {
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
			layoutParams.dimensionRatio = "16:9";
			image.setLayoutParams(layoutParams);
			image.setCornerRad(smallCornerRad);
			image.setBackgroundResource(R.drawable.background_rounded_corner_4dp);
		}
	}
}
