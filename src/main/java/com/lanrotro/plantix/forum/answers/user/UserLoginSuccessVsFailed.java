/*
 * Custom event named UserLoginSuccessVsFailed that records the caller-given event name in its
 * Event attribute.
 */
package com.lanrotro.plantix.forum.answers.user;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class UserLoginSuccessVsFailed extends PlantixCustomEvent {

    public UserLoginSuccessVsFailed(String eventName) {
        super("UserLoginSuccessVsFailed");
        putCustomAttribute("Event", eventName);
    }
}
