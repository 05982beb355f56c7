package com.lanrotro.plantix.image_ui

/**
 * Called when the selected page changes, along with the page count.
 */
interface OnSelectionChangedListener {
    fun onChanged(position: Int, totalCount: Int)
}
