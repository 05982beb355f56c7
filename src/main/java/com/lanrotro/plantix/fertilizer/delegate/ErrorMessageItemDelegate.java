/*
 * Shows an error text as a list row for items of content type 4. The row is a plain TextView built
 * in code, so no layout is inflated and the holder keeps the view itself.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.fertilizer.model.ErrorMessageItem;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;

import java.util.List;
import java.util.Set;

public class ErrorMessageItemDelegate extends AbsDelegate<ErrorMessageItem, ErrorMessageItemDelegate.ViewHolder> {
    @Override
    public boolean isForViewType(@NonNull NpkCalculatorItem item, @NonNull List<NpkCalculatorItem> items, int position) {
        return 4 == item.getContentType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup vg) {
        // The same 24dp padding goes on every side, and the view fills the list width while its
        // height follows the text.
        int padding = vg.getResources().getDimensionPixelSize(R.dimen.d_24dp);
        TextView textView = new TextView(vg.getContext());
        textView.setTextAppearance(vg.getContext(), R.style.Plantix_Body1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void bindViewHolder(@NonNull ErrorMessageItem item, @NonNull ViewHolder holder, Set<Integer> payloads) {
        // Payload keys are ignored: every bind, full or partial, sets the text again.
        holder.textView.setText(item.errorMessage);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
