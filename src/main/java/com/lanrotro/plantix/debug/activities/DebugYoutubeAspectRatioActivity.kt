/*
 * Debug activity that opens a YouTube aspect-ratio fragment in portrait or landscape fullscreen
 * mode. The video comes from either a fixed link or text the user types into a dialog. Each button
 * leads through showVideo to showFragment, which adds the fragment over the activity content under
 * a shared tag and back-stack name. Back presses go through navigateBack. It uses that tag to
 * decide between popping the latest fragment and finishing the activity.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.databinding.ActivityDebugYoutubePlayerRatiosBinding
import com.lanrotro.plantix.debug.youtube.YoutubeAspectRatioFragment
import com.lanrotro.plantix.debug_drawer.dialog.TextInputDialog
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode

class DebugYoutubeAspectRatioActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is created enabled and never disabled, so every back press goes through
        // navigateBack instead of the default dispatcher behaviour.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }

        })
        // Content is laid out inside the system bar insets rather than edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val binding = ActivityDebugYoutubePlayerRatiosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The first four buttons pair two fixed video links with each fullscreen mode. The last
        // two ask for a link or id first and use the mode named by the button.
        binding.portraitPortraitVideoButton.setOnClickListener {
            showVideo(
                url = "https://www.youtube.com/watch?v=js65kIYMJvE",
                mode = YoutubeVideoFullscreenMode.PORTRAIT
            )
        }
        binding.portraitLandscapeVideoButton.setOnClickListener {
            showVideo(
                url = "https://www.youtube.com/watch?v=js65kIYMJvE",
                mode = YoutubeVideoFullscreenMode.LANDSCAPE
            )
        }
        binding.landscapePortraitVideoButton.setOnClickListener {
            showVideo(
                url = "https://www.youtube.com/watch?v=0tQ__k3G17g",
                mode = YoutubeVideoFullscreenMode.PORTRAIT
            )
        }
        binding.landscapeLandscapeVideoButton.setOnClickListener {
            showVideo(
                url = "https://www.youtube.com/watch?v=0tQ__k3G17g",
                mode = YoutubeVideoFullscreenMode.LANDSCAPE
            )
        }
        binding.inputVideoIdLandscapeVideoButton.setOnClickListener {
            showVideoUrlInput(onInput = { videoUrl ->
                showVideo(
                    url = videoUrl,
                    mode = YoutubeVideoFullscreenMode.LANDSCAPE
                )
            })
        }
        binding.inputVideoIdPortraitVideoButton.setOnClickListener {
            showVideoUrlInput(onInput = { videoUrl ->
                showVideo(
                    url = videoUrl,
                    mode = YoutubeVideoFullscreenMode.PORTRAIT
                )
            })
        }
    }

    /**
     * Dismisses the dialog before forwarding the entered text unchanged. No check is made here, so
     * whatever was typed reaches showVideo as the url. The callback returns null.
     */
    fun showVideoUrlInput(onInput: (urlOrId: String) -> Unit) {
        TextInputDialog.show(
            activity = this,
            title = "Enter youtube link or video id",
            message = "You can enter a youtube video share url, the url to a youtube video or the video id itself.\nE.g. https://www.youtube.com/watch?v=js65kIYMJvE, https://youtu.be/0tQ__k3G17g?si=XIzk3Puu7AQWdt9z",
            inputHint = "Video url or id",
            callback = { dialog, urlOrId ->
                dialog.dismiss()
                onInput(urlOrId)
                null
            }
        )
    }

    fun showVideo(url: String, mode: YoutubeVideoFullscreenMode) {
        showFragment(YoutubeAspectRatioFragment.newInstance(url, mode))
    }

    /**
     * The fragment is added, not replaced, on top of android.R.id.content, so the button layout
     * stays underneath. Each call adds another fragment with the same tag and back-stack name, so
     * opening videos repeatedly stacks them up.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.fragment_fade_enter,
                R.anim.fragment_fade_exit,
                R.anim.fragment_fade_enter,
                R.anim.fragment_fade_exit
            )
            addToBackStack("YoutubeAspectRatioFragment")
            add(android.R.id.content, fragment, "YoutubeAspectRatioFragment")
            // Lets the transaction run even after the activity has saved its state. The cost is
            // that the transaction can be lost if that state is later restored.
            commitAllowingStateLoss()
        }
    }

    /**
     * Returns null when no fragment with the shared tag is currently added, which is what lets
     * navigateBack choose between popping and finishing.
     */
    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag("YoutubeAspectRatioFragment")
    }

    /**
     * For example, after two videos have been opened, the first two back presses pop them one at a
     * time. The third finds no tagged fragment and finishes the activity.
     */
    private fun navigateBack() {
        if (getCurrentFragment() == null) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    companion object {

    }
}
