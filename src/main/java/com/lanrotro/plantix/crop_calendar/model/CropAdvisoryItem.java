/*
 * Common contract for list entries: a content type, a span count, and diff comparisons.
 */
package com.lanrotro.plantix.crop_calendar.model;

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

public interface CropAdvisoryItem extends SimpleDiffCallback.DiffComparable<CropAdvisoryItem> {

    int getContentType();

    int getSpanCount();

}
