/*
 * Sticky marker event on the default EventBus: late subscribers still receive it until
 * removeSticky clears it.
 */
package com.lanrotro.plantix.home;

import org.greenrobot.eventbus.EventBus;

public class PhotoBoardingDoneEvent {

    public static void postSticky() {
        EventBus.getDefault().postSticky(new PhotoBoardingDoneEvent());
    }

    public void removeSticky() {
        EventBus.getDefault().removeStickyEvent(this);
    }
}
