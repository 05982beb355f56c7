/*
 * Row for an event image with its caption and category presenter. Any Images-typed row occupies
 * the same slot, and content is compared by image and caption only.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

import com.lanrotro.plantix.crop_calendar.EventCategoryPresenter;
import com.lanrotro.plantix.domain.AdaptiveUrl;

public class EventDetailsImageItem implements EventDetailsItem {
    public final AdaptiveUrl eventImage;
    public final String caption;
    public final EventCategoryPresenter categoryPresenter;

    public EventDetailsImageItem(AdaptiveUrl eventImage, String caption, EventCategoryPresenter categoryPresenter) {
        this.eventImage = eventImage;
        this.caption = caption;
        this.categoryPresenter = categoryPresenter;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.Images;
    }

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        if (other instanceof EventDetailsImageItem) {
            EventDetailsImageItem otherClass = (EventDetailsImageItem) other;
            // A null image on either side means changed content. The caption is compared through
            // this.caption.equals, so a null caption on this row throws NullPointerException once
            // both images are equal.
            return eventImage != null && (otherClass.eventImage != null && eventImage.equals(otherClass.eventImage) && this.caption.equals(otherClass.caption));
        }
        return false;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return other.getType().equals(EventDetailsItemType.Images);
    }
}
