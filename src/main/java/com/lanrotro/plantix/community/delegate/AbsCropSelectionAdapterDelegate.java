/*
 * Base for crop selection list delegates that each handle one CropSelectionModelType. The adapter
 * calls isForViewType for each item, and it matches the item's type against the type fixed in the
 * constructor.
 */
package com.lanrotro.plantix.community.delegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.community.model.CropSelectionModel;
import com.lanrotro.plantix.community.model.CropSelectionModelType;
import com.lanrotro.plantix.domain.crop.Crop;

import java.util.List;

public abstract class AbsCropSelectionAdapterDelegate<T extends CropSelectionModel, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<T, CropSelectionModel, VH> {
    public final CropSelectionModelType type;

    public AbsCropSelectionAdapterDelegate(CropSelectionModelType type) {
        this.type = type;
    }

    /**
     * Callback that reports a crop together with a selection flag.
     */
    public interface OnSelectListener {
        void select(Crop crop, boolean isSelected);
    }

    /**
     * Final, so subclasses cannot route items by anything other than the model type.
     */
    @Override
    public final boolean isForViewType(@NonNull CropSelectionModel item, @NonNull List<CropSelectionModel> items, int position) {
        return item.getType() == type;
    }
}
