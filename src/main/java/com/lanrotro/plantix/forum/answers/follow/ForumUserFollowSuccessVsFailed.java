/*
 * Summary event sent after each follow outcome, holding that outcome's event name under the Event
 * attribute.
 */
package com.lanrotro.plantix.forum.answers.follow;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumUserFollowSuccessVsFailed extends PlantixCustomEvent {


    public ForumUserFollowSuccessVsFailed(String eventName) {
        super("ForumUserFollowSuccessVsFailed");
        putCustomAttribute("Event", eventName);
    }
}
