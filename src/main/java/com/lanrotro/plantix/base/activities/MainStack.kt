/*
 * Builds the intent that opens MainActivity on a chosen tab and carries the intents to start on
 * top of it. MainActivity reads these extras back in handleIntent and onNewIntent, so the keys and
 * value types here must match what it reads.
 */
package com.lanrotro.plantix.base.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanrotro.plantix.base.navigation.MainScreen
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Stack of activities over the main screen: the main screen opens on the chosen tab, then the
 * next intents are started on top of it.
 */
object MainStack {
    /**
     * Holds the tab's enum name. MainActivity converts it back with MainScreen.valueOf, which
     * throws for a name that no longer exists.
     */
    const val EXTRA_MAIN_SCREEN = "MainStack_MAIN_SCREEN"
    const val EXTRA_MAIN_SCREEN_ARGUMENTS = "MainStack_MAIN_SCREEN_ARGUMENTS"
    /**
     * MainActivity starts these with startActivities after showing the tab, in the order they were
     * added.
     */
    const val EXTRA_NEXT_INTENTS = "MainStack_NEXT_INTENTS"
    /**
     * When set, onNewIntent recreates the activity instead of handling the other extras.
     */
    const val EXTRA_RECREATE = "MainStack_RECREATE"

    /**
     * Built on the application context, so every intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    class IntentBuilder @Inject constructor(@ApplicationContext private val context: Context) {
        private var mainScreen: MainScreen? = null
        private var arguments: Bundle? = null
        private val nextIntents = ArrayList<Intent>()
        private var clearTop = false
        private var clearTask = false
        private var recreate = false

        /**
         * A null screen leaves the extra out, so MainActivity stays on whatever tab its navigation
         * shows.
         */
        fun setMainScreen(screen: MainScreen?, bundle: Bundle? = null): IntentBuilder = apply {
            mainScreen = screen
            arguments = bundle
        }

        fun nextIntent(intent: Intent): IntentBuilder = apply { nextIntents.add(intent) }

        fun setClearTop(clearTop: Boolean): IntentBuilder = apply { this.clearTop = clearTop }

        fun setClearTask(clearTask: Boolean): IntentBuilder = apply { this.clearTask = clearTask }

        fun setRecreate(): IntentBuilder = apply { recreate = true }

        fun build(): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // CLEAR_TASK takes effect only together with NEW_TASK, which every built intent
            // carries.
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // With both flags, activities above a running MainActivity are removed, and that
            // instance receives the intent in onNewIntent instead of being recreated.
            if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            mainScreen?.let { intent.putExtra(EXTRA_MAIN_SCREEN, it.name) }
            arguments?.let { intent.putExtra(EXTRA_MAIN_SCREEN_ARGUMENTS, it) }
            // The extra is left out when the list is empty, so handleIntent finds nothing to
            // start.
            if (nextIntents.isNotEmpty()) intent.putParcelableArrayListExtra(EXTRA_NEXT_INTENTS, nextIntents)
            if (recreate) intent.putExtra(EXTRA_RECREATE, true)
            return intent
        }

        fun start() {
            context.startActivity(build())
        }
    }
}
