/*
 * Holds a crop cycle as per-stage durations and start offsets, and answers which stage and which
 * advisory week contains a given day. getStageFor walks stageDurationMap in its iteration order
 * while summing durations, so that order sets the stage sequence. Weeks are built on first access
 * by PlantixAuth.createStageWeeksFor and cached in weekMap. getAllWeeks merges them into one
 * sorted set, also cached. The week-number helpers turn a stage's offset and duration into a
 * 1-based week range.
 */
package com.lanrotro.plantix.crop_calendar.data;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek;
import com.lanrotro.plantix.domain.StageTimeLine;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class StageTimeLineImpl implements StageTimeLine {
    /**
     * Zero duration with no stages. isEmpty is true by identity.
     */
    public static final StageTimeLineImpl EMPTY = new StageTimeLineImpl(
            0,
            Collections.emptyList(),
            Collections.unmodifiableSortedMap(new TreeMap<>()),
            Collections.emptyMap());

    public final int durationInDays;
    public final List<String> stages;
    public final SortedMap<String, Integer> stageDurationMap;
    public final Map<String, Integer> stageStartOffsetMap;

    // Lazyload field
    public Map<String, SortedSet<AdvisoryWeek>> weekMap;
    /**
     * Merged cache, built once. A later replacement of weekMap is not reflected here.
     */
    public SortedSet<AdvisoryWeek> allWeeks;

    /**
     * startDayToSubEventMap is stored as stageStartOffsetMap: stage key to the cycle day where
     * that stage begins. All maps are kept as passed in.
     */
    public StageTimeLineImpl(int durationInDays, List<String> stages, SortedMap<String, Integer> stageDurationMap, Map<String, Integer> startDayToSubEventMap) {
        this.durationInDays = durationInDays;
        this.stages = stages;
        this.stageDurationMap = stageDurationMap;
        this.stageStartOffsetMap = startDayToSubEventMap;
    }

    @Override
    public boolean isEmpty() {
        // A duration of -1 also marks an empty timeline.
        return this == EMPTY || stages.isEmpty() || durationInDays == -1;
    }

    @Override
    public final int getDaysDuration() {
        return durationInDays;
    }

    public final int getEndDayInCycle(String stageKey) {
        final Integer startOffset = stageStartOffsetMap.get(stageKey);
        int startDayInCycle = startOffset == null ? -1 : startOffset;
        // Without a start offset the end day is -1. With offset 14 and duration 21 the end is 35.
        // A missing duration counts as -1, giving 13.
        if (startDayInCycle < 0) {
            return -1;
        }
        final Integer stageDuration = stageDurationMap.get(stageKey);
        int durationInDays = stageDuration == null ? -1 : stageDuration;
        return startDayInCycle + durationInDays;
    }

    @Override
    public final String getStageFor(int dayInCycle) {
        // Each stage covers the days before the running sum. With durations 7 then 14, day 6 gives
        // the first stage, and days 7 to 20 give the second. Negative days give the first stage.
        int startDay = 0;
        for (Map.Entry<String, Integer> stageDurationEntry : stageDurationMap.entrySet()) {
            startDay += stageDurationEntry.getValue();
            if (dayInCycle < startDay) {
                return stageDurationEntry.getKey();
            }
        }
        // Days past the summed durations fall back to the last key, both before and after
        // durationInDays. An empty map throws NoSuchElementException here.
        if (dayInCycle < durationInDays) {
            return stageDurationMap.lastKey();
        } else {
            return stageDurationMap.lastKey();
        }
    }

    @Override
    public final AdvisoryWeek findWeekFor(int day) {
        // Searches the merged set of all stages' weeks.
        return findWeekContainsDay(getAllWeeks(), day);
    }

    @Override
    public final AdvisoryWeek findWeekContainsDay(SortedSet<AdvisoryWeek> weeks, int day) {
        final int durationInDays = this.durationInDays;
        AdvisoryWeek result = null;
        // Day 0 and the final day take the first and last week without checking ranges. Days in
        // between take the first week with startDay <= day < endDay. Anything else returns null.
        // An empty set makes first() or last() throw NoSuchElementException.
        if (day == 0) {
            result = weeks.first();
        } else if (day == durationInDays) {
            result = weeks.last();
        } else if (day > 0 && day < durationInDays) {
            for (AdvisoryWeek week : weeks) {
                if (week.startDay <= day && day < week.endDay) {
                    result = week;
                    break;
                }
            }
        }
        return result;
    }

    public final int[] getStartAndEndWeekNumberIgnorePreSeedlingStage(String stageKey) {
        // Pre-seedling itself has no week numbers.
        if (CropStage.PreSeedling.isEqualKey(stageKey)) {
            return new int[]{-1, -1};
        }

        final Integer preSeedlingDaysCount = stageDurationMap.get(CropStage.PreSeedling.key);
        // Subtracts the pre-seedling duration, or 0 when it is absent or negative, so week 1
        // begins where pre-seedling ends.
        final int subtract = Math.max(preSeedlingDaysCount == null ? -1 : preSeedlingDaysCount, 0);
        return getStartAndEndWeekNumber(stageKey, subtract);
    }

    public final int[] getStartAndEndWeekNumber(String stageKey) {
        return getStartAndEndWeekNumber(stageKey, 0);
    }

    public final int[] getStartAndEndWeekNumber(String stageKey, int daySubtract) {
        final Integer daysCountInStage = stageDurationMap.get(stageKey);
        final Integer currentDaysInCycle = stageStartOffsetMap.get(stageKey);
        // A stage missing from either map has no week range.
        if (currentDaysInCycle == null || daysCountInStage == null) {
            return new int[]{-1, -1};
        }
        final int daysCounts = daysCountInStage;
        final int currentDays = currentDaysInCycle - daySubtract;

        if (daysCounts < 0) {
            throw new IllegalArgumentException("daysCounts must be >= 0! Value is: " + daysCounts);
        }

        if (currentDays < 0) {
            throw new IllegalArgumentException("currentDays must be >= 0! Value is: " + currentDays);
        }

        // Week 1 holds days 0 to 6. With offset 14 and duration 21, first week = 3. The last week
        // is 21/7 = 3, minus 1 because 21 is a multiple of 7, plus 3 = 5. Duration 10 instead
        // gives 1 + 3 = 4.
        int firstWeek = (int) Math.floor(currentDays / 7f) + 1;
        int lastWeek;
        if (daysCounts == 0) {
            // A zero-length stage occupies just its first week.
            lastWeek = firstWeek;
        } else {
            lastWeek = (int) Math.floor(daysCounts / 7f);
            if (daysCounts % 7 == 0) {
                lastWeek--;
            }
            lastWeek += firstWeek;
        }
        return new int[]{firstWeek, lastWeek};
    }

    @Override
    public final Map<String, SortedSet<AdvisoryWeek>> getWeeks() {
        // Built on first call and then reused. Unsynchronized, so concurrent first calls may each
        // build it.
        if (weekMap == null) {
            weekMap = PlantixAuth.createStageWeeksFor(this);
        }
        return weekMap;
    }

    @Override
    public final SortedSet<AdvisoryWeek> getWeeks(String stage) {
        if (weekMap == null) {
            weekMap = PlantixAuth.createStageWeeksFor(this);
        }
        return weekMap.get(stage);
    }

    @Override
    public SortedSet<AdvisoryWeek> getAllWeeks() {
        if (allWeeks == null) {
            // TreeSet uses AdvisoryWeek's natural ordering, so weeks from different stages that
            // compare equal collapse into one entry.
            allWeeks = new TreeSet<>();
            if (weekMap == null) {
                weekMap = PlantixAuth.createStageWeeksFor(this);
            }
            for (SortedSet<AdvisoryWeek> value : weekMap.values()) {
                // Merge all weeks to a new TreeSet
                allWeeks.addAll(value);
            }
        }
        return allWeeks;
    }
}
