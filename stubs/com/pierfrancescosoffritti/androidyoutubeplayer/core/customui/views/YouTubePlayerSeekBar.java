// Stand-in for android-youtube-player's custom-ui YouTubePlayerSeekBar
// (com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui, not served here): elapsed time, a seek bar and
// the video's length; it follows the player it listens to, and a drag by the user asks the listener to seek.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.Locale;

public class YouTubePlayerSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener, YouTubePlayerListener {
    private final TextView videoCurrentTimeTextView;
    private final SeekBar seekBar;
    private final TextView videoDurationTextView;
    private boolean seekBarTouchStarted;
    private YouTubePlayerSeekBarListener youtubePlayerSeekBarListener;

    public YouTubePlayerSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to LinearLayout, so the library's own styling attributes for text
     * size and color are not read here.
     */
    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        videoCurrentTimeTextView = new TextView(context);
        videoCurrentTimeTextView.setText(formatTime(0));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        videoDurationTextView = new TextView(context);
        videoDurationTextView.setText(formatTime(0));
        addView(videoCurrentTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(videoDurationTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setYoutubePlayerSeekBarListener(YouTubePlayerSeekBarListener listener) {
        this.youtubePlayerSeekBarListener = listener;
    }

    private static String formatTime(float seconds) {
        int total = (int) seconds;
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        videoCurrentTimeTextView.setText(formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarTouchStarted = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarTouchStarted = false;
        if (youtubePlayerSeekBarListener != null) {
            youtubePlayerSeekBarListener.seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
        // Only a drag in progress holds off player updates. The library also skips reports until
        // the player reaches a just-sought second, so here the bar can briefly jump back after a
        // seek.
        if (!seekBarTouchStarted) {
            seekBar.setProgress((int) second);
        }
    }

    @Override
    public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
        videoDurationTextView.setText(formatTime(duration));
        seekBar.setMax((int) duration);
    }

    @Override
    public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {
        // The buffered part is always drawn here, while the library lets buffering progress be
        // turned off.
        seekBar.setSecondaryProgress((int) (loadedFraction * seekBar.getMax()));
    }

    @Override
    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
        if (state == PlayerConstants.PlayerState.UNSTARTED) {
            seekBar.setProgress(0);
            seekBar.setMax(0);
            videoDurationTextView.setText(formatTime(0));
        }
    }

    @Override
    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {
    }

    @Override
    public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {
    }

    @Override
    public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
    }

    @Override
    public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
    }

    @Override
    public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {
    }
}
