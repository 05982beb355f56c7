/*
 * Shows a full-width progress row for items whose getType returns 1; the layout is static and
 * nothing is bound per item.
 */
package com.lanrotro.plantix.sade.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.sade.model.RetailerProgressItem;

import java.util.List;

public class RetailerProgressItemDelegate extends AbsRetailerItemDelegate<RetailerProgressItem, RetailerProgressItemDelegate.ViewHolder> {

    public RetailerProgressItemDelegate() {
        // Type 1 is the constant that isForViewType compares against.
        super(1);
    }

    @Override
    public void onBindViewHolder(@NonNull RetailerProgressItem item, @NonNull ViewHolder holder, @NonNull List list) {
        // Nothing changes per item; the inflated layout alone shows progress.
        holder.bind();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(R.layout.fullscreen_progress_item, parent));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind() {
        }
    }
}
