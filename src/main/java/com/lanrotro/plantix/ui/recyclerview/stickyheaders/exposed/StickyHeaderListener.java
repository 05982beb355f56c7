/*
 * Empty interface with no methods, so implementing it requires no callbacks.
 */
package com.lanrotro.plantix.ui.recyclerview.stickyheaders.exposed;

public interface StickyHeaderListener {

}
