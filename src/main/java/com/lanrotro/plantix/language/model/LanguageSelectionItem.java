/*
 * Holds one selectable language row and tells a diff callback how to compare rows. Two items are
 * the same row when their iso codes are equal, and unchanged when their selected flags are equal,
 * so a change of name or locale alone is not seen as new content.
 */
package com.lanrotro.plantix.language.model;

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.Locale;

public class LanguageSelectionItem implements SimpleDiffCallback.DiffComparable {
    public final String iso;
    public final String name;
    public final Locale locale;
    public boolean isSelected;

    public LanguageSelectionItem(String name, String iso, Locale locale, boolean isSelected) {
        this.name = name;
        this.iso = iso;
        this.locale = locale;
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSameItem(Object o) {
        // Casts without a type check, so the argument must be a LanguageSelectionItem, and a null
        // iso here throws.
        return iso.equals(((LanguageSelectionItem) o).iso);
    }

    @Override
    public boolean isSameContent(Object other) {
        return this.isSelected == ((LanguageSelectionItem) other).isSelected;
    }

    @Override
    public String toString() {
        return "LanguageSelectionItem{" +
                "iso='" + iso + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
