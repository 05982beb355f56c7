/*
 * Shows one preventive-measures text row in the about-pathogen list. The delegate claims items of
 * type 1 and inflates the row layout. The holder fills its text view through ButterKnife. Binding
 * then copies the item's text field into that view.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenPreventiveMeasuresItem;

import java.util.List;

public class AboutPathogenPreventiveItemDelegate extends AboutPathogenItemDelegate {

    public AboutPathogenPreventiveItemDelegate() {
        // Items reporting type 1 must be AboutPathogenPreventiveMeasuresItem instances, because
        // onBindViewHolder casts to that class.
        super(1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.about_pathogen_preventive_measures_item, parent));
    }

    /**
     * Both arguments are cast. A type-1 item of another class, or a foreign holder, throws
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        ((ViewHolder) holder).textTextView.setText(((AboutPathogenPreventiveMeasuresItem) item).text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.about_pathogen_preventive_measures_item_text)
        public TextView textTextView;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind sets textTextView from this view, so the field is filled before any
            // bind reads it.
            ButterKnife.bind(this, view);
        }
    }
}
