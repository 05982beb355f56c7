/*
 * Empty marker interface: it declares no methods, so implementing it adds no behavior.
 */
package com.lanrotro.plantix.ui.recyclerview.stickyheaders.exposed;

public interface StickyHeader {

}
