/*
 * Pathogen alert with pathogen id, name, default image, severity and count.
 */
package com.lanrotro.plantix.domain;

public interface PathogenAlert {
    int getPathogenId();
    String getPathogenName();
    String getDefaultImage();
    int getSeverity();
    int getCount();
}
