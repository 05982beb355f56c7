/*
 * Shows one symptoms text row in the about-pathogen list. The delegate accepts items of type 0 and
 * inflates the row layout. The holder binds its text view through ButterKnife. Each bind writes
 * the item's text into that view.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenSymptomsItem;

import java.util.List;

public class AboutPathogenSymptomsItemDelegate extends AboutPathogenItemDelegate {

    public AboutPathogenSymptomsItemDelegate() {
        // Only items whose getType() returns 0 reach this delegate, and they must be
        // AboutPathogenSymptomsItem because binding casts to it.
        super(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.about_pathogen_symptoms_item, parent));
    }

    /**
     * Casting the item to AboutPathogenSymptomsItem throws ClassCastException if a type-0 item is
     * some other class.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        ((ViewHolder) holder).textTextView.setText(((AboutPathogenSymptomsItem) item).text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.about_pathogen_symptoms_item_text)
        public TextView textTextView;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills textTextView once per holder. Recycled holders then
            // only need setText.
            ButterKnife.bind(this, view);
        }
    }
}
