/*
 * Renders playback controls for a media player inside a frame and turns their taps into calls on
 * overlayListener. A host drives it only through bindUiState. Show and Hide fade the control panel
 * in or out, MediaInfoUpdate sets the title, and Event values set icons, enabled states, the seek
 * bar and the time labels. The expand icon switches the panel between the constraints of the
 * collapsed and expanded layouts with a short animated transition. The seek bar listener and
 * bindEvent share the isUserSeeking flag, so player progress does not move the thumb while it is
 * being dragged.
 */
package com.lanrotro.plantix.tts_media_player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.lanrotro.plantix.media_player.MediaPlayerEvent
import com.lanrotro.plantix.tts_media_player.R
import com.lanrotro.plantix.tts_media_player.databinding.MediaPlayerOverlayCollapsedBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MediaPlayerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Always inflates the collapsed layout into this frame; the expanded layout is only read as a
     * source of constraints in updateConstraints.
     */
    private val binding =
        MediaPlayerOverlayCollapsedBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    /**
     * True while the panel is shown or fading in; dismiss clears it before its fade starts, and
     * the fade-out end action checks it again.
     */
    var isControlsVisible = false
    /**
     * Layout resource whose constraints are applied now; it starts collapsed and flips on each tap
     * of the expand icon.
     */
    private var currentLayout: Int = R.layout.media_player_overlay_collapsed
    /**
     * Formats a millisecond position as minutes and seconds; UTC keeps the local zone offset out,
     * so 125000 ms prints as 02:05.
     */
    private val timeDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Set from the start to the end of a thumb drag; while true, Playing and Complete events leave
     * the seek bar alone.
     */
    private var isUserSeeking = false

    var overlayListener: MediaPlayerOverlayListener? = null

    init {
        // FrameLayout then also measures GONE children, so its size counts them.
        setMeasureAllChildren(true)
        initLayout()

        binding.mediaBackward.setOnClickListener {
            overlayListener?.stepBackward()
        }
        binding.mediaForward.setOnClickListener {
            overlayListener?.stepForward()
        }
        binding.mediaPlay.setOnClickListener {
            overlayListener?.playPause()
        }
        binding.mediaDismiss.setOnClickListener {
            overlayListener?.onDismissOverlay(this)
        }
        // The speed button starts hidden; the events below change only its enabled state.
        binding.mediaSpeed.isGone = true
        binding.mediaSpeed.setOnClickListener {
            val popup = MediaPlayerSpeedsMenu(it)
            // Forwards the chosen speed to the listener and updates the label at once, without
            // waiting for a player event.
            popup.show { selectedSpeed ->
                overlayListener?.changeSpeed(selectedSpeed)
                bindSpeed(selectedSpeed)
            }
        }
        binding.mediaExpandIcon.setOnClickListener {
            // Collapsed shows a chevron up and expanded a chevron down; initLayout uses the same
            // pairing at start.
            currentLayout = if (currentLayout == R.layout.media_player_overlay_expanded) {
                binding.mediaExpandIcon.setImageResource(com.lanrotro.plantix.res.R.drawable.ic_chevron_up)
                R.layout.media_player_overlay_collapsed
            } else {
                binding.mediaExpandIcon.setImageResource(com.lanrotro.plantix.res.R.drawable.ic_chevron_down)
                R.layout.media_player_overlay_expanded
            }
            updateConstraints(currentLayout)
        }

        binding.mediaProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and for progress set in code, so the current-time label follows
            // the thumb in both cases.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updateProgressTimeText(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isUserSeeking = false
                updateProgressTimeText(seekBar.progress.toLong())
                // The seek happens once, on release, not on every progress change during the drag.
                overlayListener?.seekTo(seekBar.progress.toLong())
            }
        })

        bindSpeed(1.0f)

        // The overlay is hidden at runtime and shown only in the layout editor; the panel starts
        // fully transparent so show() can fade it in.
        isVisible = isInEditMode
        binding.mediaPlayerControl.alpha = if (isInEditMode) 1f else 0f
    }

    private fun initLayout() {
        if (currentLayout == R.layout.media_player_overlay_expanded) {
            binding.mediaExpandIcon.setImageResource(com.lanrotro.plantix.res.R.drawable.ic_chevron_down)
        } else {
            binding.mediaExpandIcon.setImageResource(com.lanrotro.plantix.res.R.drawable.ic_chevron_up)
        }
        updateConstraints(currentLayout)
    }

    private fun show() {
        // Returns early when the overlay is already visible and not fading out.
        if (isVisible && isControlsVisible) {
            return
        }
        isVisible = true
        isControlsVisible = true
        ViewCompat.animate(binding.mediaPlayerControl)
            .alpha(1f)
            .start()
    }

    private fun dismiss() {
        if (!isVisible) {
            return
        }
        // Cleared before the animation, so a show() during the fade-out sets it back and the end
        // action then keeps the view visible.
        isControlsVisible = false
        ViewCompat.animate(binding.mediaPlayerControl)
            .alpha(0f)
            .withEndAction {
                if (!isControlsVisible) isVisible = false
            }
            .start()
    }

    fun bindUiState(uiState: MediaPlayerOverlayUiState) {
        // Hide and InitMediaError both fade the overlay out; media info and player events change
        // only its content, not its visibility.
        when (uiState) {
            is MediaPlayerOverlayUiState.Show -> show()
            is MediaPlayerOverlayUiState.Hide, is MediaPlayerOverlayUiState.InitMediaError -> dismiss()
            is MediaPlayerOverlayUiState.MediaInfoUpdate -> bindMedia(uiState.mediaInfo)
            is MediaPlayerOverlayUiState.Event -> bindEvent(uiState.event)
        }
    }

    private fun bindMedia(mediaInfo: MediaInfo) {
        binding.mediaTitle.text = mediaInfo.title
    }

    private fun bindEvent(mediaPlayerEvent: MediaPlayerEvent) {
        when (mediaPlayerEvent) {
            MediaPlayerEvent.Play -> {
                binding.mediaPlay.showPauseIcon()
                binding.mediaSpeed.isEnabled = true
            }

            MediaPlayerEvent.Pause -> {
                binding.mediaPlay.showPlayIcon()
                binding.mediaSpeed.isEnabled = false
            }

            is MediaPlayerEvent.Prepared -> {
                // Prepared enables the controls and resets the speed label to 1.0x, with the speed
                // button disabled until Play.
                enableUi(true)
                bindSpeed(1.0f)
                binding.mediaSpeed.isEnabled = false
                // Posted to the root view, so the icon, the times and the seek bar range are set
                // on a later pass of the message queue, after the calls above.
                binding.root.post {
                    binding.mediaPlay.showPlayIcon()
                    binding.mediaMaxTime.text = formatTime(mediaPlayerEvent.maxProgressMilliseconds)
                    binding.mediaCurrentTime.text = formatTime(0)
                    // The seek bar works in milliseconds: its max is the duration, and Playing
                    // positions become its progress directly.
                    binding.mediaProgress.max = mediaPlayerEvent.maxProgressMilliseconds.toInt()
                }
            }

            is MediaPlayerEvent.Playing -> {
                // Skipped during a drag so the thumb is not pulled away from the user's finger.
                if (!isUserSeeking) {
                    bindProgress(mediaPlayerEvent.currentProgressMilliseconds)
                }
            }

            MediaPlayerEvent.Error,
            MediaPlayerEvent.MediaReleased -> {
                // Error and MediaReleased reset the position to zero and disable the playback
                // controls until Prepared or Complete enables them.
                bindProgress(0)
                binding.mediaSpeed.isEnabled = false
                binding.mediaPlay.showPlayIcon()
                enableUi(false)
            }

            MediaPlayerEvent.Complete -> {
                // The controls stay enabled after completion so play can be pressed again; the
                // position goes back to zero unless a drag is in progress.
                enableUi(true)
                if (isUserSeeking.not()) {
                    bindProgress(0)
                }
                binding.mediaSpeed.isEnabled = false
                binding.mediaPlay.showPlayIcon()
            }
        }
    }

    private fun updateConstraints(layout: Int) {
        val constraintSet = ConstraintSet()
        // Loads constraints from the layout resource; ConstraintSet matches them to the children
        // of binding.root by view id.
        constraintSet.clone(context, layout)

        val transition = AutoTransition().apply {
            duration = 200
            ordering = TransitionSet.ORDERING_TOGETHER
        }
        // This must start before applyTo so the constraint changes animate over 200 ms, all
        // running together.
        TransitionManager.beginDelayedTransition(
            this,
            transition,
        )
        constraintSet.applyTo(binding.root)
    }

    /**
     * The speed button is left out here; each event sets its enabled state separately.
     */
    private fun enableUi(isEnabled: Boolean) {
        binding.mediaPlay.isEnabled = isEnabled
        binding.mediaForward.isEnabled = isEnabled
        binding.mediaBackward.isEnabled = isEnabled
        binding.mediaProgress.isEnabled = isEnabled
    }

    private fun bindProgress(progressTime: Long) {
        updateProgressTimeText(progressTime)
        binding.mediaProgress.progress = progressTime.toInt()
    }

    private fun updateProgressTimeText(progressTime: Long) {
        binding.mediaCurrentTime.text = formatTime(progressTime)
    }

    private fun bindSpeed(selectedSpeed: Float) {
        // Prints the float as toString writes it, so 1.5f gives 1.5x and 1.0f gives 1.0x.
        binding.mediaSpeed.text = "%sx".format(selectedSpeed.toString())
    }

    private fun formatTime(progressTime: Long): String {
        return timeDateFormat.format(Date(progressTime))
    }

    /**
     * Title-only payload carried by MediaPlayerOverlayUiState.MediaInfoUpdate.
     */
    data class MediaInfo(val title: String)

    companion object
}
