/*
 * Renders one selectable crop row in the pathogen details list, showing its icon and translated
 * name. A tap reports the crop to the activity's onCropSelected. Only CropItem entries whose
 * content type is CROP_SELECTION are claimed, so other CropItem types must be handled elsewhere.
 * Views come from the ButterKnife-bound holder.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.PathogenDetailActivity;
import com.lanrotro.plantix.library.model.pathogen_details.CropItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;

import java.util.List;
import java.util.Set;

public class CropItemDelegate extends AbsDelegate<CropItem, CropItemDelegate.ViewHolder> {

    public final ActionListener actionListener;

    public CropItemDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindViewHolder(CropItem item, ViewHolder viewHolder, Set<Integer> diffs) {
        // item.crop is dereferenced without a check, so a CropItem reaching this delegate must
        // carry a crop.
        viewHolder.textView.setText(item.crop.translatedRes);
        viewHolder.imageView.setImageResource(item.crop.iconRes);
        // The lambda captures this bind's item, so a recycled row reports the crop it now shows;
        // the listener is replaced on every bind.
        viewHolder.itemView.setOnClickListener(view -> {
            ((PathogenDetailActivity) actionListener).onCropSelected(item.crop);
        });

    }

    @Override
    public String getItemIdentifier(CropItem item) {
        // Gives the class name with the content type in brackets, or -1 in the brackets for a null
        // item.
        return CropItem.class.getSimpleName() + "["
                + (item != null ? item.contentType : -1)
                + "]";
    }

    @Override
    public boolean isForViewType(@NonNull PathogenDetailItem item,
                                 @NonNull List<PathogenDetailItem> items, int position) {
        return item instanceof CropItem
                && ((CropItem) item).contentType == PathogenDetailItem.ContentType.CROP_SELECTION;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crop_selection_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends AbsDelegate.ViewHolder {
        @BindView(R.id.crop_selection_item_icon)
        public ImageView imageView;
        @BindView(R.id.crop_selection_item_text)
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
