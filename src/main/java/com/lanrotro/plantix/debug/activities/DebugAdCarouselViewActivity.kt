/*
 * A debug screen that fetches advertisements from two test zones and shows them in a carousel,
 * logging each ad's tracking events. Either button disables both buttons, hides the carousel and
 * shows a progress view. It then fetches on the IO dispatcher and switches to the main dispatcher
 * to hide progress, re-enable the buttons, and either bind the ads or show an indefinite snackbar.
 * The single-ad path turns its nullable result into a list, so both paths share the same empty
 * check and binding steps.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.databinding.ActivityDebugAdCarouselViewBinding
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemListUseCase
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.mobile_ads_ui.model.AdvertisementCarouselItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class DebugAdCarouselViewActivity : Hilt_DebugAdCarouselViewActivity() {

    /**
     * Assigned in onCreate before any click listener is set, so the loaders can rely on it being
     * initialized.
     */
    internal lateinit var binding: ActivityDebugAdCarouselViewBinding

    @Inject
    lateinit var getAdItemList: GetStandardAdItemListUseCase

    @Inject
    lateinit var getAdItem: GetStandardAdItemUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDebugAdCarouselViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both buttons are disabled so a second fetch cannot start while one is running. They are
        // turned back on in the main-thread block after the fetch returns.
        binding.loadButtonList.setOnClickListener {
            binding.loadButtonList.isEnabled = false
            binding.loadButtonSingle.isEnabled = false

            loadListOfAds()
        }

        binding.loadButtonSingle.setOnClickListener {
            binding.loadButtonList.isEnabled = false
            binding.loadButtonSingle.isEnabled = false

            loadSingleAd()
        }
    }

    private fun loadListOfAds() {
        binding.adCarousel.root.isVisible = false
        binding.progress.isVisible = true

        // The lifecycleScope coroutine is cancelled when the activity is destroyed, so the view
        // updates that follow do not run on a finished screen.
        lifecycleScope.launch(Dispatchers.IO) {
            val adItemList = getAdItemList(
                AdZone.DEBUG_LIST_AD_TEST_ZONE,
                "Berlin",
                "Berlin"
            )

            // View changes must happen on the main thread, so the result is handed back here
            // before any view is touched.
            withContext(Dispatchers.Main) {
                binding.progress.isVisible = false

                binding.loadButtonList.isEnabled = true
                binding.loadButtonSingle.isEnabled = true

                if (adItemList.isEmpty()) {
                    Snackbar.make(binding.root, "No ads found to show.", Snackbar.LENGTH_INDEFINITE)
                        .show()
                } else {
                    binding.adCarousel.root.isVisible = true
                    // Each ad is copied with its trackEvent callback replaced, so every event the
                    // carousel reports is sent to logEvent with that ad's id. Only then is it
                    // wrapped as a carousel item.
                    binding.adCarousel.adCarousel.bindAds(adItemList.map {
                        when (it) {
                            is AdItem.Image -> it.copy(trackEvent = { event ->
                                logEvent(it.id, event)
                            })

                            is AdItem.Video -> it.copy(trackEvent = { event ->
                                logEvent(it.id, event)
                            })
                        }
                    }.map { AdvertisementCarouselItem(adItem = it) })
                }
            }
        }
    }

    private fun loadSingleAd() {
        binding.adCarousel.root.isVisible = false
        binding.progress.isVisible = true

        lifecycleScope.launch(Dispatchers.IO) {
            val adItem = getAdItem(
                AdZone.DEBUG_SINGLE_AD_TEST_ZONE,
                "Berlin",
                "Berlin"
            )

            // A null ad becomes an empty list and leads to the snackbar. A non-null ad becomes a
            // one-item list for the carousel.
            val adListItem = listOfNotNull(adItem)

            withContext(Dispatchers.Main) {
                binding.progress.isVisible = false

                binding.loadButtonList.isEnabled = true
                binding.loadButtonSingle.isEnabled = true

                if (adListItem.isEmpty()) {
                    Snackbar.make(binding.root, "No ad found to show.", Snackbar.LENGTH_INDEFINITE)
                        .show()
                } else {
                    binding.adCarousel.root.isVisible = true
                    binding.adCarousel.adCarousel.bindAds(adListItem.map {
                        when (it) {
                            is AdItem.Image -> it.copy(trackEvent = { event ->
                                logEvent(it.id, event)
                            })

                            is AdItem.Video -> it.copy(trackEvent = { event ->
                                logEvent(it.id, event)
                            })
                        }
                    }.map { AdvertisementCarouselItem(adItem = it) })
                }
            }
        }
    }

    private fun logEvent(
        id: String?,
        event: AdItemEvent
    ) {
        // All messages go under one log tag. For an ad with id "a1" the message is "[a1]" followed
        // by the event, and a null id prints as "[null]".
        Timber.tag("AdSlideTest").d("[$id] $event")
    }
}
