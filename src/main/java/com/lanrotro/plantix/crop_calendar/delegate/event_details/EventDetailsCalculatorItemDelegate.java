/*
 * Shows a single fertilizer-calculator button in the event-details list. The delegate claims items
 * of type FertilizerCalcBtn. onCreateViewHolder inflates the row and ButterKnife fills the
 * holder's button field. Each bind sets a click handler that forwards the tap to
 * actionListener.openFertilizerCalculator, so the listener passed to the constructor must outlive
 * the list.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsCalculationItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.home.ui.HomeCropActionButton;

import java.util.List;

public class EventDetailsCalculatorItemDelegate extends AbsEventDetailsItemDelegate<EventDetailsCalculationItem, EventDetailsCalculatorItemDelegate.ViewHolder> {
    public final ActionListener actionListener;

    public EventDetailsCalculatorItemDelegate(ActionListener actionListener) {
        super(EventDetailsItemType.FertilizerCalcBtn);
        this.actionListener = actionListener;
    }


    @Override
    public void onBindViewHolder(@NonNull EventDetailsCalculationItem item, @NonNull ViewHolder vh, @NonNull List<Object> list) {
        // The handler is set again on every bind; setOnClickListener replaces the one a recycled
        // holder carried. The item's data is not read, since the button needs none.
        vh.fertilizerCalcBtn.setOnClickListener(v -> actionListener.openFertilizerCalculator());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // Uses the base class inflate, so the row is not attached to viewGroup here.
        View view = inflate(viewGroup, R.layout.event_details_fertilizer_calc);
        return new ViewHolder(view);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_details_fertilizer_calc_button) public HomeCropActionButton fertilizerCalcBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
