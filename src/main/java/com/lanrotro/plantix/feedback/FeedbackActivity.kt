/*
 * Shows the feedback navigation graph and gives it the FeedbackArguments that getStartIntent put
 * into the launch intent. The graph's screens then read these arguments as start arguments rather
 * than from the intent.
 */
package com.lanrotro.plantix.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.feedback.databinding.ActivityFeedbackBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the feedback screens (feedback_navigation): the feedback text, then the confirmation.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, for example when the activity is started without getStartIntent,
        // error throws an IllegalStateException and onCreate stops here.
        val feedbackArguments = IntentCompat.getParcelableExtra(intent, KEY_ARGUMENTS, FeedbackArguments::class.java)
            ?: error("No arguments set.")
        // The arguments become the start destination's arguments. Their key differs from the
        // intent extra's key, so each side must use its own constant.
        binding.mainNavHostFragment.getFragment<NavHostFragment>().navController
            .setGraph(R.navigation.feedback_navigation, bundleOf(KEY_FEEDBACK_ARGUMENTS to feedbackArguments))
    }

    companion object {
        private const val KEY_ARGUMENTS = "KEY_ARGUMENTS"
        /** The key FeedbackNegativeNeutralViewModel reads its arguments under. */
        private const val KEY_FEEDBACK_ARGUMENTS = "feedback_arguments"

        /**
         * Puts the arguments under the extra key that onCreate reads, which is what lets onCreate
         * find them.
         */
        fun getStartIntent(context: Context, feedbackArguments: FeedbackArguments): Intent =
            Intent(context, FeedbackActivity::class.java).putExtra(KEY_ARGUMENTS, feedbackArguments)
    }
}
