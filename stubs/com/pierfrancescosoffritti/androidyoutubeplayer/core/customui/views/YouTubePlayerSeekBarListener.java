// Stand-in for android-youtube-player's custom-ui YouTubePlayerSeekBarListener
// (com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui, not served here).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

public interface YouTubePlayerSeekBarListener {
    void seekTo(float time);
}
