/*
 * Reduced advisory event view: id, identifier, title, start day, category and image names.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface CropAdvisoryEventMinimal {
    int getId();
    String getIdentifier();
    String getTitle();
    int getStartDay();
    String getEventCategory();
    List<String> getImageNames();
}
