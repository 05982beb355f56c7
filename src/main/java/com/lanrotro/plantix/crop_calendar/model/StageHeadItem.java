/*
 * Full-width header for one crop stage, also marked as a StickyHeader. Identity is equality of
 * cropStage, and content needs the same week range and a matching tense state.
 */
package com.lanrotro.plantix.crop_calendar.model;

import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.crop_calendar.data.TenseState;
import com.lanrotro.plantix.ui.recyclerview.stickyheaders.exposed.StickyHeader;

public class StageHeadItem implements CropAdvisoryItem, StickyHeader {

    public final CropStage cropStage;
    public final int cropSecondaryColorRes;
    public final int fromWeekNr;
    public final int toWeekNr;
    /**
     * The constructor does not set this field, so it stays null until a caller assigns it; unlike
     * the other fields it can change afterwards.
     */
    public TenseState tenseState;

    public StageHeadItem(CropStage cropStage, int cropSecondaryColorRes, int fromWeekNr, int toWeekNr) {
        this.cropStage = cropStage;
        this.cropSecondaryColorRes = cropSecondaryColorRes;
        this.fromWeekNr = fromWeekNr;
        this.toWeekNr = toWeekNr;
    }

    @Override
    public int getSpanCount() {
        return 6;
    }

    @Override
    public int getContentType() {
        return 6;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        return other instanceof StageHeadItem && cropStage.equals(((StageHeadItem) other).cropStage);
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        if (other instanceof StageHeadItem) {
            StageHeadItem otherItem = (StageHeadItem) other;
            TenseState tenseState = otherItem.tenseState;
            // Null tense states match only each other, and non-null ones compare by id. A stage
            // spanning weeks 1 to 4 thus differs in content from the same stage spanning 1 to 5.
            // cropSecondaryColorRes is never compared.
            return ((tenseState == null && this.tenseState == null)
                    || (tenseState != null && this.tenseState != null && this.tenseState.id == tenseState.id))
                    && fromWeekNr == otherItem.fromWeekNr
                    && toWeekNr == otherItem.toWeekNr;
        }
        return false;
    }


}
