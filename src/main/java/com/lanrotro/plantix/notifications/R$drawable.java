/*
 * Maps the drawable names for notification type icons and item backgrounds to integer resource
 * identifiers, one public static int per drawable.
 */
package com.lanrotro.plantix.notifications;

public final class R$drawable {
    public static int ic_notification_bubble_user = 0x7f0802bd;

    public static int ic_notification_comment_following = 0x7f0802be;

    public static int ic_notification_following = 0x7f0802bf;

    public static int ic_notification_star_follower = 0x7f0802c0;

    public static int ic_notification_vote_up = 0x7f0802c2;

    public static int notification_item_background = 0x7f08039d;

    public static int notification_new_item_background = 0x7f08039e;
}
