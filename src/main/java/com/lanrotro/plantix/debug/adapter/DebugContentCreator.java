/*
 * Base for the debug screen sections. Each subclass builds the DebugItem rows for one section in
 * createContentList. getHeadSpan gives subclasses a variant heading that is marked when it matches
 * the stored A/B test variant.
 */
package com.lanrotro.plantix.debug.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class DebugContentCreator {

    /**
     * Held weakly so that a creator which outlives its activity does not keep it in memory.
     * getHeadSpan reads it to resolve the highlight colour.
     */
    public final WeakReference<QaDebugActivity> weakQaActivity;

    public DebugContentCreator(QaDebugActivity qaActivity) {
        this.weakQaActivity = new WeakReference<>(qaActivity);
    }

    public abstract List<DebugItem> createContentList(QaDebugActivity qaDebugActivity);

    public CharSequence getHeadSpan(String groupName, Preference<String> abTestVariantPreference) {
        // Compares the group name with the stored variant before the activity check. The result is
        // fixed when the list is built and does not follow later preference changes.
        boolean isActive = groupName.equals(abTestVariantPreference.get(""));
        QaDebugActivity qaDebugActivity = weakQaActivity.get();
        // Fails loudly once the activity has been collected, because the colour lookup below needs
        // a live context.
        if (qaDebugActivity == null) {
            throw new IllegalStateException("Activity disappeared.");
        }
        // Underscores become spaces before capitalisation, so "control_group" is passed to
        // capitalize as "control group".
        SpannableStringBuilder text = new SpannableStringBuilder(
                ABTestUtils.TabsColoring.capitalize(
                        groupName.replace("_", " ")
                )
        );
        // Only the matching group gets " (Active)", coloured green. The inclusive flags also
        // extend the colour to text inserted at either edge of the span.
        if (isActive) {
            text.append(" ").append("(Active)",
                    new ForegroundColorSpan(ContextCompat.getColor(qaDebugActivity, R.color.green_positive)),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return text;
    }
}
