/*
 * Integer identifiers for the three layout resources of the player UI.
 */
package com.lanrotro.plantix.youtube_ui;

public final class R$layout {
    public static int fragment_dialog_fullscreen_player = 2131558906;
    public static int fullscreen_overlay = 2131558944;
    public static int youtube_player_view = 2131559306;
}
