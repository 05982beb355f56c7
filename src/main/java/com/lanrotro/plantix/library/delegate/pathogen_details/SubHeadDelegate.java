/*
 * Renders sub-heading rows in the pathogen detail list: isForViewType claims SubHeadItem entries,
 * onCreateViewHolder inflates the sub-head layout, and bindViewHolder writes the item's heading
 * text into that row. getItemIdentifier builds a key from the item's type, so sub-heads of
 * different types get different keys.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;
import com.lanrotro.plantix.library.model.pathogen_details.SubHeadItem;

import java.util.List;
import java.util.Set;

public class SubHeadDelegate extends AbsDelegate {

    public class ViewHolder extends AbsDelegate.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return item instanceof SubHeadItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pathogen_details_sub_head, parent, false));
    }

    @Override
    public String getItemIdentifier(PathogenDetailItem item) {
        SubHeadItem subHeadItem = (SubHeadItem) item;

        // A null item falls back to -1, so a type of 3 gives "SubHeadItem[3]" and a null item
        // gives "SubHeadItem[-1]".
        return SubHeadItem.class.getSimpleName() + "[" + (subHeadItem != null ? subHeadItem.type : -1) + "]";
    }

    @Override
    public void bindViewHolder(PathogenDetailItem item, @NonNull AbsDelegate.ViewHolder holder, Set payloads) {
        // The holder's itemView is cast straight to TextView, so the root of the sub-head layout
        // must itself be a TextView or this bind throws ClassCastException.
        SubHeadItem subHeadItem = (SubHeadItem) item;

        ((TextView) ((ViewHolder) holder).itemView).setText(subHeadItem.headTextRes);
    }

}
