/*
 * Image address with a key and a numeric position. COMPARATOR sorts by ascending position, so 0.5
 * comes before 2.0.
 */
package com.lanrotro.plantix.domain;

import java.io.Serializable;
import java.util.Comparator;

public interface Image extends AdaptiveUrl, Serializable {
    String getKey();

    double getPosition();

    Comparator<Image> COMPARATOR = (thisImage, otherImage) -> Double.compare(thisImage.getPosition(), otherImage.getPosition());
}
