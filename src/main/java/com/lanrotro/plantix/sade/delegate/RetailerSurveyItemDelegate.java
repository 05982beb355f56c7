/*
 * Binds a RetailerSurveyItem to the survey card layout. Title and message are copied into two text
 * views, and a click anywhere on the card passes the item's survey URL to the action listener. The
 * value 3 goes to the base delegate's constructor, and inflation uses the base class's inflate
 * helper.
 */
package com.lanrotro.plantix.sade.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.sade.R;
import com.lanrotro.plantix.sade.model.RetailerSurveyItem;

import java.util.List;

/**
 * The survey card of the retailer list (type 3); a click opens the survey.
 */
public class RetailerSurveyItemDelegate extends AbsRetailerItemDelegate<RetailerSurveyItem, RetailerSurveyItemDelegate.ViewHolder> {

    public final ActionListener actionListener;

    public RetailerSurveyItemDelegate(final ActionListener actionListener) {
        super(3);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RetailerSurveyItem item, @NonNull ViewHolder holder, @NonNull List list) {
        holder.titleTv.setText(item.getTitle());
        holder.messageTv.setText(item.getMessage());
        // The click listener is set again on every bind, so a recycled holder reports the URL of
        // the item it shows now, not the one it was created for.
        holder.itemView.setOnClickListener(view -> actionListener.onSurveyClicked(item.getSurveyUrl()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(R.layout.retailer_list_survey_item, parent));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.retailer_list_survey_item_guyImageView) public View guyImage;
        @BindView(R.id.retailer_list_survey_item_title) public TextView titleTv;
        @BindView(R.id.retailer_list_survey_item_text) public TextView messageTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once when the holder is created, and each later bind reuses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
