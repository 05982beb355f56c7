/*
 * Row carrying one text string of type Nutshell. Rows of that type share a slot, and their content
 * differs only when the text differs.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

public class EventDetailsNutshellItem implements EventDetailsItem {
    public final String text;

    public EventDetailsNutshellItem(String text) {
        this.text = text;
    }

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        // A different class returns false before the cast; a null text on this row throws
        // NullPointerException.
        return other instanceof EventDetailsNutshellItem && this.text.equals(((EventDetailsNutshellItem) other).text);
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.Nutshell;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return EventDetailsItemType.Nutshell.equals(other.getType());
    }
}
