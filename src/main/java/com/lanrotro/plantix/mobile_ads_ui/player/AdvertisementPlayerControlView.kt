/*
 * Controls drawn over an ad player: a play/pause overlay, a mute toggle and a duration label. Icon
 * taps call onPlayPauseClicked or onToggleMuteClicked, and the Boolean they return becomes the new
 * isPlaying or isMuted, whose setters swap the icons. Tapping the view itself toggles the overlay,
 * and while playing a shown overlay hides itself one second later through hideOverlayRunnable.
 * Banner mode, set by showAsBannerControl, hides the mute icon and freezes showMuteIcon and
 * showVideoDuration.
 */
package com.lanrotro.plantix.mobile_ads_ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementPlayerControlTemplateBinding
import com.lanrotro.plantix.res.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class AdvertisementPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: AdvertisementPlayerControlTemplateBinding =
        AdvertisementPlayerControlTemplateBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Once true, showMuteIcon and showVideoDuration do nothing, so banner layouts keep their
     * reduced controls.
     */
    private var isBannerControl = false

    /**
     * Acts only on a real change. Pausing cancels any pending hide so the overlay stays up while
     * paused. Starting playback with the overlay shown schedules the one-second auto-hide.
     */
    var isPlaying = false
        set(playing) {
            if (field != playing) {
                field = playing
                binding.playPauseIcon.setIconResource(
                    if (playing) {
                        R.drawable.ic_video_pause
                    } else {
                        R.drawable.ic_video_play
                    }
                )
                if (!field) {
                    removeCallbacks(hideOverlayRunnable)
                } else if (isPlayPauseOverlayShown()) {
                    postOnAnimationDelayed(hideOverlayRunnable, 1000)
                }
            }
        }

    /**
     * Returns the play state after the click. When it is null the click changes nothing, because
     * the listener returns before assigning.
     */
    var onPlayPauseClicked: (() -> Boolean)? = null

    /**
     * Returns the mute state after the click. When it is null the click leaves isMuted unchanged.
     */
    var onToggleMuteClicked: (() -> Boolean)? = null

    var isMuted: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                binding.toggleMuteIcon.setImageResource(
                    if (value) {
                        R.drawable.ic_speaker_off
                    } else {
                        R.drawable.ic_speaker
                    }
                )
            }
        }

    private val hideOverlayRunnable = Runnable {
        showPlayPauseOverlay(false)
    }

    init {
        binding.toggleMuteIcon.setOnClickListener {
            isMuted = onToggleMuteClicked?.invoke() ?: return@setOnClickListener
        }
        binding.playPauseIcon.setOnClickListener {
            isPlaying = onPlayPauseClicked?.invoke() ?: return@setOnClickListener
        }
        binding.playPauseIcon.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        binding.toggleMuteIcon.visibility = View.GONE
        setOnClickListener {
            // Any earlier hide is cancelled first, so an old timer cannot hide an overlay that was
            // just shown again.
            removeCallbacks(hideOverlayRunnable)
            showPlayPauseOverlay(!isPlayPauseOverlayShown())
            if (isPlaying && isPlayPauseOverlayShown()) {
                postOnAnimationDelayed(hideOverlayRunnable, 1000)
            }
        }
    }

    fun isPlayPauseOverlayShown(): Boolean {
        return binding.overlay.visibility == View.VISIBLE
    }

    fun showPlayPauseOverlay(show: Boolean) {
        // Must run before the visibility changes so that AutoTransition animates them.
        TransitionManager.beginDelayedTransition(this, AutoTransition())
        binding.overlay.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.playPauseIcon.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showMuteIcon(show: Boolean) {
        // Skipped in banner mode and when the icon is already in the requested state.
        if (!isBannerControl && (binding.toggleMuteIcon.visibility == View.VISIBLE) != show) {
            binding.toggleMuteIcon.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun showVideoDuration(show: Boolean) {
        // The group drives the visibility of the duration text it contains.
        if (!isBannerControl && (binding.durationText.visibility == View.VISIBLE) != show) {
            binding.durationGrp.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun showAsBannerControl(showAsBanner: Boolean) {
        this.isBannerControl = showAsBanner
        binding.toggleMuteIcon.visibility = if (showAsBanner) View.GONE else View.VISIBLE
        binding.toggleMuteIcon.isClickable = !showAsBanner
    }

    /**
     * For example, 125000 ms gives minutes 2 and seconds 125 - 120 = 5, shown as "02:05". Minutes
     * are not capped, so 3600000 ms shows "60:00".
     */
    fun updateDurationText(duration: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes)
        binding.durationText.text = String.format(
            Locale.US, "%02d:%02d", minutes, seconds
        )
    }
}
