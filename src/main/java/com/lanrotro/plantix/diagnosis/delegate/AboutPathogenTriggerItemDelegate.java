/*
 * Shows one trigger text row in the about-pathogen list. The delegate takes items of type 2 and
 * inflates the row layout. The holder binds its text view through ButterKnife. Binding copies the
 * item's text into that view.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenTriggerItem;

import java.util.List;

public class AboutPathogenTriggerItemDelegate extends AboutPathogenItemDelegate {

    public AboutPathogenTriggerItemDelegate() {
        // Type 2 is matched against getType(). Matching items must be AboutPathogenTriggerItem,
        // since onBindViewHolder casts to that class.
        super(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.about_pathogen_trigger_item, parent));
    }

    /**
     * A type-2 item of another class makes the cast throw ClassCastException.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        ((ViewHolder) holder).textTextView.setText(((AboutPathogenTriggerItem) item).text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.about_pathogen_trigger_item_text)
        public TextView textTextView;

        public ViewHolder(View viewHolder) {
            super(viewHolder);
            // ButterKnife.bind runs once per holder, so textTextView is set before the first bind.
            ButterKnife.bind(this, viewHolder);
        }
    }
}
