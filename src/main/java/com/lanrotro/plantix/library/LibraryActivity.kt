/*
 * Hosts a NavHostFragment. On first creation, it inflates the library navigation graph and starts
 * it with the StageListArguments carried by the intent, stored under the same key as start
 * arguments. The Up button pops the navigation back stack, and it finishes the activity once there
 * is nothing left to pop.
 */
package com.lanrotro.plantix.library

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the library graph: the stage list of the selected crop, then a stage's pathogen list.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LibraryActivity : Hilt_LibraryActivity() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library)
        // Throws when the intent lacks the extra that getStartIntent puts in, and this check also
        // runs on recreation.
        val arguments = intent.getParcelableExtra<StageListArguments>(EXTRA_ARGUMENTS) ?: error("No arguments set.")
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is set only on first creation. When the activity is restored, the nav host
        // restores its own graph and back stack.
        if (savedInstanceState == null) {
            val graph = NavInflater(this, navController.navigatorProvider).inflate(R.navigation.library_navigation)
            // The arguments go in under the same key, so the start destination reads them under
            // that name.
            navController.setGraph(graph, bundleOf(EXTRA_ARGUMENTS to arguments))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // At the start destination popBackStack returns false and the Up button closes the activity.
            if (!navController.popBackStack()) {
                finish()
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_ARGUMENTS = "stage_list_arguments"

        /**
         * The only shown way to build an intent that carries the arguments onCreate requires.
         */
        fun getStartIntent(context: Context, arguments: StageListArguments): Intent =
            Intent(context, LibraryActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
