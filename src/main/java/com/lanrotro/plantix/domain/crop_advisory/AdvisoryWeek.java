/*
 * Immutable week of an advisory schedule, covering a start-to-end day range, with a week number
 * and a crop stage name. Ordering looks only at startDay, while equality and hashing use all four
 * fields. Two weeks with the same start day therefore compare as 0 yet can still be unequal.
 */
package com.lanrotro.plantix.domain.crop_advisory;

import java.util.Objects;

public class AdvisoryWeek implements Comparable<AdvisoryWeek> {
    public final int startDay;
    public final int endDay;
    public final int weekNumber;
    public final String cropStage;

    public AdvisoryWeek(int startDay, int endDay, int weekNumber, String cropStage) {
        this.startDay = startDay;
        this.endDay = endDay;
        this.weekNumber = weekNumber;
        this.cropStage = cropStage;
    }

    @Override
    public int compareTo(AdvisoryWeek other) {
        // Integer.compare avoids the overflow that subtracting one start day from the other could
        // cause.
        return Integer.compare(this.startDay, other.startDay);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so an instance of a subclass never equals an AdvisoryWeek.
        if (o == null || AdvisoryWeek.class != o.getClass()) return false;
        AdvisoryWeek that = (AdvisoryWeek) o;
        return startDay == that.startDay &&
            endDay == that.endDay &&
            weekNumber == that.weekNumber &&
            cropStage.equals(that.cropStage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDay, endDay, weekNumber, cropStage);
    }

    @Override
    public String toString() {
        // For example, start 0, end 6, week 1 and stage "Sowing" give "[Sowing]Week_1 0 - 6".
        return "[" + cropStage + "]" + "Week_" + weekNumber + " " + startDay + " - " + endDay;
    }
}
