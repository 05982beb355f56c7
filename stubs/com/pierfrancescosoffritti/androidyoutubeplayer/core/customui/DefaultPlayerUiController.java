// Stand-in for android-youtube-player's custom-ui DefaultPlayerUiController
// (com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui, not served here; the core library is served):
// a small player UI, a fullscreen button in the corner, shown over the player via setCustomPlayerUi.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class DefaultPlayerUiController {
    private final FrameLayout rootView;
    private final ImageButton fullscreenButton;

    public DefaultPlayerUiController(@NonNull YouTubePlayerView youTubePlayerView, @NonNull YouTubePlayer youTubePlayer) {
        // The root holds only a fullscreen button, where the library's controller also shows play
        // and pause, a seek bar, the video's times and menu controls.
        rootView = new FrameLayout(youTubePlayerView.getContext());
        fullscreenButton = new ImageButton(youTubePlayerView.getContext());
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setBackgroundColor(0);
        fullscreenButton.setOnClickListener(v -> youTubePlayer.toggleFullscreen());
        rootView.addView(fullscreenButton, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    @NonNull
    public View getRootView() {
        return rootView;
    }

    @NonNull
    public DefaultPlayerUiController showUi(boolean show) {
        rootView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    @NonNull
    public DefaultPlayerUiController showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** The stand-in UI has no menu button. */
    @NonNull
    public DefaultPlayerUiController showMenuButton(boolean show) {
        return this;
    }

    /** The stand-in UI has no YouTube button. */
    @NonNull
    public DefaultPlayerUiController showYouTubeButton(boolean show) {
        return this;
    }

    @NonNull
    public DefaultPlayerUiController setFullscreenButtonClickListener(@NonNull View.OnClickListener listener) {
        // This replaces the toggle set in the constructor, so a click no longer changes fullscreen
        // by itself.
        fullscreenButton.setOnClickListener(listener);
        return this;
    }
}
