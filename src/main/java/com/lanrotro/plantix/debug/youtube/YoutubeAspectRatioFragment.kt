/*
 * Debug fragment that plays one YouTube video from its arguments in the video view. newInstance
 * writes the url and the fullscreen mode's name. onViewCreated reads both back, enables fullscreen
 * with that mode, and then sets the video.
 */
package com.lanrotro.plantix.debug.youtube

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugYoutubeVideoBinding
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode

/**
 * Shows one video of the YouTube playground, its fullscreen in the mode it was given.
 */
class YoutubeAspectRatioFragment : Fragment(R.layout.fragment_debug_youtube_video) {
    private val binding by viewBinding(FragmentDebugYoutubeVideoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment made without newInstance fails here with an error.
        val url = requireArguments().getString(ARG_URL) ?: error("No url set.")
        val mode = YoutubeVideoFullscreenMode.valueOf(requireArguments().getString(ARG_MODE) ?: error("No mode set."))
        binding.videoView.allowFullScreen(
            activity = requireActivity() as AppCompatActivity,
            lifecycleOwner = viewLifecycleOwner,
            fullscreenMode = mode
        )
        // When no id can be read from the url, the url string itself is passed as the video id.
        binding.videoView.setVideoId(YoutubeVideoLinkHelper.getVideoId(url) ?: url)
    }

    companion object {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_MODE = "ARG_MODE"

        fun newInstance(url: String, mode: YoutubeVideoFullscreenMode) = YoutubeAspectRatioFragment().apply {
            // The mode is stored by name, which valueOf turns back into the enum.
            arguments = bundleOf(ARG_URL to url, ARG_MODE to mode.name)
        }
    }
}
