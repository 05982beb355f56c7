/*
 * Maps view names used across the notification layouts to integer resource identifiers. The
 * binding classes look up views by these same names, so each bind method depends on the fields
 * here, and a layout that lacks one of the looked-up identifiers makes that bind throw.
 */
package com.lanrotro.plantix.notifications;

public final class R$id {
    public static int activity_notifications_list = 0x7f0a00c1;

    public static int activity_notifications_progress = 0x7f0a00c2;

    public static int appBar = 0x7f0a0130;

    /**
     * These two are looked up inside the empty-screen include view, not from the activity root.
     */
    public static int empty_screen_template_image = 0x7f0a03cc;

    public static int empty_screen_template_title = 0x7f0a03ce;

    public static int fragment_notification_emptyScreen = 0x7f0a04d8;

    public static int item_mark_all = 0x7f0a05c5;

    public static int notification_group_item_content = 0x7f0a06f6;

    public static int notification_group_item_expand = 0x7f0a06f7;

    public static int notification_item_content = 0x7f0a06f8;

    public static int notification_item_starIcon = 0x7f0a06f9;

    public static int notification_item_text = 0x7f0a06fa;

    public static int notification_item_timeAgo = 0x7f0a06fb;

    public static int notification_item_title = 0x7f0a06fc;

    public static int notification_item_typeIcon = 0x7f0a06fd;

    public static int notification_item_userImage = 0x7f0a06fe;

    public static int toolbar = 0x7f0a0a37;
}
