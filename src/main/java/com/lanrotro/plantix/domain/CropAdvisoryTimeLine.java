/*
 * Extends the stage timeline with the current advisory week, per-event tense and missed-event
 * checks, mapping of a day index to a date, and sowing-date presence.
 */
package com.lanrotro.plantix.domain;

import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek;

import java.util.Date;

public interface CropAdvisoryTimeLine extends StageTimeLine {
    AdvisoryWeek getCurrentWeek();
    int getTenseStateFor(String identifier);
    boolean isMissedEvent(int eventId);
    Date getDateFor(int dayIndex);
    boolean hasSowingDate();
}
