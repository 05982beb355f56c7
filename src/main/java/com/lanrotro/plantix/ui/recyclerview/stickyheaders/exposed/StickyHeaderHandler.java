package com.lanrotro.plantix.ui.recyclerview.stickyheaders.exposed;

import java.util.List;

/**
 * Gives access to the underlying adapter data structure.
 */
public interface StickyHeaderHandler {
    /**
     * @return List of some sort which contains the rows of data displayed by the RecyclerView.
     */
    List<?> getAdapterData();
}
