/*
 * Detail-list row holding a heading text under a caller-given content type.
 */
package com.lanrotro.plantix.pesticides.model;

import android.text.TextUtils;

public class HeadTextItem implements PesticideDetailItem {
    public final int contentType;
    public final CharSequence text;

    public HeadTextItem(int contentType, CharSequence text) {
        this.contentType = contentType;
        this.text = text;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    @Override
    public boolean isSameItem(Object newItem) {
        // Identity rests on contentType alone; a changed text is left for isSameContent to catch.
        return newItem instanceof HeadTextItem && ((HeadTextItem) newItem).getContentType() == contentType;
    }

    @Override
    public boolean isSameContent(Object newItem) {
        // TextUtils.equals compares character contents and treats two null texts as equal.
        return newItem instanceof HeadTextItem && TextUtils.equals(((HeadTextItem) newItem).text, text);
    }
}
