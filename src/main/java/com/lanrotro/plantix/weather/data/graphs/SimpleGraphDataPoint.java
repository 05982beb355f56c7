/*
 * Plain graph point holding a display string, a fraction and a time slot. Its label shows the same
 * string and sits below the point unless setPreferLabelPosition moves it. A null or empty value, a
 * fraction of -1 or the none slot marks the point as empty.
 */
package com.lanrotro.plantix.weather.data.graphs;

import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;

public class SimpleGraphDataPoint implements GraphDataPoint {

    public static final SimpleGraphDataPoint EMPTY = new SimpleGraphDataPoint(null, -1F, DayHourRange.none);
    private final String value;
    private final float percent;
    private final DayHourRange dayHour;

    private Label.Position preferPosition = Label.Position.Bottom;

    public SimpleGraphDataPoint(String value, float percent, DayHourRange dayHour) {
        this.value = value;
        this.percent = percent;
        this.dayHour = dayHour;
    }

    @Override
    public String getHumanReadableValue() {
        return value;
    }

    @Override
    public Label getPointLabel() {
        // The label reads preferPosition each time it is asked, so a later setPreferLabelPosition
        // also moves labels already handed out.
        return new Label() {

            @Override
            public Position getPosition() {
                return preferPosition;
            }

            @Override
            public String getLabel() {
                return getHumanReadableValue();
            }
        };
    }

    @Override
    public float getPercent() {
        return percent;
    }

    @Override
    public DayHourRange getDayHour() {
        return dayHour;
    }

    @Override
    public boolean isEmpty() {
        // Any one marker makes the point empty: createEmptyFor keeps a real day, but the point is
        // still empty because its value is null.
        return value == null || value.isEmpty() || percent == -1 || dayHour == DayHourRange.none;
    }

    public void setPreferLabelPosition(Label.Position preferPosition) {
        this.preferPosition = preferPosition;
    }

    @Override
    public String toString() {
        return "SimpleGraphDataPoint{" +
                "value='" + value + '\'' +
                ", epoch=" + dayHour +
                ", percent=" + percent +
                '}';
    }


    public static GraphDataPoint createEmptyFor(DayHourRange day) {
        return new SimpleGraphDataPoint(null, -1F, day);
    }
}
