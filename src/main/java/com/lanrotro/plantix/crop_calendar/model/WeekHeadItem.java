/*
 * Header for a range of weeks, with a full span of 6 and type 7. Week numbers, color, seedling
 * flag and event ids are fixed at construction. The current-week flag, start and end dates and the
 * empty flag are assigned afterwards.
 */
package com.lanrotro.plantix.crop_calendar.model;

import java.util.Date;
import java.util.Objects;
import java.util.Set;

public class WeekHeadItem implements CropAdvisoryItem {
    public final int fromWeekNr;
    public final int toWeekNr;
    public final int cropLightColorRes;
    public final boolean isPreSeedling;
    public final Set<Integer> weekEventIds;
    public boolean isCurrentWeek;
    public Date startDate;
    public Date endDate;
    public boolean isEmpty;

    public WeekHeadItem(int fromWeekNr, int toWeekNr, boolean isPreSeedling, int cropLightColorRes, Set<Integer> weekEventIds) {
        this.fromWeekNr = fromWeekNr;
        this.toWeekNr = toWeekNr;
        this.isPreSeedling = isPreSeedling;
        this.cropLightColorRes = cropLightColorRes;
        this.weekEventIds = weekEventIds;
    }

    @Override
    public int getContentType() {
        return 7;
    }

    @Override
    public int getSpanCount() {
        return 6;
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        if (other instanceof WeekHeadItem) {
            WeekHeadItem weekHead = (WeekHeadItem) other;
            // Only the week range and the two dates are compared, null-safe through
            // Objects.equals. isCurrentWeek, isEmpty, isPreSeedling and the event ids are ignored.
            return fromWeekNr == weekHead.fromWeekNr
                    && toWeekNr == weekHead.toWeekNr
                    && Objects.equals(startDate, weekHead.startDate)
                    && Objects.equals(endDate, weekHead.endDate);
        }
        return false;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        // Any two WeekHeadItems count as the same item whatever their weeks, so only isSameContent
        // tells them apart.
        return other instanceof WeekHeadItem;
    }
}
