/*
 * Integer resource identifiers for two drawables used by the video player UI.
 */
package com.lanrotro.plantix.youtube_ui;

public final class R$drawable {
    public static int exit_fullscreen_icon_background = 2131231130;
    public static int video_error_overlay_background = 2131231826;
}
