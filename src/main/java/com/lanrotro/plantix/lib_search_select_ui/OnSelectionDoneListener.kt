/*
 * Single-method callback for the final selection of a search-and-select dialog, so it can be given
 * as a lambda.
 */
package com.lanrotro.plantix.lib_search_select_ui

fun interface OnSelectionDoneListener<T> {
    fun onSelectionDone(selection: T)
}
