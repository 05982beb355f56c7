/*
 * Describes one graph point: its display text, a label placed at the top or bottom, its height as
 * a fraction, its time slot and whether it is empty.
 */
package com.lanrotro.plantix.weather.data.graphs;

import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;

public interface GraphDataPoint {

    String getHumanReadableValue();

    Label getPointLabel();

    interface Label {
        Position getPosition();

        String getLabel();

        enum Position {
            Top, Bottom;
        }
    }

    float getPercent();

    DayHourRange getDayHour();

    boolean isEmpty();
}
