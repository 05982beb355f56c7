/*
 * Mutable holder that lets the dialog's lambdas replace the chosen item; null means none.
 */
package com.lanrotro.plantix.ui.dialog.search_select;

public class Selection<T> {
        public Searchable<T> value = null;
    }
