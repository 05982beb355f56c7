/*
 * Adapter delegate for the safety instructions header. It renders one sentence that states the
 * toxic level, with the toxicity name on its own line and styled. bindViewHolder formats the level
 * template with a line break plus the name, then spans exactly that inserted range. A biological
 * toxicity draws its symbol inside the span as a colored rounded badge and hides the separate
 * image. Any other toxicity styles the name as a heading and shows the symbol in the image view.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.pesticides.data.Toxicity;
import com.lanrotro.plantix.pesticides.model.PesticideDetailItem;
import com.lanrotro.plantix.pesticides.model.SafetyInstructionsHead;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.PlantixFont;
import com.lanrotro.plantix.ui.view.SmartTextStyleSpan;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SafetyInstructionsHeadDelegate extends AbsAdapterDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pesticide_details_safety_instruction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(PesticideDetailItem item, RecyclerView.ViewHolder holder, Set payloads) {
        SafetyInstructionsHead head = (SafetyInstructionsHead) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        Toxicity toxicity = head.toxicity;
        Resources res = viewHolder.toxicLevelTextView.getResources();
        Context context = viewHolder.toxicLevelTextView.getContext();
        String toxicLevelStr = res.getString(R.string.pesticide_details_product_toxic_level);
        String toxicityStr = res.getString(toxicity.toxicityName);
        CharSequence spaceStr = System.lineSeparator();
        // The inserted part (line break + toxicity name) is what gets styled
        String combinedText = spaceStr + toxicityStr;
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.getDefault(), toxicLevelStr, combinedText));
        // The span bounds come from the raw template, because the formatted text puts combinedText
        // where %s stood. For example, the template "Level: %s" gives indexStart 7; with a
        // one-character separator and the name "High", combinedText has length 5 and the span
        // covers 7 to 12. This needs %s in the template, with nothing before it that changes
        // length when formatted.
        int indexStart = toxicLevelStr.indexOf("%s");
        int indexEnd = combinedText.length() + indexStart;
        // The biological badge carries its own symbol, so the separate image view is hidden (8 is
        // View.GONE).
        if (Toxicity.BIOLOGICAL.equals(toxicity)) {
            int horizontalPadding = res.getDimensionPixelSize(R.dimen.d_4dp);
            int verticalPadding = res.getDimensionPixelSize(R.dimen.d_2dp);
            Drawable drawable = ABTestUtils.TabsColoring.getDimenSizedDrawable(context, toxicity.symbolRes, R.dimen.d_28dp);
            SmartTextStyleSpan smartTextStyleSpan = new SmartTextStyleSpan();
            int backgroundColor = ContextCompat.getColor(context, toxicity.colorRes);
            // The d_2dp value serves both as the corner radius and, further down, as the gap after
            // the drawable. All four paddings take the d_4dp value.
            float cornerRadius = verticalPadding;
            smartTextStyleSpan.hasBackgroundColorSet = true;
            smartTextStyleSpan.backgroundColor = backgroundColor;
            smartTextStyleSpan.cornerRadius = cornerRadius;
            smartTextStyleSpan.drawable = drawable;
            float padding = horizontalPadding;
            smartTextStyleSpan.paddingStart = padding;
            smartTextStyleSpan.paddingTop = padding;
            smartTextStyleSpan.paddingEnd = padding;
            smartTextStyleSpan.paddingBottom = padding;
            smartTextStyleSpan.setTextColor(ContextCompat.getColor(context, R.color.black));
            smartTextStyleSpan.drawablePaddingEnd = cornerRadius;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text inserted at either
            // edge.
            builder.setSpan(smartTextStyleSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.symbolImageView.setVisibility(8);
        } else {
            // Three spans stack on the same range: the Plantix_H6 appearance, the medium font and
            // black color. Visibility is set back to 0 (View.VISIBLE) because a recycled holder
            // may have been hidden by an earlier biological bind.
            builder.setSpan(new TextAppearanceSpan(viewHolder.itemView.getContext(), R.style.Plantix_H6), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(PlantixFont.robotoMedium(), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.symbolImageView.setVisibility(0);
            viewHolder.symbolImageView.setImageResource(toxicity.symbolRes);
        }
        viewHolder.toxicLevelTextView.setText(builder);
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return item instanceof SafetyInstructionsHead;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pesticide_details_safety_instruction_toxicLevel)
        public TextView toxicLevelTextView;
        @BindView(R.id.pesticide_details_safety_instruction_symbol)
        public ImageView symbolImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
