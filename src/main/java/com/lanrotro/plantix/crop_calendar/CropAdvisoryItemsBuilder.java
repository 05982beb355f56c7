/*
 * Turns a crop advisory timeline, a list of advisory events and an optional list of preventive
 * events into one flat, ordered list of display items. Callers configure the builder with
 * setEvents, setPreventiveEvents and the two flags, then call build. build first sorts regular
 * events into the timeline's weeks and groups those weeks by crop stage, producing stage headers,
 * week headers and event items. It then groups preventive events by stage and appends each stage's
 * preventive block after that stage's regular items. Events whose start day matches no timeline
 * week are reported to the exception handler and skipped.
 */
package com.lanrotro.plantix.crop_calendar;

import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.crop_calendar.data.TenseState;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.EventItem;
import com.lanrotro.plantix.crop_calendar.model.PreventiveEventItem;
import com.lanrotro.plantix.crop_calendar.model.PreventiveHeadItem;
import com.lanrotro.plantix.crop_calendar.model.SpaceHolderItem;
import com.lanrotro.plantix.crop_calendar.model.StageHeadItem;
import com.lanrotro.plantix.crop_calendar.model.WeekHeadItem;
import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal;
import com.lanrotro.plantix.domain.CropAdvisoryPreventiveEvent;
import com.lanrotro.plantix.domain.CropAdvisoryPreventivePathogen;
import com.lanrotro.plantix.domain.CropAdvisoryTimeLine;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.library.CropPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CropAdvisoryItemsBuilder {

    public final CropPresenter cropPresenter;
    public final CropAdvisoryTimeLine timeLine;
    /**
     * Receives an IllegalStateException for every event, regular or preventive, whose start day
     * the timeline cannot place in a week.
     */
    public final CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();
    /**
     * Kept sorted by start day by setEvents; buildWeeksWithEvents relies on this order for the
     * order of events within a week.
     */
    public final List<CropAdvisoryEventMinimal> events = new ArrayList<>();
    public final List<CropAdvisoryPreventiveEvent> preventiveEvents = new ArrayList<>();
    /**
     * Read only when build runs, so both flags must be set before build; when true, weeks without
     * events are dropped before stages and empty-week runs are formed.
     */
    public boolean skipEmptyWeeks = false;
    public boolean showStageHeaders = true;

    public CropAdvisoryItemsBuilder(CropPresenter cropPresenter, CropAdvisoryTimeLine timeLine) {
        this.cropPresenter = cropPresenter;
        this.timeLine = timeLine;
    }

    /**
     * Replaces the stored events with a copy sorted by start day; Collections.sort is stable, so
     * events with equal start days keep their input order. The argument must not be null, unlike
     * setPreventiveEvents, which treats null as an empty list.
     */
    public CropAdvisoryItemsBuilder setEvents(List<CropAdvisoryEventMinimal> events) {
        this.events.clear();
        this.events.addAll(events);
        Collections.sort(this.events, (f1, f2) -> Integer.compare(f1.getStartDay(), f2.getStartDay()));
        return this;
    }

    /**
     * Replaces the stored preventive events and sorts them by the start day of their wrapped
     * event; null leaves the list empty, so no preventive items are built.
     */
    public CropAdvisoryItemsBuilder setPreventiveEvents(List<CropAdvisoryPreventiveEvent> events) {
        this.preventiveEvents.clear();
        if (events != null) {
            this.preventiveEvents.addAll(events);
            Collections.sort(this.preventiveEvents, (o1, o2) -> Integer.compare(o1.getEvent().getStartDay(), o2.getEvent().getStartDay()));
        }
        return this;
    }

    /**
     * Output order follows the TreeMap returned by getCropStageItems, that is, CropStage's natural
     * ordering. Preventive items are appended only for stages that also have regular items,
     * because the loop walks the regular stage keys; a stage holding only preventive events
     * contributes nothing.
     */
    public List<CropAdvisoryItem> build() {
        List<CropAdvisoryItem> items = new ArrayList<>();
        Set<Map.Entry<CropStage, List<CropAdvisoryItem>>> cropStageItems = getCropStageItems(timeLine, skipEmptyWeeks, events, exceptionHandler).entrySet();
        Map<CropStage, List<CropAdvisoryItem>> preventiveEvents = getCropStagePreventiveItems();

        for (Map.Entry<CropStage, List<CropAdvisoryItem>> entry : cropStageItems) {
            items.addAll(entry.getValue());
            List<CropAdvisoryItem> preventiveEventItems = preventiveEvents.get(entry.getKey());
            if (preventiveEventItems != null && !preventiveEvents.isEmpty()) {
                items.addAll(preventiveEventItems);
            }
        }
        return items;
    }

    /**
     * Skips all grouping when there are no preventive events and returns an empty map, so build's
     * lookups simply return null.
     */
    private Map<CropStage, List<CropAdvisoryItem>> getCropStagePreventiveItems() {
        Map<CropStage, List<CropAdvisoryItem>> cropStageItems;
        if (!preventiveEvents.isEmpty()) {
            Map<CropStage, SortedMap<AdvisoryWeek, List<CropAdvisoryPreventiveEvent>>> cropStageEvents = getCropStagePreventiveEvents(preventiveEvents, timeLine, exceptionHandler);
            cropStageItems = getPreventiveCropStageItems(cropStageEvents, timeLine);
        } else {
            cropStageItems = new HashMap<>();
        }
        return cropStageItems;
    }

    /**
     * Buckets preventive events by crop stage and then by week. Each inner TreeMap orders weeks by
     * AdvisoryWeek's natural ordering, and within a week events keep the start-day order from
     * setPreventiveEvents.
     */
    private static Map<CropStage, SortedMap<AdvisoryWeek, List<CropAdvisoryPreventiveEvent>>> getCropStagePreventiveEvents(
            List<CropAdvisoryPreventiveEvent> preventiveEvents,
            CropAdvisoryTimeLine timeLine,
            CaughtExceptionHandler exceptionHandler
    ) {
        Map<CropStage, SortedMap<AdvisoryWeek, List<CropAdvisoryPreventiveEvent>>> cropStageEvents = new HashMap<>();
        for (CropAdvisoryPreventiveEvent preventiveEvent : preventiveEvents) {
            CropAdvisoryEventMinimal event = preventiveEvent.getEvent();
            int startDay = event.getStartDay();
            AdvisoryWeek advisoryWeek = timeLine.findWeekFor(startDay);
            if (advisoryWeek != null) {
                // The stage comes from the week the event falls in, not from the event itself.
                CropStage cropStage = CropStage.byKey(advisoryWeek.cropStage);
                SortedMap<AdvisoryWeek, List<CropAdvisoryPreventiveEvent>> cropStageEventGroup = cropStageEvents.get(cropStage);
                if (cropStageEventGroup == null) {
                    cropStageEventGroup = new TreeMap<>();
                    cropStageEvents.put(cropStage, cropStageEventGroup);
                }
                List<CropAdvisoryPreventiveEvent> weekEventGroup = cropStageEventGroup.get(advisoryWeek);
                if (weekEventGroup == null) {
                    weekEventGroup = new ArrayList<>();
                    cropStageEventGroup.put(advisoryWeek, weekEventGroup);
                }
                weekEventGroup.add(preventiveEvent);
            } else {
                String message = "Can't find week for event with startDay: " + startDay + " [eventId=" + event.getIdentifier() + "]";
                IllegalStateException exception = new IllegalStateException(message);
                exceptionHandler.report(exception);
            }
        }

        return cropStageEvents;
    }

    /**
     * Builds one block per stage: a PreventiveHeadItem followed by pathogen items laid out in rows
     * of three and padded with placeholders. Stages that end up with no pathogen items are left
     * out of the result.
     */
    private static Map<CropStage, List<CropAdvisoryItem>> getPreventiveCropStageItems(
            Map<CropStage, SortedMap<AdvisoryWeek, List<CropAdvisoryPreventiveEvent>>> cropStageEvents,
            CropAdvisoryTimeLine timeLine) {
        Map<CropStage, List<CropAdvisoryItem>> items = new HashMap<>();
        if (!cropStageEvents.isEmpty()) {
            for (Map.Entry<CropStage, SortedMap<AdvisoryWeek, List<CropAdvisoryPreventiveEvent>>> cropStageEntry : cropStageEvents.entrySet()) {
                CropStage cropStage = cropStageEntry.getKey();
                SortedMap<AdvisoryWeek, List<CropAdvisoryPreventiveEvent>> events = cropStageEntry.getValue();
                // Flattens the week buckets into one list in week order, then gathers the ids of
                // all these events, including ones that will be skipped below for lacking a
                // pathogen.
                List<CropAdvisoryPreventiveEvent> cropStagePreventiveEvents = new ArrayList<>();
                Set<Integer> advisoryEventIds = new HashSet<>();
                for (List<CropAdvisoryPreventiveEvent> eventsList : events.values()) {
                    cropStagePreventiveEvents.addAll(eventsList);
                }
                for (CropAdvisoryPreventiveEvent cropStagePreventiveEvent : cropStagePreventiveEvents) {
                    advisoryEventIds.add(cropStagePreventiveEvent.getEvent().getId());
                }
                int uiPosition = 0;
                List<CropAdvisoryItem> cropStageItemList = new ArrayList<>(cropStagePreventiveEvents.size());
                // A lone event always gets position 0. It is still padded to a full row below: one
                // item leaves 1 % 3 = 1, so two placeholders are added.
                if (cropStagePreventiveEvents.size() == 1) {
                    CropAdvisoryPreventiveEvent preventiveEvent = cropStagePreventiveEvents.get(0);
                    CropAdvisoryPreventivePathogen preventivePathogen = preventiveEvent.getPreventivePathogen();
                    if (preventivePathogen != null) {
                        Pathogen pathogen = preventivePathogen.getPathogen();
                        if (pathogen != null) {
                            cropStageItemList.add(new PreventiveEventItem(preventiveEvent, pathogen, preventivePathogen.getPathogenImageName(), uiPosition));
                        }
                    }
                } else {
                    // Counts only events that actually produce an item, so skipped events do not
                    // leave gaps in the row positions.
                    int eventCount = 0;
                    for (CropAdvisoryPreventiveEvent preventiveEvent : cropStagePreventiveEvents) {
                        CropAdvisoryPreventivePathogen preventivePathogen = preventiveEvent.getPreventivePathogen();
                        if (preventivePathogen == null) {
                            continue;
                        }
                        Pathogen pathogen = preventivePathogen.getPathogen();
                        if (pathogen != null) {
                            // Maps the column index 0, 1, 2 to positions 0, 2, 1. For example,
                            // five pathogen items get positions 0, 2, 1, 0, 2.
                            int positionInRow = eventCount % 3;
                            if (positionInRow != 0) {
                                positionInRow = (positionInRow == 1 ? 2 : 1);
                            }
                            cropStageItemList.add(new PreventiveEventItem(preventiveEvent, pathogen, preventivePathogen.getPathogenImageName(), positionInRow));
                            eventCount++;
                        }
                    }
                }

                // Pads the last row to three cells. For example, four items leave 4 % 3 = 1, so
                // two placeholders are added for six in total, while five items leave 2, so one is
                // added.
                if (cropStageItemList.size() % 3 != 0) {
                    if (cropStageItemList.size() % 3 == 1) {
                        cropStageItemList.add(new SpaceHolderItem(3, 3));
                        cropStageItemList.add(new SpaceHolderItem(3, 3));
                    } else {
                        cropStageItemList.add(new SpaceHolderItem(3, 3));
                    }
                }

                if (!cropStageItemList.isEmpty()) {
                    List<CropAdvisoryItem> weekItemList = new ArrayList<>();
                    AdvisoryWeek firstWeek;
                    AdvisoryWeek lastWeek;
                    // The header spans every timeline week of the stage when the timeline lists
                    // them, and otherwise only the first to last week that holds preventive
                    // events.
                    SortedSet<AdvisoryWeek> allWeeksOfStage = timeLine.getWeeks(cropStage.key);
                    if (allWeeksOfStage != null) {
                        firstWeek = allWeeksOfStage.first();
                        lastWeek = allWeeksOfStage.last();
                    } else {
                        firstWeek = events.firstKey();
                        lastWeek = events.lastKey();
                    }
                    weekItemList.add(new PreventiveHeadItem(firstWeek.weekNumber, lastWeek.weekNumber, null, advisoryEventIds));
                    weekItemList.addAll(cropStageItemList);
                    items.put(cropStage, weekItemList);
                }
            }
        }
        return items;
    }

    /**
     * For each stage with at least one event, emits an optional stage header, then one week head
     * per week with events followed by its event items. Each run of consecutive empty weeks
     * collapses into a single week head spanning the run.
     */
    private Map<CropStage, List<CropAdvisoryItem>> getCropStageItems(
            CropAdvisoryTimeLine timeLine,
            boolean skipEmptyWeeks,
            List<CropAdvisoryEventMinimal> events,
            CaughtExceptionHandler exceptionHandler
    ) {
        // Sort events into weeks
        Map<AdvisoryWeek, List<CropAdvisoryEventMinimal>> weeksWithEvents = buildWeeksWithEvents(timeLine, events, exceptionHandler);
        // Build sorted sets of weeks per stage
        Map<CropStage, SortedSet<WeekEvents>> stages = buildCropStagesWithWeeks(weeksWithEvents, skipEmptyWeeks);

        AdvisoryWeek currentWeek = timeLine.getCurrentWeek();
        // sort out all that have no events
        Map<CropStage, List<CropAdvisoryItem>> items = new TreeMap<>();
        for (Map.Entry<CropStage, SortedSet<WeekEvents>> cropStageSortedSetEntry : stages.entrySet()) {
            SortedSet<WeekEvents> weeks = cropStageSortedSetEntry.getValue();
            boolean noEvents = true;
            for (WeekEvents week : weeks) {
                if (!week.events.isEmpty()) {
                    noEvents = false;
                    break;
                }
            }

            if (!noEvents) {
                CropStage cropStage = cropStageSortedSetEntry.getKey();
                List<CropAdvisoryItem> weekItemList = new ArrayList<>();
                items.put(cropStage, weekItemList);
                if (showStageHeaders) {
                    // The range covers the stage's kept weeks, so with skipEmptyWeeks it runs from
                    // the first to the last week that has events.
                    final AdvisoryWeek firstWeek = weeks.first().week;
                    final AdvisoryWeek lastWeek = weeks.last().week;
                    StageHeadItem stageHeadItem = new StageHeadItem(cropStage, cropPresenter.secondaryColor, firstWeek.weekNumber, lastWeek.weekNumber);
                    // Tense state applies only when the timeline has a sowing date; it is found by
                    // a linear search of TenseState ids.
                    if (timeLine.hasSowingDate()) {
                        int tenseStateId = timeLine.getTenseStateFor(cropStage.key);
                        TenseState tenseState = null;
                        for (TenseState state : TenseState.values()) {
                            if (state.id == tenseStateId) {
                                tenseState = state;
                                break;
                            }
                        }
                        // An id matching no TenseState aborts the whole build with an exception
                        // instead of leaving the header without a tense.
                        if (tenseState == null) {
                            throw new IllegalArgumentException("No case found for id = " + tenseStateId);
                        }
                        stageHeadItem.tenseState = tenseState;
                    }
                    weekItemList.add(stageHeadItem);
                }
                // Track the first and last week of the current run of empty weeks; both stay null
                // while no run is open.
                WeekEvents consecutiveEmptyWeeksStart = null;
                WeekEvents consecutiveEmptyWeeksEnd = null;
                for (WeekEvents weekAndEvents : weeks) {
                    if (weekAndEvents.events.isEmpty()) {
                        // Week with no events. Start consecutive weeks...
                        if (consecutiveEmptyWeeksStart == null) {
                            consecutiveEmptyWeeksStart = weekAndEvents;
                        }
                        consecutiveEmptyWeeksEnd = weekAndEvents;
                        continue;
                    }

                    // The first week with events closes any open run. For example, empty weeks 3
                    // to 5 followed by week 6 with events give one head spanning 3 to 5, then a
                    // head for 6 and its event items.
                    if (consecutiveEmptyWeeksStart != null) {
                        AdvisoryWeek weekStart = consecutiveEmptyWeeksStart.week;
                        AdvisoryWeek weekEnd = consecutiveEmptyWeeksEnd.week;
                        // The run counts as current when the current week's start day lies between
                        // the start days of the run's first and last weeks, both ends included.
                        boolean isCurrentWeek = currentWeek != null
                                && currentWeek.startDay >= weekStart.startDay
                                && weekEnd.startDay >= currentWeek.startDay;
                        weekItemList.add(createWeeksHead(timeLine, isCurrentWeek, consecutiveEmptyWeeksStart.week, consecutiveEmptyWeeksEnd.week, Collections.emptySet()));
                        consecutiveEmptyWeeksStart = null;
                        consecutiveEmptyWeeksEnd = null;
                    }

                    // A week with events is current only if it equals the timeline's current week.
                    boolean isCurrentWeek = weekAndEvents.week.equals(currentWeek);
                    weekItemList.add(createWeeksHead(timeLine, isCurrentWeek, weekAndEvents.week, weekAndEvents.week, weekAndEvents.getEventIds()));
                    weekItemList.addAll(createEventItems(weekAndEvents.events, isCurrentWeek, cropPresenter.secondaryLightColor));
                }

                // Flushes a run of empty weeks that reaches the end of the stage, since the loop
                // only closes runs when it meets a week with events.
                if (consecutiveEmptyWeeksStart != null) {
                    AdvisoryWeek weekStart = consecutiveEmptyWeeksStart.week;
                    AdvisoryWeek weekEnd = consecutiveEmptyWeeksEnd.week;
                    boolean isCurrentWeek = currentWeek != null
                            && currentWeek.startDay >= weekStart.startDay
                            && weekEnd.startDay >= currentWeek.startDay;
                    weekItemList.add(createWeeksHead(timeLine, isCurrentWeek, consecutiveEmptyWeeksStart.week, consecutiveEmptyWeeksEnd.week, Collections.emptySet()));
                }
            }
        }
        return items;
    }

    /**
     * Builds a header for a single week or a range of weeks. Dates and the current-week flag are
     * filled in only when the timeline has a sowing date; otherwise isCurrentWeek is ignored.
     */
    public final CropAdvisoryItem createWeeksHead(CropAdvisoryTimeLine timeLine, boolean isCurrentWeek, AdvisoryWeek weekStart, AdvisoryWeek weekEnd, Set<Integer> eventsIds) {
        // Pre-season is decided by the stage of the first week in the range only.
        boolean isPreSeason = CropStage.PreSeedling.isEqualKey(weekStart.cropStage);
        WeekHeadItem weekHead = new WeekHeadItem(weekStart.weekNumber, weekEnd.weekNumber, isPreSeason, cropPresenter.secondaryLightColor, eventsIds);
        if (timeLine.hasSowingDate()) {
            weekHead.startDate = timeLine.getDateFor(weekStart.startDay);
            // The end date uses the last week's end day, so a range runs from the start of its
            // first week to the end of its last.
            weekHead.endDate = timeLine.getDateFor(weekEnd.endDay);
            weekHead.isCurrentWeek = isCurrentWeek;
        }
        // A header is marked empty exactly when it carries no event ids, as with the collapsed
        // runs, which pass an empty set.
        weekHead.isEmpty = eventsIds.isEmpty();
        return weekHead;
    }

    /**
     * Groups weeks by stage, optionally dropping weeks without events. Each stage's TreeSet orders
     * weeks by start day through WeekEvents.compareTo.
     */
    private static Map<CropStage, SortedSet<WeekEvents>> buildCropStagesWithWeeks(Map<AdvisoryWeek, List<CropAdvisoryEventMinimal>> weeksWithEvents, boolean skipEmptyWeeks) {
        Map<CropStage, SortedSet<WeekEvents>> cropStages = new TreeMap<>();
        for (Map.Entry<AdvisoryWeek, List<CropAdvisoryEventMinimal>> advisoryWeekListEntry : weeksWithEvents.entrySet()) {
            // if we should skip empty weeks
            List<CropAdvisoryEventMinimal> events = advisoryWeekListEntry.getValue();
            if (skipEmptyWeeks && events.isEmpty()) {
                continue;
            }
            AdvisoryWeek week = advisoryWeekListEntry.getKey();

            // Build the weekEvents object that sorts itself
            CropStage cropStage = CropStage.byKey(week.cropStage);
            SortedSet<WeekEvents> cropStageWeeks = cropStages.get(cropStage);
            if (cropStageWeeks == null) {
                cropStageWeeks = new TreeSet<>();
                cropStages.put(cropStage, cropStageWeeks);
            }
            WeekEvents weekEvents = new WeekEvents(week, events);
            // TreeSet relies on compareTo, so a second week with the same start day as one already
            // in the set is not added.
            cropStageWeeks.add(weekEvents);
        }
        return cropStages;
    }

    /**
     * Prefills the map with every timeline week so empty weeks survive into the layout, then
     * appends each event to the week that contains its start day.
     */
    private static Map<AdvisoryWeek, List<CropAdvisoryEventMinimal>> buildWeeksWithEvents(CropAdvisoryTimeLine timeLine, List<CropAdvisoryEventMinimal> events, CaughtExceptionHandler exceptionHandler) {
        Map<AdvisoryWeek, List<CropAdvisoryEventMinimal>> weeksWithEvents = new TreeMap<>();

        SortedSet<AdvisoryWeek> allWeeks = timeLine.getAllWeeks();
        for (AdvisoryWeek week : allWeeks) {
            weeksWithEvents.put(week, new ArrayList<>());
        }
        for (CropAdvisoryEventMinimal event : events) {
            int startDay = event.getStartDay();
            AdvisoryWeek advisoryWeek = timeLine.findWeekFor(startDay);
            if (advisoryWeek != null) {
                List<CropAdvisoryEventMinimal> eventList = weeksWithEvents.get(advisoryWeek);
                // An event whose found week is not among getAllWeeks is dropped without a report;
                // only a week that cannot be found at all is reported.
                if (eventList != null) {
                    eventList.add(event);
                }
            } else {
                String message = "Can't find week for event with startDay: " + startDay + " [eventId=" + event.getIdentifier() + "]";
                IllegalStateException exception = new IllegalStateException(message);
                exceptionHandler.report(exception);
            }
        }
        return weeksWithEvents;
    }

    /**
     * Lays out a week's events two per row. A single event gets alignment 2; otherwise events
     * alternate between 0 and 1, starting with 0.
     */
    private static List<CropAdvisoryItem> createEventItems(List<CropAdvisoryEventMinimal> weekEvents, boolean isCurrentWeek, int secondaryColor) {
        List<CropAdvisoryItem> items = new ArrayList<>();
        if (weekEvents.size() == 1) {
            items.add(new EventItem(weekEvents.get(0), 2, isCurrentWeek, secondaryColor));
        } else {
            int eventCount = 0;
            for (CropAdvisoryEventMinimal weekEvent : weekEvents) {
                eventCount++;
                boolean alignRight = eventCount % 2 == 0;
                items.add(new EventItem(weekEvent, alignRight ? 1 : 0, isCurrentWeek, secondaryColor));
            }
        }
        // Pads an odd count above one to fill the last row. For example, three events get 0, 1, 0
        // plus one placeholder, which is tinted only in the current week. A single event stays
        // unpadded, and an empty list gives an empty result.
        if (items.size() != 1 && items.size() % 2 != 0) {
            items.add(new SpaceHolderItem(5, 3, isCurrentWeek ? Integer.valueOf(secondaryColor) : null));
        }
        return items;
    }

    /**
     * Pairs a week with its events for sorting inside a stage. It implements the raw Comparable,
     * so compareTo casts its argument and only works against other WeekEvents.
     */
    public static class WeekEvents implements Comparable {
        public final AdvisoryWeek week;
        public final List<CropAdvisoryEventMinimal> events;

        public WeekEvents(AdvisoryWeek week, List<CropAdvisoryEventMinimal> events) {
            this.week = week;
            this.events = events;
        }

        /**
         * Returns a fresh set on each call; duplicate ids among the events collapse into one
         * entry.
         */
        Set<Integer> getEventIds() {
            Set<Integer> eventIds = new HashSet<>();
            for (CropAdvisoryEventMinimal event : events) {
                eventIds.add(event.getId());
            }
            return eventIds;
        }

        @Override
        public int compareTo(Object o) {
            WeekEvents other = (WeekEvents) o;
            // Weeks are ordered by start day alone, so two different weeks with equal start days
            // compare as equal.
            return Integer.compare(week.startDay, other.week.startDay);
        }
    }
}
