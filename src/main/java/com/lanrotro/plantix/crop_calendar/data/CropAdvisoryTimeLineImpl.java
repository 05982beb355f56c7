/*
 * Anchors a stage timeline to a start timestamp so that days of the crop cycle map to real dates,
 * to today's day and week, and to a past, ongoing or upcoming state. Week and stage queries go to
 * the wrapped StageTimeLine. This class adds the clock-dependent parts, which all derive from
 * getCurrentDay: CropAdvisoryUtils.getCurrentMilliseconds() minus startTimeStamp, in whole days. A
 * start timestamp of -1 marks an empty timeline.
 */
package com.lanrotro.plantix.crop_calendar.data;

import com.lanrotro.plantix.crop_calendar.util.CropAdvisoryUtils;
import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek;
import com.lanrotro.plantix.domain.CropAdvisoryTimeLine;
import com.lanrotro.plantix.domain.StageTimeLine;

import java.util.Date;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.TimeUnit;

public class CropAdvisoryTimeLineImpl implements CropAdvisoryTimeLine {
    /**
     * Epoch sowing date, -1 start and the empty stage timeline, so isEmpty is true for this
     * instance on both counts and hasSowingDate is false.
     */
    public static final CropAdvisoryTimeLineImpl EMPTY = new CropAdvisoryTimeLineImpl(new Date(0), -1, StageTimeLineImpl.EMPTY);

    public final StageTimeLine timeLine;
    public final long startTimeStamp;
    public final Date sowingDate;

    public CropAdvisoryTimeLineImpl(Date sowingDate, long startTimeStamp, StageTimeLine timeLine) {
        this.sowingDate = sowingDate;
        this.startTimeStamp = startTimeStamp;
        this.timeLine = timeLine;
    }

    @Override
    public boolean isEmpty() {
        return timeLine.isEmpty() || startTimeStamp == -1;
    }

    @Override
    public int getDaysDuration() {
        return timeLine.getDaysDuration();
    }

    @Override
    public boolean isMissedEvent(int eventDay) {
        // An event is missed only once more than five days have passed. For example, on current
        // day 12, event day 6 gives 6 and is missed, while event day 7 gives 5 and is not.
        return getCurrentDay() - eventDay > 5;
    }

    public int getCurrentDay() {
        // Before the start the difference is negative, and toDays truncates toward zero. So 12
        // hours before start still gives day 0, while 36 hours before gives -1.
        final long diffInMillis = CropAdvisoryUtils.getCurrentMilliseconds() - startTimeStamp;
        return (int) TimeUnit.MILLISECONDS.toDays(diffInMillis);
    }

    @Override
    public AdvisoryWeek getCurrentWeek() {
        // Finds today's stage, then searches only that stage's weeks. Returns null when the week
        // map has no entry for the stage.
        final String stage = getStageFor(getCurrentDay());
        final SortedSet<AdvisoryWeek> stageWeeks = timeLine.getWeeks().get(stage);
        if (stageWeeks == null) {
            return null;
        }
        return timeLine.findWeekContainsDay(stageWeeks, getCurrentDay());
    }

    @Override
    public Date getDateFor(int day) {
        // Day 0 is the start instant itself. Each further day adds 86,400,000 ms.
        return new Date(startTimeStamp + TimeUnit.DAYS.toMillis(day));
    }

    @Override
    public Map<String, SortedSet<AdvisoryWeek>> getWeeks() {
        return timeLine.getWeeks();
    }

    @Override
    public SortedSet<AdvisoryWeek> getWeeks(String stage) {
        return timeLine.getWeeks(stage);
    }

    @Override
    public SortedSet<AdvisoryWeek> getAllWeeks() {
        return timeLine.getAllWeeks();
    }

    @Override
    public boolean hasSowingDate() {
        // A date at or before the epoch counts as no sowing date.
        return sowingDate != null && sowingDate.getTime()>0;
    }

    @Override
    public int getTenseStateFor(String stageKey) {
        final int currentDay = getCurrentDay();
        // Before the start, every stage is upcoming. Once the day passes the total duration, every
        // stage is past. The day equal to the duration still falls through to the stage
        // comparison.
        if (currentDay < 0) {
            return TenseState.UPCOMING.id;
        } else if (currentDay > timeLine.getDaysDuration()) {
            return TenseState.PAST.id;
        }
        final String currentStage = getStageFor(currentDay);
        // Compares by CropStage order. If today is in "vegetative" (order 2), then "seedling"
        // (order 1) gives a negative result and PAST, "flowering" gives UPCOMING, and "vegetative"
        // itself gives ONGOING.
        int cmp = CropStage.STAGE_ORDER_COMPARATOR.compare(stageKey, currentStage);
        if (cmp < 0) {
            return TenseState.PAST.id;
        } else if (cmp > 0) {
            return TenseState.UPCOMING.id;
        }
        return TenseState.ONGOING.id;
    }

    @Override
    public String getStageFor(int day) {
        return timeLine.getStageFor(day);
    }

    @Override
    public AdvisoryWeek findWeekContainsDay(SortedSet<AdvisoryWeek> weeks, int day) {
        return timeLine.findWeekContainsDay(weeks, day);
    }

    @Override
    public AdvisoryWeek findWeekFor(int day) {
        return timeLine.findWeekFor(day);
    }
}
