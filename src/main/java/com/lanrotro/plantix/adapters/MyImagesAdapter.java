/*
 * Shows uploads in a RecyclerView as up to two sections, pending uploads (no probabilities yet)
 * and finished ones, each led by a header row with its count. A list pushed in through call is
 * split, reversed and stored, any selection is remapped, and the whole list is redrawn; row
 * positions are then worked out from the two list sizes by getItemViewType and getItem. Only
 * finished items can be selected: a long press toggles one, and while any are selected a plain tap
 * toggles too instead of opening the detail screen. The selected map keeps each selected upload's
 * adapter position, which removeSelected uses to remove those rows from the bottom up.
 */
package com.lanrotro.plantix.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MyImageDetailActivity;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.util.MyImageHelper;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MyImagesAdapter extends RecyclerView.Adapter<MyImagesAdapter.ViewHolder> implements Action1<List<UploadMulti>> {

    private static final PLogger LOG = PLogger.forClass(MyImagesAdapter.class);
    private static final int VIEW_TYPE_HEADER_PENDING = 0;
    private static final int VIEW_TYPE_HEADER_FINISHED = 1;
    private static final int VIEW_TYPE_ITEM_PENDING = 2;
    private static final int VIEW_TYPE_ITEM_UPLOADED = 3;
    /**
     * Only call fills these: pending holds uploads with null probabilities and finished holds the
     * rest, each in reverse of the incoming order.
     */
    private final List<UploadMulti> pendingUploads = new ArrayList<>();
    private final List<UploadMulti> finishedUploads = new ArrayList<>();
    private Context context;
    private final int selectPadding;
    private final int cardElevation;
    private final int cardCorner;
    private final OnSelectionListener onSelectionListener;
    /**
     * Maps each selected finished upload, matched by UploadMulti's equals and hashCode, to its
     * last known adapter position; the values are refreshed on bind and in call, and
     * removeSelected reads them as the rows to remove.
     */
    private final HashMap<UploadMulti, Integer> selected = new HashMap<>();

    /**
     * Resolves the selection styling sizes to pixels once so each bind can reuse them.
     */
    public MyImagesAdapter(Context context, OnSelectionListener onSelectionListener) {
        this.context = context;
        this.selectPadding = context.getResources().getDimensionPixelSize(R.dimen.d_4dp);
        this.cardElevation = context.getResources().getDimensionPixelSize(R.dimen.d_2dp);
        this.cardCorner = context.getResources().getDimensionPixelSize(R.dimen.d_2dp);
        this.onSelectionListener = onSelectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v;
        switch (viewType) {
            case VIEW_TYPE_HEADER_PENDING:
            case VIEW_TYPE_HEADER_FINISHED: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_header, parent, false);
                break;
            }
            case VIEW_TYPE_ITEM_PENDING:
            case VIEW_TYPE_ITEM_UPLOADED: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_image_grid, parent, false);
                break;
            }
            default:
                throw new RuntimeException("No " + viewType);
        }
        // The view type is stored on the holder so binding and isSelectedable can tell rows apart
        // without recomputing it from the position.
        ViewHolder vh = new ViewHolder(v);
        vh.type = viewType;
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both header types share one layout and both item types share the grid row, so the stored
        // type picks what to fill.
        switch (holder.type) {
            case VIEW_TYPE_HEADER_PENDING: {
                fillPendingHeader(holder);
                break;
            }
            case VIEW_TYPE_HEADER_FINISHED: {
                fillFinishedHeader(holder);
                break;
            }
            case VIEW_TYPE_ITEM_PENDING:
            case VIEW_TYPE_ITEM_UPLOADED: {
                UploadMulti item = getItem(position);
                fillPhotoItem(holder, item);
                break;
            }
        }
    }

    private void fillPhotoItem(final ViewHolder holder, final UploadMulti item) {
        final int elevation;
        final int padding;
        final int corner;
        // Thumbnails are scaled to 200 by 200 pixels before they are shown.
        Picasso.get()
                .load(MyImageHelper.loadFileFor(item.getImageUri()))
                .resize(200, 200)
                .into(holder.image);
        final boolean isSelectedable = holder.isSelectedable();
        holder.caption.setText(item.getDate());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles selection only while at least one item is selected and this row is
                // a finished item; otherwise it opens the detail screen with the upload's
                // probabilities, image uri, variety and pic id.
                if (!selected.isEmpty() && isSelectedable) {
                    // We have selected images open image selection
                    setSelected(item, holder);
                } else {
                    // open image detail screen
                    Intent intent = new Intent(context, MyImageDetailActivity.class);
                    // The cast needs the probabilities object to be Serializable at runtime, or it
                    // throws ClassCastException.
                    intent.putExtra(MyImageDetailActivity.UPLOAD_PROBABILITIES, (Serializable) item.getProbabilities());
                    intent.putExtra(MyImageDetailActivity.UPLOAD_URI, item.getImageUri());
                    intent.putExtra(MyImageDetailActivity.UPLOAD_VARIETY, item.getVariety());
                    intent.putExtra(MyImageDetailActivity.DELETE_REFERENCE, item.getPicId());
                    context.startActivity(intent);
                }
            }
        });
        // Pending rows get no long-press listener, so they can never become selected.
        if (isSelectedable) {
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setSelected(item, holder);
                    return true;
                }
            });
        } else {
            holder.image.setOnLongClickListener(null);
        }
        boolean isSelected = selected.containsKey(item) && isSelectedable;
        // Manually set selected position
        if (isSelected) {
            // Refreshes the stored position so that removeSelected removes the row where this item
            // now sits.
            selected.put(item, holder.getAdapterPosition());
        }
        // A selected card gets outer margins and a radius of cardCorner, elevation cardElevation,
        // an inner inset of selectPadding and the primary color, which shows as a frame around the
        // inset content; an unselected card has all of these at zero on white.
        if (isSelected) {
            padding = selectPadding;
        } else {
            padding = 0;
        }
        if (isSelected) {
            elevation = cardElevation;
        } else {
            elevation = 0;
        }
        if (isSelected) {
            corner = cardCorner;
        } else {
            corner = 0;
        }
        // The row layout's root must be a CardView with margin layout params, or these casts
        // throw.
        CardView card = (CardView) holder.itemView;
        ViewGroup.MarginLayoutParams lpRoot = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
        lpRoot.setMargins(corner, corner, corner, corner);
        card.setRadius(corner);
        card.setCardElevation(elevation);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.innerContent.getLayoutParams();
        lp.setMargins(padding, padding, padding, padding);
        card.setCardBackgroundColor(ContextCompat.getColor(context, isSelected ? R.color.primary : R.color.white));
    }

    /**
     * Toggles the item, tells the listener which way it went, and rebinds the row so the selection
     * styling updates.
     */
    private void setSelected(UploadMulti item, ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (selected.containsKey(item)) {
            selected.remove(item);
            onSelectionListener.onUnselect(item);
        } else {
            selected.put(item, position);
            onSelectionListener.onSelect(item);
        }
        notifyItemChanged(position);
    }

    private void fillFinishedHeader(ViewHolder holder) {
        // The header count is the number of uploads in that section, not counting the header row.
        holder.header.setText(context.getString(R.string.upload_header_uploaded, finishedUploads.size()));
    }

    private void fillPendingHeader(ViewHolder holder) {
        holder.header.setText(context.getString(R.string.upload_header_pending, pendingUploads.size()));
    }

    @Override
    public int getItemCount() {
        return getPendingSize() + getFinishedSize();
    }

    /**
     * A section's size counts its header too: 3 pending uploads take 4 rows, and an empty section
     * takes 0 rows, so its header disappears.
     */
    private int getPendingSize() {
        return !pendingUploads.isEmpty() ? pendingUploads.size() + 1 : 0;
    }

    private int getFinishedSize() {
        return !finishedUploads.isEmpty() ? finishedUploads.size() + 1 : 0;
    }

    /**
     * Example with 2 pending and 3 finished: rows 0 to 2 are pending, the finished header is row 3
     * and rows 4 to 6 are finished; with rows 4 and 6 selected, the header is rebound with its new
     * count and removals are notified for 6 then 4. Going from the highest position down keeps
     * each earlier removal from shifting the later ones. If every finished upload was selected,
     * the header's row 3 is removed as well.
     */
    public void  removeSelected() {
        List<Integer> toDeletePositionsSorted = new ArrayList<>(selected.values());
        finishedUploads.removeAll(selected.keySet());
        selected.clear();
        if (finishedUploads.isEmpty()) {
            toDeletePositionsSorted.add(getFinishedHeaderPosition());
        } else {
            notifyItemChanged(getFinishedHeaderPosition());
        }
        Collections.sort(toDeletePositionsSorted);
        Collections.reverse(toDeletePositionsSorted);
        LOG.d(toDeletePositionsSorted.toString());
        for (Integer position : toDeletePositionsSorted)
            notifyItemRemoved(position);
    }

    /**
     * This depends only on the pending size, so removing finished uploads never moves the finished
     * header.
     */
    private int getFinishedHeaderPosition() {
        return getPendingSize();
    }

    /**
     * With 2 pending and 3 finished, row 0 is the pending header, rows 1 and 2 are pending, row 3
     * is the finished header and rows 4 to 6 are finished. With no pending uploads the finished
     * header falls to row 0; with no finished uploads its position equals the item count, so no
     * row reaches it.
     */
    @Override
    public int getItemViewType(int position) {
        if (getPendingSize() > 0 && position == 0) {
            return VIEW_TYPE_HEADER_PENDING;
        } else if (getFinishedHeaderPosition() == position) {
            return VIEW_TYPE_HEADER_FINISHED;
        } else if (position < getFinishedHeaderPosition()) {
            return VIEW_TYPE_ITEM_PENDING;
        } else {
            return VIEW_TYPE_ITEM_UPLOADED;
        }
    }

    /**
     * Returns null for either header row. In the finished branch the position is past the header,
     * so the offset is position minus the header position: with the header at 3, row 5 gives
     * offset 2 and finishedUploads index 1.
     */
    private UploadMulti getItem(int position) {
        UploadMulti multi = null;
        if (position == 0 || Math.abs(getFinishedHeaderPosition() - position) == 0) {
            // Header
        } else if (position < getFinishedHeaderPosition()) {
            multi = pendingUploads.get(position - 1);
        } else {
            final int positionOffset = Math.abs(getFinishedHeaderPosition() - position);
            multi = finishedUploads.get(positionOffset - 1);
        }
        return multi;
    }

    /**
     * Receives each new upload list as an RxJava action and replaces both sections with it.
     */
    @Override
    public void call(List<UploadMulti> uploadMultis) {
        pendingUploads.clear();
        finishedUploads.clear();
        if (uploadMultis.size() > 0) {
            for (UploadMulti uploadMulti : uploadMultis) {
                if (uploadMulti.getProbabilities() == null) {
                    pendingUploads.add(uploadMulti);
                } else {
                    finishedUploads.add(uploadMulti);
                }
            }
            Collections.reverse(pendingUploads);
            Collections.reverse(finishedUploads);
        }
        // Selected uploads that are no longer finished are dropped, and the others get their new
        // positions.
        Iterator<Map.Entry<UploadMulti, Integer>> it = selected.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UploadMulti, Integer> entry = it.next();
            int index = finishedUploads.indexOf(entry.getKey());
            if (index < 0) {
                it.remove();
                onSelectionListener.onUnselect(entry.getKey());
            } else {
                // With the finished header at 3, an upload now at index 1 of finishedUploads gets
                // position 3 + 1 + 1 = 5.
                entry.setValue(getFinishedHeaderPosition() + 1 + index);
            }
        }
        // Both sections may have changed size, so the whole list is redrawn rather than single
        // rows.
        notifyDataSetChanged();
    }

    /**
     * Reports whether a position is either section header, using the same mapping as
     * getItemViewType.
     */
    public boolean isHeader(int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER_PENDING:
            case VIEW_TYPE_HEADER_FINISHED: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Orders finished uploads (with probabilities) before pending ones; two uploads in the same
     * group compare equal, so a stable sort keeps their relative order.
     */
    Comparator<UploadMulti> getUploadComparator() {
        return new Comparator<UploadMulti>() {
            @Override
            public int compare(UploadMulti u1, UploadMulti u2) {
                if (u1.getProbabilities() == null && u2.getProbabilities() == null) {
                    return 0;
                } else if (u1.getProbabilities() != null && u2.getProbabilities() != null) {
                    return 0;
                } else if (u1.getProbabilities() == null && u2.getProbabilities() != null) {
                    return 1;
                }
                return -1;
            }
        };
    }

    /**
     * Notified on every toggle and when call drops a selected upload that is no longer finished.
     */
    public interface OnSelectionListener {
        void onSelect(UploadMulti item);
        void onUnselect(UploadMulti item);
    }

    /**
     * The fields stay null when the inflated layout lacks that id, which is why fillPhotoItem uses
     * image, caption and innerContent only on item rows and headers use only header.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable @BindView(R.id.headerText) TextView header;
        @Nullable @BindView(R.id.image) ImageView image;
        @Nullable @BindView(R.id.imageCaption) TextView caption;
        @Nullable @BindView(R.id.innerContent) View innerContent;

        /**
         * Set once by onCreateViewHolder right after construction and never changed for this
         * holder.
         */
        int type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public boolean isSelectedable() {
            return type == VIEW_TYPE_ITEM_UPLOADED;
        }
    }
}
