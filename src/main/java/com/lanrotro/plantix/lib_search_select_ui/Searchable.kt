package com.lanrotro.plantix.lib_search_select_ui

import android.content.res.Resources

/** One row of a search-and-select dialog. */
interface Searchable<T> {
    val value: T
    val isSelected: Boolean

    fun getText(resources: Resources): String
}
