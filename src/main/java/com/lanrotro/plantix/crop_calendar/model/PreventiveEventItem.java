/*
 * List entry for a preventive event, with span 2 and type 2. Identity is the wrapped event's id.
 * Content is the id of the pathogen nested in each event's preventive pathogen. The pathogen,
 * defaultImage and uiPosition fields take no part in either check.
 */
package com.lanrotro.plantix.crop_calendar.model;

import com.lanrotro.plantix.domain.CropAdvisoryPreventiveEvent;
import com.lanrotro.plantix.domain.CropAdvisoryPreventivePathogen;
import com.lanrotro.plantix.domain.pathogens.Pathogen;

public class PreventiveEventItem implements CropAdvisoryItem {
    public final CropAdvisoryPreventiveEvent event;
    public final Pathogen pathogen;
    public final String defaultImage;
    public final int uiPosition;

    public PreventiveEventItem(CropAdvisoryPreventiveEvent event, Pathogen pathogen, String defaultImage, int uiPosition) {
        this.event = event;
        this.pathogen = pathogen;
        this.defaultImage = defaultImage;
        this.uiPosition = uiPosition;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getContentType() {
        return 2;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        return other instanceof PreventiveEventItem && event.getEvent().getId() == ((PreventiveEventItem) other).event.getEvent().getId();
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        if (other instanceof PreventiveEventItem) {
            CropAdvisoryPreventivePathogen preventivePathogen = event.getPreventivePathogen();
            CropAdvisoryPreventivePathogen otherPreventivePathogen = ((PreventiveEventItem) other).event.getPreventivePathogen();

            boolean isSamePathogen;
            // When both wrappers are null the result is true, and when exactly one is null it is
            // false.
            if (otherPreventivePathogen == null && preventivePathogen == null) {
                isSamePathogen = true;
            } else if (otherPreventivePathogen == null || preventivePathogen == null) {
                isSamePathogen = false;
            } else if (preventivePathogen.getPathogen() == null) {
                isSamePathogen = false;
            } else {
                // This local variable shadows the pathogen field, so the field's value is not what
                // gets compared.
                Pathogen pathogen = preventivePathogen.getPathogen();
                Pathogen otherPathogen = otherPreventivePathogen.getPathogen();
                isSamePathogen = otherPathogen != null && pathogen.getId() == otherPathogen.getId();
            }
            return isSamePathogen;
        }
        return false;
    }
}
