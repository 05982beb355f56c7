/*
 * Maps the priority ids that messages carry (0 to 4) to Android notification priority constants;
 * fromId returns DEFAULT for any id not listed.
 */
package com.lanrotro.plantix.fcm.model.handler.notification;

import android.app.Notification;

public enum Priority {
    DEFAULT(0, Notification.PRIORITY_DEFAULT),
    MIN(1, Notification.PRIORITY_MIN),
    LOW(2, Notification.PRIORITY_LOW),
    HIGH(3, Notification.PRIORITY_HIGH),
    MAX(4, Notification.PRIORITY_MAX);

    /**
     * Message-side id, independent of Android's own constant stored in prio.
     */
    public final int id;
    public final int prio;

    Priority(int id, int prio) {
        this.id = id;
        this.prio = prio;
    }

    public int getAndroidPriority() {
        return prio;
    }

    public static Priority fromId(int prio) {
        Priority result = DEFAULT;
        for (Priority pr : values()) {
            if (pr.id == prio) {
                result = pr;
                break;
            }
        }
        return result;
    }
}
