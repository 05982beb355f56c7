/*
 * Crop growth stage described by a name and an integer duration.
 */
package com.lanrotro.plantix.domain;

public interface CropAdvisoryStage {
    String getName();
    int getDuration();
}
