/*
 * Full-width entry with a heading resource and a body given either as a ready CharSequence or as a
 * string resource. Exactly one body form is set; the other holds -1 for textRes or null for
 * textSequence.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Collection;
import java.util.Collections;

public class SubHeadedTextItem implements PathogenDetailItem {
    public final int headTextRes;
    public final CharSequence textSequence;
    public final int textRes;
    public final ContentType type;

    public SubHeadedTextItem(ContentType type, @StringRes int headTextRes, CharSequence textSequence) {
        this.type = type;
        this.headTextRes = headTextRes;
        this.textSequence = textSequence;
        // -1 marks that the body comes from textSequence.
        this.textRes = -1;
    }

    public SubHeadedTextItem(ContentType type, @StringRes int headTextRes, @StringRes int textRes) {
        this.type = type;
        this.headTextRes = headTextRes;
        this.textRes = textRes;
        // null marks that the body comes from textRes.
        this.textSequence = null;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        return item instanceof SubHeadedTextItem
                && type.equals(((SubHeadedTextItem) item).type);
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        // Compares all three fields, and TextUtils.equals treats two nulls as equal. For example,
        // two resource-based items with equal headTextRes and textRes match, while a text-based
        // item has textRes -1 and does not match a resource-based one.
        return item instanceof SubHeadedTextItem
                && headTextRes == ((SubHeadedTextItem) item).headTextRes
                && textRes == ((SubHeadedTextItem) item).textRes
                && TextUtils.equals(textSequence, ((SubHeadedTextItem) item).textSequence);
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        return Collections.emptyList();
    }
}
