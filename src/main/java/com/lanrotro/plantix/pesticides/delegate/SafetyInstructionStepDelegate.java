/*
 * Adapter delegate that shows one safety instruction step as a pictogram with its text.
 * isForViewType claims SafetyInstructionStep items. onCreateViewHolder inflates the step layout
 * into a ViewHolder whose views are bound when it is constructed. bindViewHolder copies the step's
 * two resource ids into those views.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.pesticides.model.PesticideDetailItem;
import com.lanrotro.plantix.pesticides.model.SafetyInstructionStep;

import java.util.List;
import java.util.Set;

public class SafetyInstructionStepDelegate extends AbsAdapterDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pesticide_details_instructions_step, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(PesticideDetailItem item, RecyclerView.ViewHolder holder, Set payloads) {
        // Both casts hold only if isForViewType accepted this item and the holder came from
        // onCreateViewHolder. Payloads are ignored, so every bind sets both views in full.
        SafetyInstructionStep step = (SafetyInstructionStep) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.image.setImageResource(step.imageRes);
        viewHolder.text.setText(step.textRes);
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return item instanceof SafetyInstructionStep;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pesticide_details_instructions_step_image)
        public ImageView image;
        @BindView(R.id.pesticide_details_instructions_step_text)
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means image and text are set before the holder is ever
            // handed to bindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
