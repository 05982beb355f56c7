/*
 * Shows a row with an optional heading above an optional body for SubHeadedTextItem entries. The
 * holder gets its two TextViews through ButterKnife when it is created, and bindViewHolder fills
 * them, hiding whichever part the item leaves empty. Holders are reused, so every branch sets
 * visibility explicitly and no old state carries over.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;
import com.lanrotro.plantix.library.model.pathogen_details.SubHeadedTextItem;

import java.util.List;
import java.util.Set;

public class SubHeadedTextDelegate extends AbsDelegate {

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return item instanceof SubHeadedTextItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pathogen_details_sub_headed_text, parent, false));
    }

    @Override
    public String getItemIdentifier(PathogenDetailItem item) {
        SubHeadedTextItem textItem = (SubHeadedTextItem) item;

        // Same key scheme as the other delegates: a type of 2 gives "SubHeadedTextItem[2]", and a
        // null item gives "SubHeadedTextItem[-1]".
        return SubHeadedTextItem.class.getSimpleName() + "[" + (textItem != null ? textItem.type : -1) + "]";
    }

    @Override
    public void bindViewHolder(PathogenDetailItem item, @NonNull AbsDelegate.ViewHolder viewHolder, Set payloads) {
        SubHeadedTextItem textItem = (SubHeadedTextItem) item;
        ViewHolder holder = (ViewHolder) viewHolder;

        // -1 means the item has no heading; GONE rather than INVISIBLE lets the body move up into
        // the freed space.
        if (textItem.headTextRes != -1) {
            holder.headTv.setText(textItem.headTextRes);
            holder.headTv.setVisibility(View.VISIBLE);
        } else {
            holder.headTv.setVisibility(View.GONE);
        }

        // The resource id wins over textSequence: textRes -1 with textSequence "abc" shows "abc",
        // while textRes -1 with a null or empty sequence hides the body.
        if (textItem.textRes != -1) {
            holder.textTv.setText(textItem.textRes);
            holder.textTv.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(textItem.textSequence)) {
            holder.textTv.setText(textItem.textSequence);
            holder.textTv.setVisibility(View.VISIBLE);
        } else {
            holder.textTv.setVisibility(View.GONE);
        }
    }


    /**
     * headTv and textTv are filled by ButterKnife.bind in the constructor and set back to null
     * when the binding is unbound.
     */
    public class ViewHolder extends AbsDelegate.ViewHolder {
        @BindView(R.id.head)
        public TextView headTv;
        @BindView(R.id.text)
        public TextView textTv;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
