package com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed;

import java.util.List;

/**
 * Gives the sticky layout manager the adapter's items, so it can tell which are headers.
 */
public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
