/*
 * Header entry for a range of weeks, with a full span of 6 and type 1. It is identified by its
 * from and to week numbers, and its tense state id is its only content.
 */
package com.lanrotro.plantix.crop_calendar.model;

import com.lanrotro.plantix.crop_calendar.data.TenseState;

import java.util.Set;

public class PreventiveHeadItem implements CropAdvisoryItem {
    public final int fromWeekNr;
    public final int toWeekNr;
    public final TenseState tenseState;
    /**
     * This field is not used by either comparison.
     */
    public final Set<Integer> eventIds;

    public PreventiveHeadItem(int fromWeekNr, int toWeekNr, TenseState tenseState, Set<Integer> eventIds) {
        this.fromWeekNr = fromWeekNr;
        this.toWeekNr = toWeekNr;
        this.tenseState = tenseState;
        this.eventIds = eventIds;
    }

    @Override
    public int getContentType() {
        return 1;
    }

    @Override
    public int getSpanCount() {
        return 6;
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        if (other instanceof PreventiveHeadItem) {
            TenseState tenseState = ((PreventiveHeadItem) other).tenseState;
            // Two null tense states match, and a null never matches a non-null one. Otherwise only
            // the id is compared, so weeks 3 to 5 with tense ids 1 and 2 are the same item with
            // changed content.
            return (tenseState == null && this.tenseState == null)
                    || (tenseState != null && this.tenseState != null && this.tenseState.id == tenseState.id);
        }
        return false;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        return other instanceof PreventiveHeadItem && fromWeekNr == ((PreventiveHeadItem) other).fromWeekNr && toWeekNr == ((PreventiveHeadItem) other).toWeekNr;
    }
}
