/*
 * Row for one numbered step with text and image. Its identity is its step number rather than just
 * its type, so a diff tracks each step separately and compares text and image for content.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

import com.lanrotro.plantix.domain.AdaptiveUrl;

public class EventDetailsStepItem implements EventDetailsItem {

    public final int stepNumber;
    public final String text;
    public final AdaptiveUrl image;

    public EventDetailsStepItem(int stepNumber, int eventId, String text, AdaptiveUrl image) {
        this.stepNumber = stepNumber;
        this.text = text;
        this.image = image;
    }

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        if (other instanceof EventDetailsStepItem) {
            // Content is text and image only; stepNumber is not part of it. A null text, or a null
            // image when the texts match, throws NullPointerException.
            return this.text.equals(((EventDetailsStepItem) other).text) && this.image.equals(((EventDetailsStepItem) other).image);
        }
        return false;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.StepItem;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        // Steps 2 and 2 are the same item even if their text differs; steps 2 and 3 are different
        // items.
        return (other instanceof EventDetailsStepItem) && stepNumber == ((EventDetailsStepItem) other).stepNumber;
    }
}
