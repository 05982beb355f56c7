/*
 * Summary event sent after each post-load outcome, storing that outcome's event name under Event.
 */
package com.lanrotro.plantix.forum.answers.post;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumPostLoadedSuccessVsFailed extends PlantixCustomEvent {

    public ForumPostLoadedSuccessVsFailed(String eventName) {
        super("PostLoadedSuccessVsFailed");
        putCustomAttribute("Event", eventName);
    }
}
