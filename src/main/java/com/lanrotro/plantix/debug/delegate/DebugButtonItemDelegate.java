/*
 * Adapter delegate for debug items of type 2 that shows each item as a full-width button built in
 * code, with no layout inflation, whose label and click action come from the bound item.
 */
package com.lanrotro.plantix.debug.delegate;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.debug.model.DebugButtonItem;

import java.util.List;

public class DebugButtonItemDelegate extends AbsDebugItemDelegate<DebugButtonItem, DebugButtonItemDelegate.ViewHolder> {

    public DebugButtonItemDelegate() {
        // Must equal the type that button items report from getType(), or isForViewType never
        // picks this delegate.
        super(2);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugButtonItem item, @NonNull DebugButtonItemDelegate.ViewHolder holder, @NonNull List<Object> payloads) {
        holder.button.setText(item.text);
        // Set on every bind, so a recycled holder replaces the previous item's listener.
        holder.button.setOnClickListener(item.onClickListener);
    }

    @NonNull
    @Override
    public DebugButtonItemDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        MaterialButton button = new MaterialButton(parent.getContext());
        button.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // Places the label at the start edge, centred vertically.
        button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return new ViewHolder(button);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton button;

        public ViewHolder(@NonNull MaterialButton button) {
            super(button);
            this.button = button;
        }
    }
}
