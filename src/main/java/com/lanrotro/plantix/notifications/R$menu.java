/*
 * Holds the integer resource identifier of the notifications menu.
 */
package com.lanrotro.plantix.notifications;

public final class R$menu {
    public static int menu_notifications = 0x7f0f0011;
}
