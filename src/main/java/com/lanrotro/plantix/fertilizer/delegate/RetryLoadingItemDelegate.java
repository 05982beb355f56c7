/*
 * Shows a row with a retry button for calculator items of content type 6, and forwards its click
 * to onRetryCalculation on the calculator activity. The layout is inflated once per holder. The
 * button is looked up by id on each bind rather than being held in a field of the holder.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.fertilizer.NpkCalculatorActivity;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;

import java.util.List;
import java.util.Set;

/**
 * Adapter delegate for [NpkCalculatorItem.RetryItem]
 *
 */
public class RetryLoadingItemDelegate extends AbsDelegate {

    public final ActionListener actionListener;

    public RetryLoadingItemDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fertilizer_calculator_retry_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(NpkCalculatorItem item, RecyclerView.ViewHolder holder, Set payload) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Setting the listener on every bind replaces the previous one, so a recycled holder keeps
        // exactly one. The cast inside the click handler requires the delegate to have been built
        // with NpkCalculatorActivity as its listener.
        viewHolder.itemView.findViewById(R.id.fertilizer_calculator_retryBtn).setOnClickListener(v ->
                ((NpkCalculatorActivity) actionListener).onRetryCalculation());
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return ((NpkCalculatorItem) item).getContentType() == 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
