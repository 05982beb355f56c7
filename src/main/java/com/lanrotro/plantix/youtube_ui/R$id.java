/*
 * Integer view identifiers for the player's controls, seek bar, thumbnail and video views; binding
 * code such as FragmentDialogFullscreenPlayerBinding.bind uses them to find child views.
 */
package com.lanrotro.plantix.youtube_ui;

public final class R$id {
    public static int close_button = 2131362364;
    public static int controls_container = 2131362430;
    public static int fullscreen_button = 2131363040;
    public static int play_pause_button = 2131363753;
    public static int player_view = 2131363756;
    public static int progress = 2131363862;
    public static int thumb = 2131364382;
    public static int video_view = 2131364561;
    public static int youtube_player_seekbar = 2131364672;
}
