/*
 * Pairs a language with a selection flag and orders such items for display.
 */
package com.lanrotro.plantix.forum.post.filter.model;

import java.util.Locale;

public class LanguageItem {
    public final Locale userLanguage;
    public final Locale language;
    public boolean isSelected;

    public LanguageItem(Locale userLanguage, Locale language, boolean isSelected) {
        this.userLanguage = userLanguage;
        this.language = language;
        this.isSelected = isSelected;
    }

    /**
     * Selected items sort before unselected ones. Ties go by display name in the given locale,
     * ignoring case, so unselected French and German items order French first when shown in
     * English.
     */
    public static int compareLanguageItems(Locale userLanguage, LanguageItem firstItem, LanguageItem secondItem) {
        if (firstItem.isSelected && !secondItem.isSelected) {
            return -1;
        }
        if (!firstItem.isSelected && secondItem.isSelected) {
            return 1;
        }
        String firstName = firstItem.language.getDisplayName(userLanguage);
        String secondName = secondItem.language.getDisplayName(userLanguage);
        return firstName.compareToIgnoreCase(secondName);
    }
}
