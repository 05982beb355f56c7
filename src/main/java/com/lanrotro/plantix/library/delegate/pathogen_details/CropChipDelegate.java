/*
 * Shows the currently chosen crop as a chip in the pathogen details list and lets the user clear
 * it. bindViewHolder fills the chip from a CropChipItem and routes both chip taps and close-icon
 * taps to the activity's onDeselectCurrentCrop. The view holder gets its chip field through
 * ButterKnife.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.PathogenDetailActivity;
import com.lanrotro.plantix.library.model.pathogen_details.CropChipItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;

import java.util.List;
import java.util.Set;

public class CropChipDelegate extends AbsDelegate<CropChipItem, CropChipDelegate.ViewHolder> {

    /**
     * Cast to PathogenDetailActivity when the chip or its close icon is tapped.
     */
    public final ActionListener actionListener;

    public CropChipDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindViewHolder(CropChipItem item, ViewHolder viewHolder, Set<Integer> diffs) {
        // With no crop, the chip shows the select-crops prompt instead of a crop name.
        viewHolder.chip.setText(item.crop != null ? item.crop.translatedRes : R.string.action_select_crops);
        viewHolder.chip.setCloseIconVisible(item.isCropChangeable);
        // The listener stays null unless the crop is both changeable and clickable. Setting null
        // on a recycled holder also removes a listener left over from an earlier item.
        View.OnClickListener closeListener = null;
        if (item.isCropChangeable && item.isClickable) {
            closeListener = view -> {
                ((PathogenDetailActivity) actionListener).onDeselectCurrentCrop();
            };
        }
        viewHolder.chip.setOnClickListener(closeListener);
        viewHolder.chip.setOnCloseIconClickListener(closeListener);
        // A changeable but non-clickable crop still shows the close icon, only on a disabled chip.
        viewHolder.chip.setEnabled(item.isClickable);
    }

    @Override
    public String getItemIdentifier(CropChipItem item) {
        return CropChipItem.class.getSimpleName();
    }

    @Override
    public boolean isForViewType(@NonNull PathogenDetailItem item, @NonNull List<PathogenDetailItem> items, int position) {
        return item instanceof CropChipItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pathogen_details_crop_chip, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends AbsDelegate.ViewHolder {
        @BindView(R.id.pathogen_details_crop_chip)
        public Chip chip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
