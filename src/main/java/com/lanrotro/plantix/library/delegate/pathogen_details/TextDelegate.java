/*
 * Shows a plain text row for TextItem entries. The text comes either from a string resource,
 * optionally formatted with a second resource, or from a raw text sequence. The holder's TextView
 * is bound by ButterKnife in its constructor, and bindViewHolder resolves strings through that
 * view's Resources.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.content.res.Resources;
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
import com.lanrotro.plantix.library.model.pathogen_details.TextItem;

import java.util.List;
import java.util.Set;

public class TextDelegate extends AbsDelegate {

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return item instanceof TextItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pathogen_details_text_view_item, parent, false));
    }

    @Override
    public String getItemIdentifier(PathogenDetailItem item) {
        TextItem textItem = (TextItem) item;

        // A type of 4 gives "TextItem[4]"; a null item gives "TextItem[-1]".
        return TextItem.class.getSimpleName() + "[" + (textItem != null ? textItem.type : -1) + "]";
    }

    @Override
    public void bindViewHolder(PathogenDetailItem item, @NonNull AbsDelegate.ViewHolder viewHolder, Set payloads) {
        TextItem textItem = (TextItem) item;
        ViewHolder holder = (ViewHolder) viewHolder;
        Resources resources = holder.textTv.getResources();

        // The resource path runs only when textRes is set and textSequence is null.
        if (textItem.textRes != -1 && textItem.textSequence == null) {
            String value;
            // When concatTextRes is set, its string becomes the format argument of textRes: a
            // pattern "Seen on %1$s" with a concat string "leaves" shows "Seen on leaves".
            if (textItem.concatTextRes != -1) {
                String concatString = resources.getString(textItem.concatTextRes);
                value = resources.getString(textItem.textRes, concatString);
            } else {
                value = resources.getString(textItem.textRes);
            }

            holder.textTv.setText(value);
        } else if (textItem.textRes != -1 || textItem.textSequence == null) {
            holder.textTv.setText(null);
        } else {
            // Only reached when textRes is -1 and textSequence is non-null.
            holder.textTv.setText(textItem.textSequence);
        }

    }


    public class ViewHolder extends AbsDelegate.ViewHolder {
        @BindView(R.id.text)
        public TextView textTv;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
