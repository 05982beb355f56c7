/*
 * A debug screen that shows one static sample ad as soon as it opens. When the load button is
 * pressed, it fetches three ads from the debug test zone off the main thread and binds them into
 * three slots. Any missing result is swapped for the NO_AD_ITEM placeholder. The button stays
 * disabled and the progress indicator shows until all three slots are bound.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.databinding.ActivityDebugAdTextOnlyViewBinding
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class DebugAdTextOnlyViewActivity : Hilt_DebugAdTextOnlyViewActivity() {
    @Inject
    lateinit var getAdItem: GetStandardAdItemUseCase
    lateinit var binding: ActivityDebugAdTextOnlyViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugAdTextOnlyViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loadButton.setOnClickListener {
            // Disabling first stops repeated taps from starting overlapping loads; the button is
            // enabled again only after all three slots are bound.
            binding.loadButton.isEnabled = false
            loadAds()
        }

        val fakeAd = AdItem.Image(
            "12345",
            0L,
            "https://www.google.com",
            AdItem.Standard.Decoration(
                "Example text ad.",
                "This is an example text ad, Not loaded, just static.",
                "Nice!",
                "https://vendor.example/en/favicon.png"
            ),
            {},
            "Not needed."
        )
        // The sample is bound right away, so the text-only layout can be checked without any
        // request.
        binding.adExample.bindAd(fakeAd)
    }

    private fun loadAds() {
        binding.progress.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            // The three requests run one after another in one coroutine, so the slots fill
            // together only after the last returns; a null result becomes the placeholder.
            val ad1 = getAdItem(AdZone.DEBUG_SINGLE_AD_TEST_ZONE, null, null) ?: NO_AD_ITEM
            val ad2 = getAdItem(AdZone.DEBUG_SINGLE_AD_TEST_ZONE, null, null) ?: NO_AD_ITEM
            val ad3 = getAdItem(AdZone.DEBUG_SINGLE_AD_TEST_ZONE, null, null) ?: NO_AD_ITEM

            // Views are touched only after switching back to the main thread.
            withContext(Dispatchers.Main) {
                binding.ad1.bindAd(ad1)
                binding.ad2.bindAd(ad2)
                binding.ad3.bindAd(ad3)

                binding.progress.visibility = View.GONE
                binding.loadButton.isEnabled = true

                // The snackbar appears only when all three slots hold the placeholder;
                // LENGTH_INDEFINITE keeps it up until dismissed.
                if (ad1 == NO_AD_ITEM && ad2 == NO_AD_ITEM && ad3 == NO_AD_ITEM) {
                    Snackbar.make(
                        binding.root, "No ads found to show.", Snackbar.LENGTH_INDEFINITE
                    ).show()
                }
            }
        }
    }

    companion object {
        // Placeholder shown in a slot when the zone delivered no ad.
        @JvmField
        val NO_AD_ITEM = AdItem.Image(
            "12345",
            0L,
            null,
            AdItem.Standard.Decoration(
                "No ad found here.",
                null,
                null,
                null,
            ),
            {},
            "Not needed."
        )
    }
}
