/*
 * Shows IconifiedTextItem entries as a row with an optional icon and a text. The ViewHolder's
 * views are filled through ButterKnife annotations when it is built, and every bind rewrites both
 * views whatever the payloads.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.pesticides.model.IconifiedTextItem;
import com.lanrotro.plantix.pesticides.model.PesticideDetailItem;

import java.util.List;
import java.util.Set;

public class IconifiedTextDelegate extends AbsAdapterDelegate<IconifiedTextItem, IconifiedTextDelegate.ViewHolder> {

    @Override
    public boolean isForViewType(@NonNull PesticideDetailItem item, @NonNull List<PesticideDetailItem> items, int position) {
        return item instanceof IconifiedTextItem;
    }

    @NonNull
    @Override
    public IconifiedTextDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pesticide_details_iconified_text, parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull IconifiedTextItem item, @NonNull ViewHolder holder, @NonNull Set<Integer> payloads) {
        holder.textTv.setText(item.text);
        // -1 means no icon. Clearing the drawable matters because holders are recycled, and
        // without it a row with no icon would keep the previous row's image.
        if (item.icon != -1) {
            holder.iconView.setImageResource(item.icon);
        } else {
            holder.iconView.setImageDrawable(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        public AppCompatImageView iconView;
        @BindView(R.id.text)
        public TextView textTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView, so the layout must contain R.id.icon
            // and R.id.text.
            ButterKnife.bind(this, itemView);
        }
    }
}
