/*
 * Empty marker event posted on the default EventBus to signal that the forum version was updated.
 */
package com.lanrotro.plantix.forum.events;

import org.greenrobot.eventbus.EventBus;

public class ForumVersionUpdateEvent {

    public static void post() {
        EventBus.getDefault().post(new ForumVersionUpdateEvent());
    }

}
