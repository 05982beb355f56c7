/*
 * Starts the shop's navigation graph at a destination the caller chooses. getStartIntent packs a
 * DukaanArguments into the intent. onCreate reads it back, makes its destinationId the graph's
 * start destination, and passes its bundle as the start arguments. The content view is set before
 * the nav host fragment is looked up, so the fragment already exists when its NavController is
 * read.
 */
package com.lanrotro.plantix.partner_dukaan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.partner_dukaan.databinding.ActivityDukaanBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the shop's screens: dukaan_navigation starts at the destination the arguments name and
 * hands it their bundle.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DukaanActivity : Hilt_DukaanActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDukaanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An intent without the extra, for example one built without getStartIntent, ends the
        // activity's creation with IllegalStateException.
        val arguments = IntentCompat.getParcelableExtra(intent, KEY_ARGUMENTS, DukaanArguments::class.java)
            ?: error("No arguments set.")
        val navController = binding.mainNavHostFragment.getFragment<NavHostFragment>().navController
        val graph = navController.navInflater.inflate(R.navigation.dukaan_navigation)
        // The start destination is set before setGraph, because setGraph opens that destination
        // with destinationArguments.
        graph.setStartDestination(arguments.destinationId)
        navController.setGraph(graph, arguments.destinationArguments)
    }

    companion object {
        private const val KEY_ARGUMENTS = "KEY_ARGUMENTS"

        fun getStartIntent(context: Context, arguments: DukaanArguments): Intent =
            Intent(context, DukaanActivity::class.java).putExtra(KEY_ARGUMENTS, arguments)
    }
}
