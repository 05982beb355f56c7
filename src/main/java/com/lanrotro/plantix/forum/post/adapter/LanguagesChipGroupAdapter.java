/*
 * Chip group adapter whose chip objects are Locale values, each labelled with its language name.
 */
package com.lanrotro.plantix.forum.post.adapter;

import android.content.Context;

import java.util.Locale;

public class LanguagesChipGroupAdapter extends AbsChipGroupAdapter {

    /**
     * Language names are written in this locale, so Locale.GERMAN shows as "German" under an
     * English userLocale and as "Deutsch" under a German one.
     */
    public Locale userLocale;

    public LanguagesChipGroupAdapter(OnChipRemoveListener onChipRemoveListener) {
        super(onChipRemoveListener);
    }

    @Override
    public CharSequence getTextFor(Object chipObject, Context context) {
        Locale locale = (Locale) chipObject;
        return locale.getDisplayLanguage(userLocale);
    }

    @Override
    public Object getUniqueReference(int position) {
        return items.get(position);
    }
}
