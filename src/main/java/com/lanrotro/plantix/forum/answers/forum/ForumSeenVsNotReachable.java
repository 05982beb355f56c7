/*
 * Summary event sent after a forum-seen or not-reachable event, holding that event's name under
 * Event.
 */
package com.lanrotro.plantix.forum.answers.forum;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumSeenVsNotReachable extends PlantixCustomEvent {


    public ForumSeenVsNotReachable(String eventName) {
        super("ForumSeenVsNotReachable");
        putCustomAttribute("Event", eventName);
    }
}
