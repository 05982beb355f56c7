/*
 * Notification data with ids, user, state, time, text, and post and comment keys. TIME_COMPARATOR
 * puts the newest first.
 */
package com.lanrotro.plantix.domain;

import java.util.Comparator;

public interface NotificationHolder {
    int getId();

    String getUserId();

    String getUserName();

    int getState();

    long getCreatedAt();

    String getText();

    /**
     * Compares o2 to o1, reversing time order, so a createdAt of 200 sorts before 100.
     */
    Comparator<NotificationHolder> TIME_COMPARATOR = (o1, o2) -> Long.compare(o2.getCreatedAt(), o1.getCreatedAt());

    int getEventId();

    int getSubEventId();

    String getPostKey();

    String getCommentKey();

    String getTitle();
}
