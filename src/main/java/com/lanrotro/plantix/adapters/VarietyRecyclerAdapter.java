/*
 * Shows varieties as grid rows of image and translated name, optionally led by one caller-supplied
 * header view at position 0. setVarieties sorts the given list by translation and redraws it, and
 * onBindViewHolder shifts positions back by one when a header is present. Tapping a row casts its
 * context to MainActivity and passes the variety key to open the camera.
 */
package com.lanrotro.plantix.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.controller.Varieties;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VarietyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private boolean hasHeader = false;
    private Context context;
    private List<Varieties> varieties;

    public VarietyRecyclerAdapter(Context context) {
        this.context = context;
        varieties = new ArrayList<>();
    }

    private View headerView;

    /**
     * The header holder wraps this exact view instance, and nothing is notified here, so it must
     * be set before the list is drawn.
     */
    public void setHeader(View v) {
        this.hasHeader = true;
        this.headerView = v;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_grid_v3, parent, false);
            vh = new ItemViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            vh = new HeaderViewHolder(headerView);
        } else {
            throw new RuntimeException("no " + viewType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (hasHeader) {
            // Turns the adapter position into a list index; the header's position becomes -1, but
            // a header holder is never an ItemViewHolder, so it is never looked up.
            position -= 1;
        }
        if (holder instanceof ItemViewHolder) {
            final Varieties variety = varieties.get(position);
            ((ItemViewHolder) holder).bindVariety(variety);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return hasHeader ? varieties.size() + 1 : varieties.size();
    }

    public void setVarieties(List<Varieties> varieties) {
        // The caller's list is stored and sorted in place, so the caller sees the new order and
        // later changes to it reach this adapter.
        this.varieties = varieties;
        Collections.sort(this.varieties, Varieties.TRANSLATION_COMPARATOR);
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    public boolean isHeader(int position) {
        return hasHeader && position == 0;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View row;
        public final ImageView imageView;
        public final TextView name;
        private final ImageView gridItemOverLay;

        public ItemViewHolder(View view) {
            super(view);
            row = view;
            imageView = (ImageView) view.findViewById(R.id.imageVariety);
            name = (TextView) view.findViewById(R.id.textViewVarietyName);
            gridItemOverLay = (ImageView) view.findViewById(R.id.gridItemOverlay);
            // Keeps the overlay drawn above the image in its parent.
            gridItemOverLay.bringToFront();
        }

        public void bindVariety(final Varieties variety) {
            name.setText(variety.getTranslation());
            Picasso.get()
                    .load(variety.imageRes)
                    .placeholder(R.drawable.placeholder_plant)
                    .fit()
                    .into(imageView);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row must sit in a MainActivity, or this cast throws on tap.
                    final MainActivity activity = (MainActivity) v.getContext();
                    activity.rememberVarietyAndOpenCamera(variety.key);
                }
            });
        }
    }
}
