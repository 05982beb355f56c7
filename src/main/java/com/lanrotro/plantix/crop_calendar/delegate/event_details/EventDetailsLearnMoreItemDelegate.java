/*
 * Shows a learn-more button for the pathogen an event refers to. The delegate claims items of type
 * PathogenLearnMore, typed as EventDetailsPathogenItem. Each bind enables the button and sets a
 * handler that calls actionListener.openPathogenDetails with the bound item's pathogenId.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsPathogenItem;

import java.util.List;

public class EventDetailsLearnMoreItemDelegate extends AbsEventDetailsItemDelegate<EventDetailsPathogenItem, EventDetailsLearnMoreItemDelegate.ViewHolder> {
    public final ActionListener actionListener;

    public EventDetailsLearnMoreItemDelegate(ActionListener actionListener) {
        super(EventDetailsItemType.PathogenLearnMore);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull EventDetailsPathogenItem item, @NonNull ViewHolder vh, @NonNull List<Object> list) {
        // The button is enabled on every bind, so a reused holder shows it enabled whatever state
        // it had before.
        vh.button.setEnabled(true);
        // The lambda captures this item, so after recycling, the new bind's handler replaces the
        // old one and the tap reports the current pathogenId.
        vh.button.setOnClickListener(v -> actionListener.openPathogenDetails(item.pathogenId));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflate(viewGroup, R.layout.event_details_learn_more);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_details_learn_more_btn) public View button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
