/*
 * Read-only crop advisory event with texts, type and category, focus crop, and image names with
 * captions. It also holds the ids of prevented pathogens, a start and end day, and a user rating.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface CropAdvisoryEvent {
    int getId();
    String getIdentifier();
    String getTitle();
    String getNutshell();
    String getDescription();
    String getEventType();
    String getEventCategory();
    String getFocusCrop();
    List<String> getImageNames();
    List<String> getImageCaptions();
    List<Integer> getPreventPathogens();
    int getStartDay();
    int getEndDay();
    int getUserRating();

}
