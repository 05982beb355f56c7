/*
 * Adapter delegate for debug items of type 0 that shows a heading in a padded TextView. On bind,
 * headStyle 0, 1 or 2 picks the text size. Content entries then get text built by createHeadSpan
 * plus a ripple background, while other items get plain black monospace text and no background.
 * The item's click listener is attached in both cases.
 */
package com.lanrotro.plantix.debug.delegate;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.debug.model.DebugHeadItem;

import java.util.List;

public class DebugHeadItemDelegate extends AbsDebugItemDelegate<DebugHeadItem, DebugHeadItemDelegate.ViewHolder> {

    public DebugHeadItemDelegate() {
        super(0);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugHeadItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        // setTextSize takes sp: style 0 gives 24, 1 gives 20, 2 gives 16; any other value keeps
        // the size the view already had.
        switch (item.headStyle) {
            case 0:
                holder.head.setTextSize(24);
                break;
            case 1:
                holder.head.setTextSize(20);
                break;
            case 2:
                holder.head.setTextSize(16);
                break;
        }
        if (item.isContentEntry) {
            holder.head.setText(createHeadSpan(holder.itemView.getContext(), item));
            holder.itemView.setBackgroundResource(R.drawable.ripple_grey_bg_pale_grey);
        } else {
            holder.head.setTextColor(Color.BLACK);
            holder.head.setTypeface(Typeface.MONOSPACE);
            holder.head.setText(item.text);
            holder.itemView.setBackground(null);
        }
        // Attached for both kinds of item, replacing whatever listener a recycled view held.
        holder.itemView.setOnClickListener(item.onClickListener);
    }

    /**
     * Wraps the text in the Plantix_TextButton appearance and scales it by style: style 0 by 1.25
     * with no bullet, styles 1 and 2 by 1.05 with a bullet gap of 15 pixels, and style 2 first
     * prefixes five dots; any other style yields empty text. Example: style 2 with text "Leaf"
     * builds ".....Leaf", and the size and bullet spans cover all nine characters.
     */
    private CharSequence createHeadSpan(@NonNull Context context, @NonNull DebugHeadItem item) {
        int style = item.headStyle;
        CharSequence text = item.text;

        SpannableStringBuilder spans = new SpannableStringBuilder();
        switch (style) {
            case 0:
                spans.append(text, new TextAppearanceSpan(context, R.style.Plantix_TextButton), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Set after the append so the range 0 to length spans the whole text.
                spans.setSpan(new RelativeSizeSpan(1.25f), 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                spans.append(text, new TextAppearanceSpan(context, R.style.Plantix_TextButton), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.setSpan(new RelativeSizeSpan(1.05f), 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.setSpan(new BulletSpan(15), 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                spans.append(".....", new TextAppearanceSpan(context, R.style.Plantix_TextButton), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.append(text, new TextAppearanceSpan(context, R.style.Plantix_TextButton), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.setSpan(new RelativeSizeSpan(1.05f), 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.setSpan(new BulletSpan(15), 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        return spans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        TextView headView = new TextView(parent.getContext());
        // Padding is in pixels, with none at the bottom.
        headView.setPadding(16, 16, 16, 0);
        headView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return new ViewHolder(headView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView head;

        public ViewHolder(@NonNull TextView head) {
            super(head);
            this.head = head;
        }
    }
}
