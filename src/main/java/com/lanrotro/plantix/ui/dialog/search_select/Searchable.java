/*
 * Contract for list entries in the search dialogs: display text from resources, a selected flag
 * and the wrapped value. COMPARATOR puts selected entries before unselected ones. It orders
 * entries of the same state by their text from App.getLocalizedResources(), ignoring case. So a
 * selected 'Wheat' precedes an unselected 'apple', which precedes 'Banana'.
 */
package com.lanrotro.plantix.ui.dialog.search_select;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.App;

import java.util.Comparator;

public interface Searchable<T> {
        SearchableComparator COMPARATOR = new SearchableComparator();

        String getText(@NonNull Resources resources);

        boolean isSelected();

        @NonNull
        T get();

        class SearchableComparator implements Comparator<Searchable> {
            @Override
            public int compare(Searchable first, Searchable second) {
                int result;
                if (first.isSelected() && !second.isSelected()) {
                    result = -1;
                } else if (!first.isSelected() && second.isSelected()) {
                    result = 1;
                } else {
                    Resources localizedResources = App.getLocalizedResources();
                    result = first.getText(localizedResources).compareToIgnoreCase(second.getText(localizedResources));
                }
                return result;
            }
        }
    }
