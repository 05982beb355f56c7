/*
 * Shows a section title row for items of content type 5. The row is a FrameLayout holding one
 * TextView, both built in code. The holder keeps the TextView separately because itemView is the
 * container.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.fertilizer.model.HeaderItem;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;

import java.util.List;
import java.util.Set;

public class HeaderItemDelegate extends AbsDelegate<HeaderItem, HeaderItemDelegate.ViewHolder> {
    @Override
    public boolean isForViewType(@NonNull NpkCalculatorItem item, @NonNull List<NpkCalculatorItem> items, int position) {
        return 5 == item.getContentType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup vg) {
        FrameLayout container = new FrameLayout(vg.getContext());
        int padding = vg.getResources().getDimensionPixelSize(R.dimen.d_16dp);
        TextView textView = new TextView(vg.getContext());
        textView.setTextAppearance(vg.getContext(), R.style.Plantix_Subtitle1);
        // Top padding is half the side padding: if 16dp is 48 pixels, the sides and bottom get 48
        // and the top gets 24.
        textView.setPadding(padding, padding / 2, padding, padding);
        int paddingTop = vg.getResources().getDimensionPixelSize(R.dimen.d_4dp);
        // The container adds a further 4dp above the text. With clipping to padding off, content
        // can still draw into that padding.
        container.setClipToPadding(false);
        container.setPadding(0, paddingTop, 0, 0);
        container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(container, textView);
    }

    @Override
    public void bindViewHolder(@NonNull HeaderItem item, @NonNull ViewHolder holder, Set<Integer> payloads) {
        // Binding ignores payload keys and always sets the text from the item's head.
        holder.textView.setText(item.head);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(View container, TextView textView) {
            super(container);
            this.textView = textView;
        }
    }
}
