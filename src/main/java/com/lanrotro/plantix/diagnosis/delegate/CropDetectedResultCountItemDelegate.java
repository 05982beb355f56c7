/*
 * Renders a row stating how many crop detection results there are. onCreateViewHolder inflates the
 * row layout and the holder binds its text view through ButterKnife. onBindViewHolder then turns
 * the item's count into a localized plural sentence.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.model.CropDetectedResultCountItem;

import java.util.List;

public class CropDetectedResultCountItemDelegate extends CropDetectedItemDelegate {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.crop_detected_result_count_item_text)
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CropDetectedResultCountItemDelegate() {
        super(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(com.beldarix.GartenBank.preview.diagnosis.R.layout.crop_detected_result_count_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        CropDetectedResultCountItem cropDetectedResultCountItem = (CropDetectedResultCountItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        int resultCount = cropDetectedResultCountItem.resultCount;
        String resultCountText = String.valueOf(resultCount);
        // The count both picks the plural form and, as text, fills the format argument: in
        // English, 1 selects the singular form and 3 the plural one, each shown with the count's
        // digits. The plural resource comes from the imported R, while the layout and view id come
        // from the diagnosis R.
        String quantityString = viewHolder.textView.getContext().getResources().getQuantityString(R.plurals.diagnosis_crop_detected_results, resultCount, resultCountText);
        TextView textView = viewHolder.textView;
        textView.setText(quantityString);
    }
}
