/*
 * Detail-list row pairing an icon resource with text, under a caller-given content type; identity
 * follows the content type, content both values.
 */
package com.lanrotro.plantix.pesticides.model;

import android.text.TextUtils;

public class IconifiedTextItem implements PesticideDetailItem {
    public final int contentType;
    public final int icon;
    public final CharSequence text;

    public IconifiedTextItem(int contentType, int icon, CharSequence text) {
        this.contentType = contentType;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    @Override
    public boolean isSameItem(Object newItem) {
        return newItem instanceof IconifiedTextItem && ((IconifiedTextItem) newItem).getContentType() == contentType;
    }

    @Override
    public boolean isSameContent(Object newItem) {
        // Content matches only when the icon ids are equal and the texts have the same characters;
        // two null texts count as equal.
        return newItem instanceof IconifiedTextItem && ((IconifiedTextItem) newItem).icon == this.icon && TextUtils.equals(((IconifiedTextItem) newItem).text, this.text);
    }
}
