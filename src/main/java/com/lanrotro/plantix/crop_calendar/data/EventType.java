/*
 * Lists three event kinds, each with its string key.
 */
package com.lanrotro.plantix.crop_calendar.data;

public enum EventType {
    Procedure("procedure"),
    Advice("advice"),
    Hint("hint");

    public final String key;

    EventType(String key) {
        this.key = key;
    }
}
