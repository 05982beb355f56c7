/*
 * Debug screen that plays one YouTube view hosted directly by the activity, above a ViewPager2 of
 * three fragments that each hold their own YouTube view. onCreate sizes the activity's view,
 * attaches the pager adapter, then sets up that view with full-screen support, a video id and a
 * listener that shows a toast for each state change and error. Each fragment reads its video id
 * and position from the arguments bundle written by getInstance. It then sets up its own view the
 * same way, but tied to its view lifecycle owner instead of the activity.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.ActivityDebugYoutubeViewBinding
import com.lanrotro.plantix.databinding.FragmentDebugYoutubeViewBinding
import com.lanrotro.plantix.ui.utils.aspectRatioHeightOf
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.youtube_ui.YoutubeVideoException
import com.lanrotro.plantix.youtube_ui.YoutubeVideoState
import com.lanrotro.plantix.youtube_ui.YoutubeVideoStateListener
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView

class DebugYoutubeViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDebugYoutubeViewBinding
    private var currentFragmentPosition: Int = 0
    private val changeFragmentRunnable = Runnable {
        binding.debugYoutubePager.setCurrentItem(
            when (currentFragmentPosition) {
                0 -> 2
                1 -> 0
                2 -> 1
                else -> 0
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugYoutubeViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets the height from the screen width less 32.dpToPx at a 16:9 ratio. For example, on a
        // 1080 px wide screen where 32.dpToPx is 96 px, the width passed in is 984. The Float
        // result is truncated by toInt.
        binding.activityBoundYoutubeView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = aspectRatioHeightOf(resources.displayMetrics.widthPixels.minus(32.dpToPx).toInt(), 16f, 9f)
                .toInt()

        }

        binding.debugYoutubePager.adapter = DebugYoutubeFragmentAdapter(this)
        binding.activityBoundYoutubeView.apply {
            // The activity itself is passed as lifecycle owner here, whereas each fragment passes
            // viewLifecycleOwner, so its view follows the fragment view's lifetime.
            allowFullScreen(
                activity = this@DebugYoutubeViewActivity,
                lifecycleOwner = this@DebugYoutubeViewActivity,
            )
            setVideoId("DLzxrzFCyOs")
            setListener(object : YoutubeVideoStateListener {
                override fun onVideoStateChanged(videoState: YoutubeVideoState) {
                    showToast("Activity playState: DLzxrzFCyOs: $videoState")
                }

                override fun onVideoError(exception: YoutubeVideoException) {
                    showToast("Activity error: $exception")
                }
            })
        }
    }

    private class DebugYoutubeFragmentAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        /**
         * The three fragments are built once, together with the adapter, and their positions 0 to
         * 2 match their list index. createFragment hands back these same instances rather than
         * building new ones.
         */
        private val screens = listOf(
            YoutubeFragment.getInstance("HEXWRTEbj1I", 0),
            YoutubeFragment.getInstance("mx6MzHYzEfY", 1),
            YoutubeFragment.getInstance("Fkk9DI-8el4", 2)
        )

        override fun getItemCount(): Int {
            return screens.size
        }

        override fun createFragment(position: Int): Fragment {
            return screens[position]
        }
    }

    class YoutubeFragment : Fragment(R.layout.fragment_debug_youtube_view) {
        private val binding by viewBinding(FragmentDebugYoutubeViewBinding::bind)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Both arguments are required. A missing video id, or a missing or negative position
            // (the -1 default marks absence), throws IllegalStateException through error().
            val videoId = requireArguments().getString(ARG_VIDEO_ID) ?: error("No videoId set.")
            val position =
                requireArguments().getInt(ARG_POSITION, -1).takeIf { it >= 0 } ?: error("No videoId set.")

            binding.youtubeView.apply {
                // The host activity must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                allowFullScreen(
                    activity = requireActivity() as AppCompatActivity,
                    lifecycleOwner = viewLifecycleOwner
                )
                setVideoId(videoId)
                setListener(object : YoutubeVideoStateListener {
                    override fun onVideoStateChanged(videoState: YoutubeVideoState) {
                        showToast("Fragment playState: $videoId: $videoState")
                    }

                    override fun onVideoError(exception: YoutubeVideoException) {
                        showToast("Fragment error: $exception")
                    }
                })
            }
        }

        companion object {
            private const val ARG_VIDEO_ID = "ARG_VIDEO_ID"
            private const val ARG_POSITION = "ARG_POSITION"

            /**
             * Writes the arguments that onViewCreated reads back. Because the keys are private,
             * this factory is the only way to set them from outside the class.
             */
            fun getInstance(videoId: String, position: Int): YoutubeFragment {
                val fragment = YoutubeFragment()
                fragment.arguments = bundleOf(
                    ARG_VIDEO_ID to videoId,
                    ARG_POSITION to position,
                )
                return fragment
            }
        }
    }
}
