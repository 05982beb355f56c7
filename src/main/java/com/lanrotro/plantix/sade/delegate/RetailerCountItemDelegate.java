/*
 * Shows the header row with the number of retailers found, as an upper-cased quantity string; the
 * row view itself is the TextView.
 */
package com.lanrotro.plantix.sade.delegate;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.sade.model.RetailerCountItem;

import java.util.List;
import java.util.Locale;

public class RetailerCountItemDelegate extends AbsRetailerItemDelegate<RetailerCountItem, RetailerCountItemDelegate.ViewHolder> {

    public RetailerCountItemDelegate() {
        // Claims items whose getType returns 4.
        super(4);
    }

    @Override
    public void onBindViewHolder(@NonNull RetailerCountItem item, @NonNull ViewHolder holder, @NonNull List list) {
        holder.bind(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(com.beldarix.GartenBank.preview.sade.R.layout.retailer_list_count_item, parent));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(@NonNull final RetailerCountItem item) {
            final Resources resources = itemView.getResources();
            // The count layout's root must be a TextView, or this cast throws.
            final TextView countTextView = (TextView)this.itemView;
            // retailersCount picks the plural form and, as text, fills the placeholder. In
            // English, 1 takes the one form and 5 the other form. Upper-casing follows the default
            // locale's rules.
            countTextView.setText(resources.getQuantityString(R.plurals.sade_retailer_results,
                    item.retailersCount,
                    String.valueOf(item.retailersCount))
                    .toUpperCase(Locale.getDefault()));
        }
    }
}
