/*
 * Renders the nutshell summary of an event as a single text block. The delegate claims items of
 * type Nutshell and passes each one to ViewHolder.bind. bind writes the item's text into the
 * eventBulletPoints view, which ButterKnife filled in the holder's constructor.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsNutshellItem;

import java.util.List;

public class EventDetailsNutshellItemDelegate extends AbsEventDetailsItemDelegate<EventDetailsNutshellItem, EventDetailsNutshellItemDelegate.ViewHolder> {

    public EventDetailsNutshellItemDelegate() {
        super(EventDetailsItemType.Nutshell);
    }

    @Override
    public void onBindViewHolder(@NonNull EventDetailsNutshellItem item, @NonNull EventDetailsNutshellItemDelegate.ViewHolder vh, @NonNull List<Object> list) {
        vh.bind(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflate(viewGroup, R.layout.event_details_nutshell_item);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_details_nutshell_bulletPoints) public TextView eventBulletPoints;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(EventDetailsNutshellItem item) {
            // setText on every bind overwrites whatever text a recycled holder still showed, so no
            // clearing step is needed.
            eventBulletPoints.setText(item.text);
        }
    }
}
