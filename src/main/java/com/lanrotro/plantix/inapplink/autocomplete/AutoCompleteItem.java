/*
 * Contract for rows in the tag suggestion list: a unique id, a type, a layout, binding to an
 * inflated view with the typed text, and matching a lowercased query.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public interface AutoCompleteItem {

    @NonNull
    String getUniqueId();

    int getItemType();

    @LayoutRes
    int getLayout();

    void applyOnLayout(@NonNull View layout, int position, @NonNull CharSequence currentTagText);

    boolean matchesText(@NonNull String tagText);
}
