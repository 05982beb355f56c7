/*
 * Shows a debug screen of advertisement tools: buttons that open several ad and ExoPlayer test
 * activities, plus one that loads an interstitial ad on demand. The rows are built once in
 * onCreateView into a local adapter, so the content never changes after the view is created. The
 * interstitial button runs the use case in a coroutine. Back on the main thread, it then either
 * offers a confirmation dialog or reports the failure with a toast.
 */
package com.lanrotro.plantix.debug.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.debug.activities.DebugAdCarouselViewActivity
import com.lanrotro.plantix.debug.activities.DebugAdTextOnlyViewActivity
import com.lanrotro.plantix.debug.activities.DebugExoplayerActivity
import com.lanrotro.plantix.debug.activities.DebugExoplayerFragmentsActivity
import com.lanrotro.plantix.debug.activities.DebugExoplayerListActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetInterstitialImageAdItemUseCase
import com.lanrotro.plantix.mobile_ads_ui.InterstitialAdFragment
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class DebugAdsFragment : Hilt_DebugAdsFragment() {

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * Called as a function with an ad zone and two nullable arguments. The code below treats a
     * null result as a failed load.
     */
    @Inject
    lateinit var getInterstitialAdItem: GetInterstitialImageAdItemUseCase

    /**
     * Set when the view is created and cleared in onDestroyView. The adapter is not kept in a
     * field, so the list cannot be refreshed afterwards.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val itemsAdapter = DebugItemsAdapter()
        itemsAdapter.updateList(createContentList())
        return RecyclerView(requireContext()).apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Lets rows scroll under the padding, so the 32dp bottom padding shows as trailing
            // space after the last button.
            clipToPadding = false
            applyPadding(start = 16.dpToPx.toInt(), end = 16.dpToPx.toInt(), bottom = 32.dpToPx.toInt())
            recyclerView = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    /**
     * The button lambdas capture the fragment and run on click, not while the list is being built.
     */
    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Advertisement")
            addSpace()
            addButton("AdButler + ExoPlayer") {
                startActivity(Intent(requireContext(), DebugExoplayerActivity::class.java))
            }
            addButton("AdButler + ExoPlayer + List") {
                startActivity(Intent(requireContext(), DebugExoplayerListActivity::class.java))
            }
            addButton("AdButler + ExoPlayer + Fragments") {
                startActivity(Intent(requireContext(), DebugExoplayerFragmentsActivity::class.java))
            }
            addButton("Show Ads carousel") {
                startActivity(Intent(requireContext(), DebugAdCarouselViewActivity::class.java))
            }
            addButton("Text only ads") {
                startActivity(Intent(requireContext(), DebugAdTextOnlyViewActivity::class.java))
            }
            addButton("Show interstitial") {
                // Loading runs asynchronously and may take a while before the dialog or error
                // appears, so the toast gives feedback right away.
                showToast("Loading ad...")
                // Runs in the fragment's lifecycle scope, so the load is cancelled if the fragment
                // is destroyed before it finishes.
                lifecycleScope.launch {
                    // Both optional arguments are passed as null, and only the zone selects what
                    // is loaded.
                    val adItem = getInterstitialAdItem(AdZone.DEBUG_INTERSTITIAL_AD_TEST_ZONE, null, null)
                    // The dialog and toast calls must run on the main thread, whichever thread the
                    // use case resumed on.
                    withContext(Dispatchers.Main) {
                        if (adItem != null) {
                            // Asks before showing, so a loaded ad can be shown or discarded. The
                            // Cancel button has no listener and only dismisses the dialog.
                            MaterialAlertDialogBuilder(requireContext()).setTitle("Ad loaded!")
                                .setMessage("Show ad now?")
                                .setPositiveButton("Show") { _, _ ->
                                    InterstitialAdFragment.show(requireActivity(), adItem)
                                }.setNegativeButton("Cancel", null).show()
                        } else {
                            // Nothing is retried automatically, and pressing the button again
                            // starts a completely new load.
                            showToast("Failed to load ad. Just try again.")
                        }
                    }
                }
            }
        }.build()
    }
}
