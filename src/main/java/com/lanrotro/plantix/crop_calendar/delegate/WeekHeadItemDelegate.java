/*
 * Renders week header rows, content type 7, in the crop advisory list. onBindViewHolder casts the
 * item to WeekHeadItem, and the holder's bind then sets four things in order: the week label, the
 * date range, a highlight for the current week, and a notice for weeks with no entries.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.WeekHeadItem;
import com.lanrotro.plantix.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class WeekHeadItemDelegate extends AbsListItemAdapterDelegate<CropAdvisoryItem, CropAdvisoryItem, WeekHeadItemDelegate.ViewHolder> {

    @Override
    public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
        return item.getContentType() == 7;
    }

    @Override
    public WeekHeadItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_advisory_week_head_item, parent, false);
        return new WeekHeadItemDelegate.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CropAdvisoryItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        WeekHeadItem weekItem = (WeekHeadItem) item;
        holder.bind(weekItem);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crop_advisory_week_head_item_week)
        public TextView weekText;
        @BindView(R.id.crop_advisory_week_head_item_date)
        public TextView date;
        @BindView(R.id.crop_advisory_week_head_item_empty_text)
        public TextView emptyText;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(WeekHeadItem weekItem) {
            String week;
            Resources resources = itemView.getResources();
            // The week text follows the same rules as the stage header. Pre-seedling shows a
            // plural week count taken from fromWeekNr, equal bounds show a single week such as 4,
            // and unequal bounds show a range such as "3 - 5".
            if (weekItem.isPreSeedling) {
                int weeks = weekItem.fromWeekNr;
                week = resources.getQuantityString(R.plurals.cc_stage_list_pre_seedling_range_weeks, weeks, weeks);
            } else if (weekItem.fromWeekNr == weekItem.toWeekNr) {
                week = resources.getString(R.string.cc_week_events_list_head, weekItem.fromWeekNr);
            } else {
                String weeks = String.format(Locale.getDefault(), "%d - %d", weekItem.fromWeekNr, weekItem.toWeekNr);
                week = resources.getString(R.string.cc_stage_list_week, weeks);
            }

            weekText.setText(week);

            // The date line needs both dates. If either one is null the line is cleared, so a
            // recycled row never shows the dates of another week.
            if (weekItem.startDate != null && weekItem.endDate != null) {
                String dateRange = DateUtil.getFormattedRange(weekItem.startDate, weekItem.endDate);
                if (weekItem.isCurrentWeek) {
                    // For the current week, the formatted range is passed as the argument of an
                    // extra heading string.
                    dateRange = resources.getString(R.string.cc_week_range_current_head, dateRange);
                }
                date.setText(dateRange);
            } else {
                date.setText(null);
            }

            if (weekItem.isCurrentWeek) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), weekItem.cropLightColorRes));
            } else {
                // Rows that are not the current week drop any background, which removes a
                // highlight left over from earlier use of this recycled row.
                itemView.setBackground(null);
            }

            if (weekItem.isEmpty) {
                // The empty notice uses the singular message when the row covers a single week
                // (from equals to) and the plural message when it covers a span of weeks.
                @StringRes int errorRes = weekItem.fromWeekNr == weekItem.toWeekNr ? R.string.cc_week_not_tasks : R.string.cc_empty_week_header_plural;
                emptyText.setText(errorRes);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }
    }
}
