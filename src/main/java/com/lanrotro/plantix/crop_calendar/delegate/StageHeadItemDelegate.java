/*
 * Renders the header row that opens each crop stage in the advisory list, for items of content
 * type 6. onCreateViewHolder inflates the stage head layout. onBindViewHolder casts the item to
 * StageHeadItem and passes it to the holder's bind, which fills in the week range, stage name,
 * icon, tense label and background colour. The click listener set in bind reports the row's
 * adapter position through the listener given to the constructor.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.crop_calendar.data.TenseState;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.StageHeadItem;

import java.util.List;
import java.util.Locale;

public class StageHeadItemDelegate extends AbsListItemAdapterDelegate<CropAdvisoryItem, CropAdvisoryItem, StageHeadItemDelegate.ViewHolder> {

    /**
     * Receives clicks on stage headers. Every ViewHolder reads this field, which is why ViewHolder
     * is an inner class and not a static one.
     */
    public final AdvisoryActionListener onActionListener;

    public StageHeadItemDelegate(AdvisoryActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
        return item.getContentType() == 6;
    }

    @Override
    public StageHeadItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_advisory_stage_head_item, parent, false);
        return new StageHeadItemDelegate.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CropAdvisoryItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        StageHeadItem stageItem = (StageHeadItem) item;
        holder.bind(stageItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crop_advisory_stage_head_item_week)
        public TextView weekRange;
        @BindView(R.id.crop_advisory_stage_head_item_name)
        public TextView name;
        @BindView(R.id.crop_advisory_stage_head_item_icon)
        public ImageView icon;
        @BindView(R.id.crop_advisory_stage_head_item_tense)
        public TextView tense;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(StageHeadItem headItem) {
            // Pre-seedling stages show a count of weeks instead of a range. fromWeekNr both picks
            // the plural form and fills its placeholder, so a value of 3 gives the plural string
            // built with 3.
            if (headItem.cropStage.equals(CropStage.PreSeedling)) {
                Resources resources = itemView.getResources();
                int weeks = headItem.fromWeekNr;
                String weekValue = resources.getQuantityString(R.plurals.cc_stage_list_pre_seedling_range_weeks, weeks, weeks);
                weekRange.setText(weekValue);
            } else {
                Resources resources = itemView.getResources();
                String week;
                // A stage that spans one week uses the single-week header, so 4 to 4 formats that
                // string with 4. Otherwise 3 to 5 becomes "3 - 5", written with the default
                // locale's digits, and is inserted into the range string.
                if (headItem.fromWeekNr == headItem.toWeekNr) {
                    week = resources.getString(R.string.cc_week_events_list_head, headItem.fromWeekNr);
                } else {
                    String weeks = String.format(Locale.getDefault(), "%d - %d", headItem.fromWeekNr, headItem.toWeekNr);
                    week = resources.getString(R.string.cc_stage_list_week, weeks);
                }

                weekRange.setText(week);
            }
            name.setText(headItem.cropStage.nameRes);
            int backgroundColor;
            // Only an ONGOING stage gets the crop's secondary colour and the active icon; any
            // other tense gets pale grey and the inactive icon. With no tense, the label is
            // hidden, but the active icon is kept on a pale grey background.
            if (headItem.tenseState != null) {
                boolean current = headItem.tenseState.equals(TenseState.ONGOING);
                @ColorRes int colorRes = current ? headItem.cropSecondaryColorRes : R.color.pale_grey;
                backgroundColor = ContextCompat.getColor(itemView.getContext(), colorRes);
                icon.setImageResource(current ? headItem.cropStage.activeIconRes : headItem.cropStage.inactiveIconRes);
                tintBackground(backgroundColor);
                tense.setText(headItem.tenseState.name);
                tense.setVisibility(View.VISIBLE);
            } else {
                icon.setImageResource(headItem.cropStage.activeIconRes);
                backgroundColor = ContextCompat.getColor(itemView.getContext(), R.color.pale_grey);
                tintBackground(backgroundColor);
                tense.setVisibility(View.GONE);
            }

            // The position is read when the row is clicked, not when it is bound, so it stays
            // correct after items move. It may be NO_POSITION if the row has been removed.
            itemView.setOnClickListener(v -> onActionListener.onStageHeadClicked(getAdapterPosition()));
        }

        public final void tintBackground(int color) {
            // The layout's background must be a RippleDrawable, or this cast throws. mutate gives
            // this row its own drawable state, so recolouring it does not change other rows that
            // share the same background resource.
            RippleDrawable drawable = (RippleDrawable) itemView.getBackground().mutate();
            Drawable colorBackground = drawable.findDrawableByLayerId(R.id.colorBackground);
            // If the layer with id colorBackground is a GradientDrawable, only its fill is
            // recoloured and the ripple is kept. Otherwise the whole background is replaced by a
            // plain colour.
            if (colorBackground instanceof GradientDrawable) {
                ((GradientDrawable) colorBackground).setColor(color);
            } else {
                itemView.setBackgroundColor(color);
            }
        }
    }
}
