/*
 * Shows one YouTube video in a full-screen dialog, reading its id, optional thumbnail, layout mode
 * and autoplay flag from a parcelable stored in the fragment arguments. The companion's show
 * registers a one-shot fragment-result listener on the given FragmentManager and then adds the
 * dialog under a fixed tag. When the player reports PLAYING, the dialog posts an empty result
 * under the same key, so the caller's onPlayVideo runs once per show. A progress indicator and the
 * thumbnail stay in view until the player reports a non-buffering state or an error.
 */
package com.lanrotro.plantix.youtube_ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import coil.load
import coil.transform.RoundedCornersTransformation
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.youtube_ui.databinding.FragmentDialogFullscreenPlayerBinding
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import timber.log.Timber

class YoutubeFullscreenPlayerDialog : DialogFragment(R.layout.fragment_dialog_fullscreen_player) {

    /**
     * The block passed to viewBinding releases the video view; when it runs is up to the
     * viewBinding helper.
     */
    val binding: FragmentDialogFullscreenPlayerBinding by viewBinding(FragmentDialogFullscreenPlayerBinding::bind) {
        videoView.release()
    }
    /**
     * Cleared after the first autoplay so later VIDEO_CUED events do not start playback again.
     */
    private var isAutoPlay: Boolean = false

    init {
        setStyle(STYLE_NO_FRAME, style.Base_Theme_M3_DialogFragmentTheme_FullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)

        // Throws IllegalStateException if the dialog was not created through show, which stores
        // the arguments under ARGUMENTS_KEY.
        val fullscreenArguments =
            BundleCompat.getParcelable(requireArguments(), ARGUMENTS_KEY, YoutubeFullscreenPlayerArguments::class.java)
                ?: error("No arguments set.")
        isAutoPlay = fullscreenArguments.autoPlay

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        with(binding.videoView) {
            val videoViewLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            // LANDSCAPE fixes the view at 16:9; PORTRAIT removes the ratio and pads the root by
            // 16dp at start, end and bottom, keeping its current top padding.
            videoViewLayoutParams.dimensionRatio = when (fullscreenArguments.fullscreenMode) {
                YoutubeVideoFullscreenMode.LANDSCAPE -> "16:9"
                YoutubeVideoFullscreenMode.PORTRAIT -> {
                    val padding = 16.getDpToPx().toInt()
                    binding.root.setPaddingRelative(padding, binding.root.paddingTop, padding, padding)
                    null
                }
            }
            // Assigning the params back applies the changed ratio to the view.
            layoutParams = videoViewLayoutParams
            // Invisible rather than gone, so the view keeps its layout space while the player
            // loads behind the progress indicator.
            isInvisible = true
        }
        binding.progress.isVisible = true

        // An explicit thumbnail wins; otherwise the URL is built from the video id at maximum
        // resolution.
        val thumbUrl = fullscreenArguments.videoThumbnail ?: YoutubeThumbnailHelper.getThumbnailUrl(
            videoId = fullscreenArguments.videoId,
            thumbnailVersion = YoutubeThumbnailVersion.DEFAULT_MAX_RESOLUTION,
        )
        binding.thumb.load(thumbUrl) {
            crossfade(true)
            transformations(RoundedCornersTransformation(8.getDpToPx()))
        }

        binding.videoView.setVideoId(fullscreenArguments.videoId)
        binding.videoView.setListener(object : YoutubeVideoStateListener {
            override fun onVideoStateChanged(videoState: YoutubeVideoState) {
                when (videoState) {
                    YoutubeVideoState.PLAYING -> publishPlayVideo()
                    YoutubeVideoState.VIDEO_CUED -> {
                        if (isAutoPlay) {
                            binding.videoView.play()
                            isAutoPlay = false
                        }
                    }

                    else -> Unit
                }
                // The first non-buffering state reveals the player; the isInvisible check makes
                // this happen only once.
                if (binding.videoView.isInvisible && videoState != YoutubeVideoState.BUFFERING) {
                    binding.videoView.isVisible = true
                    binding.progress.isVisible = false
                }
            }

            // The error is only logged; the player is still revealed so the progress indicator
            // does not stay on screen.
            override fun onVideoError(exception: YoutubeVideoException) {
                Timber.e(exception)
                binding.videoView.isVisible = true
                binding.progress.isVisible = false
            }
        })
    }

    /**
     * Posted on every PLAYING event; the isAdded check avoids reaching parentFragmentManager while
     * the dialog is detached, which would throw.
     */
    fun publishPlayVideo() {
        if (isAdded) {
            parentFragmentManager.setFragmentResult(REQUEST_PLAY_VIDEO_KEY, Bundle())
        }
    }

    companion object {
        private const val REQUEST_PLAY_VIDEO_KEY = "REQUEST_PLAY_VIDEO_KEY"
        private const val FRAGMENT_TAG = "FullscreenPlayerDialog"
        private const val ARGUMENTS_KEY = "fullscreenPlayerArguments"

        /**
         * Uses the child manager and the view lifecycle, so the listener goes away with the
         * fragment's view.
         */
        fun show(
            fragment: Fragment,
            arguments: YoutubeFullscreenPlayerArguments,
            onPlayVideo: (videoId: String) -> Unit
        ) = show(fragment.childFragmentManager, fragment.viewLifecycleOwner, arguments, onPlayVideo)

        fun show(
            activity: FragmentActivity,
            arguments: YoutubeFullscreenPlayerArguments,
            onPlayVideo: (videoId: String) -> Unit
        ) = show(activity.supportFragmentManager, activity, arguments, onPlayVideo)

        fun show(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            fullscreenArguments: YoutubeFullscreenPlayerArguments,
            onPlayVideo: (videoId: String) -> Unit
        ) {
            // If any fragment already holds the tag, nothing is shown and onPlayVideo is not
            // registered.
            if (!isFragmentShownWithTag(fragmentManager, FRAGMENT_TAG)) {
                // Runs onPlayVideo with this call's video id, then removes itself, so later
                // PLAYING results are ignored.
                fragmentManager.setFragmentResultListener(REQUEST_PLAY_VIDEO_KEY, lifecycleOwner) { requestKey, _ ->
                    if (requestKey == REQUEST_PLAY_VIDEO_KEY) {
                        onPlayVideo(fullscreenArguments.videoId)
                        fragmentManager.clearFragmentResultListener(REQUEST_PLAY_VIDEO_KEY)
                    }
                }
                YoutubeFullscreenPlayerDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARGUMENTS_KEY, fullscreenArguments)
                    }
                    show(fragmentManager, FRAGMENT_TAG)
                }
            }
        }

        fun isFragmentShownWithTag(fragmentManager: FragmentManager, tag: String): Boolean {
            return fragmentManager.findFragmentByTag(tag) != null
        }
    }

    /**
     * Skips adding when the tag is already taken; a null tag is always shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && isFragmentShownWithTag(manager, tag)) {
            return
        }
        super.show(manager, tag)
    }
}
