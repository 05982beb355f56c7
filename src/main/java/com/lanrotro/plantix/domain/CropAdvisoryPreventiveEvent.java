/*
 * Pairs a preventive pathogen with the minimal advisory event linked to it.
 */
package com.lanrotro.plantix.domain;

public interface CropAdvisoryPreventiveEvent {
    CropAdvisoryPreventivePathogen getPreventivePathogen();
    CropAdvisoryEventMinimal getEvent();
}
