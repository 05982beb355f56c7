/*
 * Wraps a PlantixNotification in an EventBus event. post sends it on the default bus, and
 * hasListener tells whether any subscriber for this event type is currently registered.
 */
package com.lanrotro.plantix.notifications.event;

import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewNotificationEvent {
    private final PlantixNotification plantixNotification;

    private NewNotificationEvent(PlantixNotification plantixNotification) {
        this.plantixNotification = plantixNotification;
    }

    public PlantixNotification getPlantixNotification() {
        return plantixNotification;
    }

    public static boolean hasListener() {
        return EventBus.getDefault().hasSubscriberForEvent(NewNotificationEvent.class);
    }

    public static void post(PlantixNotification notification) {
        EventBus.getDefault().post(new NewNotificationEvent(notification));
    }

    static boolean rotate(List<?> list) {
        return rotateX(list);
    }

    /**
     * Moves the first element to the end and returns add's result, e.g. [a, b, c] becomes [b, c,
     * a]; an empty list throws IndexOutOfBoundsException from remove(0).
     */
    static <T> boolean rotateX(List<T> list) {
        return (list.add(list.remove(0)));
    }
}
