/*
 * Read-only pathogen record with localized, English and scientific names, bullet points, trigger
 * and symptom texts, and preventive and treatment texts. It also has a class, a default image
 * name, a string map of crop-specific default images, crop ids, pathogen images and a translated
 * flag.
 */
package com.lanrotro.plantix.domain;

import java.util.List;
import java.util.Map;

public interface Pathogen {
    int getId();
    String getName();
    String getNameEn();
    String getScientificName();
    List<String> getBulletPoints();
    String getTrigger();
    String getSymptoms();
    List<String> getPreventiveMeasures();
    String getChemicalTreatment();
    String getAlternativeTreatment();
    String getPathogenClass();
    String getDefaultImageName();
    Map<String, String> getCropSpecificDefaultImages();
    List<String> getCropIds();
    List<PathogenImage> getPathogenImages();
    boolean isTranslated();
}
