/*
 * Draws section header rows in the crop picker. It registers for the HEADER type, inflates the
 * header layout for each new holder, and shows each header's text.
 */
package com.lanrotro.plantix.forum.post.filter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.filter.model.CropSelectionHeader;
import com.lanrotro.plantix.forum.post.filter.model.CropSelectionModelType;

import java.util.List;

public class HeaderModelDelegate extends AbsCropSelectionAdapterDelegate<CropSelectionHeader, HeaderModelDelegate.ViewHolder> {

    public HeaderModelDelegate() {
        super(CropSelectionModelType.HEADER);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated without attaching to the parent, as RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_selection_head_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CropSelectionHeader item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        // Text is a string resource id, so the int overload of setText resolves it to the
        // localized string. Payloads are ignored and the full text is set on every bind.
        holder.headerTv.setText(item.text);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.crop_selection_head_item_textView)
        public TextView headerTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills headerTv through the matching HeaderModelDelegate$ViewHolder_ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
