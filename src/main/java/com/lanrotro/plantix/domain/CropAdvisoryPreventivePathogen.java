package com.lanrotro.plantix.domain;

/**
 * A pathogen plus the name of the image shown with it.
 */
public interface CropAdvisoryPreventivePathogen {
    Pathogen getPathogen();
    String getPathogenImageName();
}
