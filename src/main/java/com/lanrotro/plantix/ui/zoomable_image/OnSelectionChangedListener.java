/*
 * Reports the selected page position together with the total page count.
 */
package com.lanrotro.plantix.ui.zoomable_image;

public interface OnSelectionChangedListener {

    void onChanged(int position, int numberOfItems);
}
