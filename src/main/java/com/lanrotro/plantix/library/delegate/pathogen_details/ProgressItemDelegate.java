/*
 * Shows an indeterminate loading spinner as a row in the pathogen details list. The spinner is
 * built in code rather than inflated. It carries no item data, so binding does nothing and every
 * ProgressItem maps to the same kind of row.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem.ProgressItem;

import java.util.List;
import java.util.Set;

public class ProgressItemDelegate extends AbsDelegate<ProgressItem, ProgressItemDelegate.ViewHolder> {


    public ProgressItemDelegate() {
    }

    @Override
    public void bindViewHolder(ProgressItem item, ViewHolder viewHolder, Set<Integer> diffs) {

    }

    @Override
    public String getItemIdentifier(ProgressItem item) {
        // Gives the class name with the content type in brackets, or -1 in the brackets when the
        // item is null.
        return ProgressItem.class.getSimpleName() + "["
                + (item != null ? item.contentType : -1)
                + "]";
    }

    @Override
    public boolean isForViewType(@NonNull PathogenDetailItem item,
                                 @NonNull List<PathogenDetailItem> items, int position) {
        return item instanceof ProgressItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        ProgressBar view = new ProgressBar(parent.getContext());
        view.setIndeterminate(true);
        // This dimension is applied as top and bottom padding to space the spinner from
        // neighbouring rows. The width fills the parent while the height wraps the bar.
        int marginVertical = parent.getResources().getDimensionPixelSize(R.dimen.d_16dp);
        view.setPadding(0, marginVertical, 0, marginVertical);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public class ViewHolder extends AbsDelegate.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
