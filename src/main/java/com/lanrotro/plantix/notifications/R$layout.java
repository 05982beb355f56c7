/*
 * Maps the three notification layout names to integer resource identifiers used when inflating
 * bindings.
 */
package com.lanrotro.plantix.notifications;

public final class R$layout {
    public static int activity_notifications = 0x7f0d006c;

    public static int notification_group_item = 0x7f0d028d;

    public static int notification_item = 0x7f0d028e;
}
