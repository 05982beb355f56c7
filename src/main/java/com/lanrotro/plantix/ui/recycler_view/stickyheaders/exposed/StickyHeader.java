package com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed;

/**
 * Marks an adapter item that sticks to the top of the list while its section scrolls.
 */
public interface StickyHeader {

}
