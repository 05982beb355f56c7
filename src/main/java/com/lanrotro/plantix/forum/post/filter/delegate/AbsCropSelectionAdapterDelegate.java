/*
 * Base for the crop-picker row delegates. Each instance is built with one row type and claims
 * exactly the rows whose getType equals it, which is how the delegates manager routes a row to its
 * view holder.
 */
package com.lanrotro.plantix.forum.post.filter.delegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.forum.post.filter.model.CropSelectionModel;
import com.lanrotro.plantix.forum.post.filter.model.CropSelectionModelType;
import com.lanrotro.plantix.library.Hosts;

import java.util.List;

public abstract class AbsCropSelectionAdapterDelegate<T extends CropSelectionModel, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<T, CropSelectionModel, VH> {

    public final CropSelectionModelType type;

    public AbsCropSelectionAdapterDelegate(CropSelectionModelType type) {
        this.type = type;
    }

    @Override
    public boolean isForViewType(@NonNull CropSelectionModel item, @NonNull List<CropSelectionModel> items, int position) {
        return item.getType() == type;
    }

    /**
     * Callback that receives a crop and its new selected state.
     */
    public interface OnSelectListener {
        void select(Hosts crop, boolean isSelected);
    }

}
