/*
 * Pathogen reference together with the image name used for it in an advisory.
 */
package com.lanrotro.plantix.domain;

import com.lanrotro.plantix.domain.pathogens.Pathogen;

public interface CropAdvisoryPreventivePathogen {
    Pathogen getPathogen();
    String getPathogenImageName();
}
