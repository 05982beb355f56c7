/*
 * Renders the description row of an event's details: an optional week heading with its date range,
 * an optional category title, and the body text. The delegate handles items of type Description
 * and hands each one to ViewHolder.bind. bind shows or hides views on every call, so a recycled
 * holder always ends up matching the new item.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.EventDateHolder;
import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsDescriptionItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.util.DateUtil;

import java.util.List;

public class EventDetailsDescriptionItemDelegate extends AbsEventDetailsItemDelegate<EventDetailsDescriptionItem, EventDetailsDescriptionItemDelegate.ViewHolder> {

    public EventDetailsDescriptionItemDelegate() {
        super(EventDetailsItemType.Description);
    }

    @Override
    public void onBindViewHolder(@NonNull EventDetailsDescriptionItem item, @NonNull EventDetailsDescriptionItemDelegate.ViewHolder vh, @NonNull List<Object> list) {
        vh.bind(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflate(viewGroup, R.layout.event_details_description_item);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_details_description_week) public TextView weekText;
        @BindView(R.id.event_details_description_date) public TextView date;
        @BindView(R.id.event_details_description_title) public TextView descriptionTitleTv;
        @BindView(R.id.event_details_description_text) public TextView descriptionTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(EventDetailsDescriptionItem item) {
            EventDateHolder dateDataHolder = item.dateDataHolder;
            // A null dateDataHolder hides both the week and date views; the else branch undoes an
            // earlier bind that showed them.
            if (dateDataHolder != null) {
                weekText.setVisibility(View.VISIBLE);
                date.setVisibility(View.VISIBLE);

                Resources resources = itemView.getResources();
                int weekNumber = dateDataHolder.weekNumber;
                String formattedWeekNumber;
                // Pre-seedling weeks use a plural resource, and all other stages use a plain
                // formatted heading.
                if (dateDataHolder.cropStage.equals(CropStage.PreSeedling)){
                    // weekNumber serves both as the plural quantity and as the format argument;
                    // for example, 3 picks the resource's "other" form and fills in 3.
                    formattedWeekNumber = resources.getQuantityString(
                            R.plurals.cc_stage_list_pre_seedling_range_weeks, weekNumber,
                            weekNumber
                    );
                } else {
                    formattedWeekNumber = resources.getString(
                            R.string.cc_week_events_list_head,
                            weekNumber
                    );
                }
                weekText.setText(formattedWeekNumber);

                String formattedRange = DateUtil.getFormattedRange(dateDataHolder.startDate, dateDataHolder.endDate);
                // For the current week the formatted range is wrapped in the
                // cc_week_range_current_head string, which takes the range as its argument.
                if (dateDataHolder.isCurrentWeek) {
                    formattedRange = resources.getString(R.string.cc_week_range_current_head, formattedRange);
                }
                date.setText(formattedRange);
            } else {
                weekText.setVisibility(View.GONE);
                date.setVisibility(View.GONE);
            }

            // Only the PreventiveMeasures category shows a title, taken from the item's
            // categoryPresenter. For every other category the title is hidden, so stale text from
            // a recycled row never shows.
            if (item.eventCategory == CropAdvisoryEventCategory.PreventiveMeasures) {
                descriptionTitleTv.setVisibility(View.VISIBLE);
                descriptionTitleTv.setText(item.categoryPresenter.title);
            } else {
                descriptionTitleTv.setVisibility(View.GONE);
            }

            descriptionTv.setText(item.text);
            // requestLayout is posted rather than called directly, so it runs after the current
            // pass and the TextView can resize to the new text.
            descriptionTv.post(descriptionTv::requestLayout);
        }
    }
}
