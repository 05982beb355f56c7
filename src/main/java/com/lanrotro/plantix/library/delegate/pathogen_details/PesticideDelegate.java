/*
 * Shows a pesticide entry in the pathogen details list using the app's PesticideItemView, and
 * opens that pesticide in the activity when it is tapped. The item view does its own rendering
 * through bind, so this delegate only inflates the row, hands over the item and sets the click.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.PathogenDetailActivity;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.pesticides.ui.PesticideItemView;

import java.util.List;
import java.util.Set;

public class PesticideDelegate extends AbsDelegate<PesticideItem, PesticideDelegate.ViewHolder> {

    public final ActionListener actionListener;

    public PesticideDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindViewHolder(PesticideItem item, ViewHolder viewHolder, Set<Integer> diffs) {
        viewHolder.itemView.bind(item);
        // The cast to PathogenDetailActivity happens on tap, and the pesticide id is read at that
        // moment too.
        viewHolder.itemView.setOnClickListener(view -> {
            ((PathogenDetailActivity) actionListener).openPesticide(
                    item.pesticide.getPesticideId()
            );
        });
    }

    @Override
    public String getItemIdentifier(PesticideItem item) {
        return PesticideItem.class.getSimpleName();
    }

    @Override
    public boolean isForViewType(@NonNull PathogenDetailItem item,
                                 @NonNull List<PathogenDetailItem> items, int position) {
        return item instanceof PesticideItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pesticide_item, parent, false);
        // The root of the pesticide_item layout must be a PesticideItemView; otherwise this cast
        // throws when the row is created.
        return new ViewHolder((PesticideItemView) view);
    }

    public class ViewHolder extends AbsDelegate.ViewHolder {

        /**
         * Hides the inherited itemView with a typed reference to the same view, so bindViewHolder
         * can call bind without casting.
         */
        public PesticideItemView itemView;

        public ViewHolder(PesticideItemView itemView) {

            super(itemView);
            this.itemView = itemView;
        }
    }
}
