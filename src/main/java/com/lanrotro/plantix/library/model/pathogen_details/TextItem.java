/*
 * Full-width text entry for a content section. Its body is given either as a CharSequence or as
 * two string resources, textRes and concatTextRes.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Collection;

public class TextItem implements PathogenDetailItem {
    public final int textRes, concatTextRes;
    public final CharSequence textSequence;
    public final ContentType type;

    public TextItem(ContentType type, CharSequence textSequence) {
        this.type = type;
        // Both resource ids set to -1 mark the text-based form.
        this.textRes = -1;
        this.concatTextRes = -1;
        this.textSequence = textSequence;
    }

    public TextItem(ContentType type, @StringRes int textRes, @StringRes int concatTextRes) {
        this.type = type;
        this.textRes = textRes;
        this.concatTextRes = concatTextRes;
        // null marks the resource-based form.
        this.textSequence = null;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        return item instanceof TextItem && type.equals(((TextItem) item).type);
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        // Compares the text and both resource ids. For example, two items built from the same
        // textRes and concatTextRes both have null text, which TextUtils.equals treats as equal,
        // so they match.
        return item instanceof TextItem
                && TextUtils.equals(textSequence, ((TextItem) item).textSequence)
                && concatTextRes == ((TextItem) item).concatTextRes
                && textRes == ((TextItem) item).textRes;
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        return null;
    }
}
