/*
 * Runs a debug screen that swaps between three video ad fragments and toggles a separate flat ad
 * between video and image content. Each of three buttons disables itself, re-enables the other two
 * and replaces the fragment container with a DebugExoPlayerFragment built from a title, video URL
 * and id. Those values travel through the fragment's arguments Bundle and are read back in
 * onViewCreated to bind a video AdItem whose tracking events appear as toasts. A fourth button
 * flips isFlatImageAdShown on each click and binds the matching AdItem to the flat ad view.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.ActivityDebugExoPlayerFragmentsBinding
import com.lanrotro.plantix.databinding.FragmentDebugExoPlayerBinding
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class DebugExoplayerFragmentsActivity : Hilt_DebugExoplayerFragmentsActivity() {
    /**
     * Records which ad the flat ad view last received; it starts false, so the first f4 click
     * binds the image ad.
     */
    private var isFlatImageAdShown: Boolean = false
    /**
     * Assigned in onCreate before any listener can touch it; reading it earlier throws.
     */
    lateinit var binding: ActivityDebugExoPlayerFragmentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugExoPlayerFragmentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The enabled callback routes every back press through navigateBack instead of the default
        // handling.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        // The pressed button is disabled so it cannot be clicked again while its fragment is
        // shown, and the other two stay clickable.
        binding.f1Button.setOnClickListener {
            binding.f1Button.isEnabled = false
            binding.f2Button.isEnabled = true
            binding.f3Button.isEnabled = true
            showFragment(
                DebugExoPlayerFragment.getInstance(
                    title = "F1 fragment",
                    videoUrl = "https://servedbyadbutler.com/YOUR_ACCOUNT_ID/?libBID=YOUR_LIB_BID",
                    videoId = 0L
                )
            )
        }
        binding.f2Button.setOnClickListener {
            binding.f1Button.isEnabled = true
            binding.f2Button.isEnabled = false
            binding.f3Button.isEnabled = true
            showFragment(
                DebugExoPlayerFragment.getInstance(
                    title = "F2 fragment",
                    videoUrl = "https://storage.googleapis.com/gvabox/media/samples/stock.mp4",
                    videoId = 1L
                )
            )
        }

        binding.f3Button.setOnClickListener {
            binding.f1Button.isEnabled = true
            binding.f2Button.isEnabled = true
            binding.f3Button.isEnabled = false
            showFragment(
                DebugExoPlayerFragment.getInstance(
                    title = "F3 fragment",
                    videoUrl = "https://storage.googleapis.com/gvabox/media",
                    videoId = 2L
                )
            )
        }

        // Mirrors an f1 click at startup, disabling f1 and showing an F1 fragment, here with
        // videoId 1L rather than 0L. It runs on every onCreate, including recreation, so any
        // restored fragment is replaced.
        binding.f1Button.isEnabled = false
        showFragment(
            DebugExoPlayerFragment.getInstance(
                title = "F1 fragment",
                videoUrl = "https://servedbyadbutler.com/YOUR_ACCOUNT_ID/?libBID=YOUR_LIB_BID",
                videoId = 1L
            )
        )

        // Toggles the flat ad between a video ad and an image ad.
        binding.f4Button.setOnClickListener {
            binding.flatAd.bindAd(
                if (isFlatImageAdShown) {
                    // The flag is flipped inside the branch that builds the item, so it always
                    // names the ad just bound. For example, with the flag false the image ad is
                    // bound and the flag becomes true, and the next click binds the video and sets
                    // it to false.
                    isFlatImageAdShown = false
                    AdItem.Video(
                        id = "anyId",
                        adItemId = 42L,
                        clickUrl = "https://google.com",
                        decoration = AdItem.Standard.Decoration(
                            title = "A Video",
                            description = "Is great video, buy videos!",
                            buttonText = null,
                            sponsorImageUrl = "https://static-00.iconduck.com/assets.00/stack-overflow-icon-2048x2048-7ohycn5z.png"
                        ),
                        trackEvent = {},
                        previewImageUrl = null,
                        videoUrl = "https://servedbyadbutler.com/YOUR_ACCOUNT_ID/?libBID=YOUR_LIB_BID"
                    )
                } else {
                    isFlatImageAdShown = true
                    AdItem.Image(
                        id = "anyId",
                        adItemId = 123L,
                        clickUrl = "https://google.com",
                        decoration = AdItem.Standard.Decoration(
                            title = "A cat",
                            description = "Is great, buy one!",
                            buttonText = "Buy now!",
                            sponsorImageUrl = "https://static-00.iconduck.com/assets.00/stack-overflow-icon-2048x2048-7ohycn5z.png"
                        ),
                        trackEvent = {},
                        imageUrl = "https://static.scientificamerican.com/sciam/cache/file/F766A67E-A8AA-4C90-A929C9AC67075D4B_source.jpg?w=900"
                    )
                }
            )
        }
    }

    /**
     * replace removes whatever fragment is in fragment_container, and no back stack entry is
     * added, so back cannot return to the previous fragment.
     */
    fun showFragment(fragment: DebugExoPlayerFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Pops only when more than one back stack entry exists; with one or none it finishes the
     * activity, and showFragment adds none.
     */
    private fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    companion object

    class DebugExoPlayerFragment : Fragment(R.layout.fragment_debug_exo_player) {
        /**
         * The binding comes from the fragment's view through the viewBinding helper, so it is
         * usable only while that view exists.
         */
        private val binding by viewBinding(FragmentDebugExoPlayerBinding::bind)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // requireArguments throws if the fragment was created without getInstance's Bundle,
            // and a missing title or video throws IllegalStateException.
            val args = requireArguments()
            binding.fragmentTitle.text = args.getString("title") ?: throw IllegalStateException("No title set.")
            // The same "vId" long becomes both the ad id string and adItemId; for example, 2L
            // gives id "2" and adItemId 2.
            binding.adView.bindAd(
                AdItem.Video(
                    id = args.getLong("vId").toString(),
                    adItemId = args.getLong("vId"),
                    clickUrl = null,
                    decoration = AdItem.Standard.Decoration(
                        title = "Test ad video.",
                        description = "It's a test. This is no real ad.",
                        buttonText = null,
                        sponsorImageUrl = null
                    ),
                    trackEvent = {
                        showToast(it.name)
                    },
                    previewImageUrl = null,
                    videoUrl = args.getString("video") ?: throw IllegalStateException("No video set.")
                )
            )
        }

        companion object {
            /**
             * videoId is stored under "vId" and becomes both ad ids in onViewCreated.
             */
            fun getInstance(title: String, videoUrl: String, videoId: Long): DebugExoPlayerFragment {
                // Values go into the arguments Bundle so the platform can restore them when it
                // recreates the fragment through its no-argument constructor.
                return DebugExoPlayerFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putString("video", videoUrl)
                        putLong("vId", videoId)
                    }
                }
            }
        }
    }
}
