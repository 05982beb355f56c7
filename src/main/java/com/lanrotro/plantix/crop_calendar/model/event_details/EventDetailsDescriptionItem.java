/*
 * Row holding an event's description text with its category, category presenter and date holder,
 * for a diffed list of event details. isSameItem treats any Description-typed row as the same
 * slot, and isSameContent then decides whether that slot must be redrawn by comparing the text and
 * the date holder.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

import com.lanrotro.plantix.crop_calendar.EventCategoryPresenter;
import com.lanrotro.plantix.crop_calendar.EventDateHolder;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;

public class EventDetailsDescriptionItem implements EventDetailsItem {

    public final CharSequence text;
    public final CropAdvisoryEventCategory eventCategory;
    public final EventCategoryPresenter categoryPresenter;
    public final EventDateHolder dateDataHolder;

    public EventDetailsDescriptionItem(CharSequence text, CropAdvisoryEventCategory eventCategory, EventCategoryPresenter categoryPresenter, EventDateHolder dateDataHolder) {
        this.text = text;
        this.eventCategory = eventCategory;
        this.categoryPresenter = categoryPresenter;
        this.dateDataHolder = dateDataHolder;
    }

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        if (other instanceof EventDetailsDescriptionItem) {
            EventDetailsDescriptionItem otherDescriptionItem = (EventDetailsDescriptionItem) other;
            // Content matches only if the texts are equal and this date holder is non-null and
            // equal to the other's. A null date holder always reports changed content, and the
            // category and presenter are not compared.
            return text.equals(otherDescriptionItem.text) && (dateDataHolder != null && dateDataHolder.equals(otherDescriptionItem.dateDataHolder));
        }
        return false;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.Description;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return other.getType().equals(EventDetailsItemType.Description);
    }
}
