/*
 * Maps crop stage names to sorted sets of AdvisoryWeek and answers day-based lookups: the week or
 * stage for a day, every week, and the total duration in days.
 */
package com.lanrotro.plantix.domain;

import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek;

import java.util.Map;
import java.util.SortedSet;

public interface StageTimeLine {

    AdvisoryWeek findWeekFor(int day);

    boolean isEmpty();

    AdvisoryWeek findWeekContainsDay(SortedSet<AdvisoryWeek> weekList, int day);

    SortedSet<AdvisoryWeek> getWeeks(String stageName);

    Map<String, SortedSet<AdvisoryWeek>> getWeeks();

    SortedSet<AdvisoryWeek> getAllWeeks();

    int getDaysDuration();

    String getStageFor(int newPlantedDay);
}
