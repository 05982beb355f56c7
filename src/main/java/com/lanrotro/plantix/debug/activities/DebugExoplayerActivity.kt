/*
 * Debug screen that fetches a standard ad for the debug zone and shows it in an ad view, with
 * buttons to test layout changes. Tapping next ad calls requestAdFromAPI, which runs the use case
 * off the main thread and then passes the result to bindAdButlerAd on the UI thread. The other two
 * buttons toggle a spacer's height and detach or reattach the ad view.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.databinding.ActivityDebugExoPlayerBinding
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class DebugExoplayerActivity : Hilt_DebugExoplayerActivity() {

    lateinit var binding: ActivityDebugExoPlayerBinding

    @Inject
    lateinit var getAdItem: GetStandardAdItemUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugExoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.testVisibilityButton.setOnClickListener {
            // The toggle reads the last measured height, so a new height only counts after a
            // layout pass. A 500 dp height is converted to pixels by dpToPx.
            if (binding.space.measuredHeight > 0) {
                binding.space.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = 0
                }
                binding.testVisibilityButton.text = "Make screen scrollable"
            } else {
                binding.testVisibilityButton.text = "Reset scrollable"
                binding.space.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = 500.dpToPx.toInt()
                }
            }
        }
        binding.nextAdButton.setOnClickListener {
            requestAdFromAPI()
        }
        binding.testRemoveButton.setOnClickListener {
            val parent = binding.adView.parent
            // When the ad view has no ViewGroup parent, for example after removal, the second
            // branch re-adds it to content one slot before content's last child.
            when {
                parent is ViewGroup -> {
                    binding.testRemoveButton.text = "Re-Add ad"
                    parent.removeView(binding.adView)
                }

                parent != binding.content -> {
                    binding.testRemoveButton.text = "Remove Ad"
                    binding.content.addView(
                        binding.adView,
                        binding.content.childCount - 1
                    )
                }
            }
        }
    }

    fun requestAdFromAPI() {
        // The lifecycleScope job is cancelled with the activity, and runOnUiThread is needed
        // because views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val ad = getAdItem.invoke(AdZone.DEBUG_SINGLE_AD_TEST_ZONE, null, null)

            runOnUiThread {
                if (ad != null) {
                    bindAdButlerAd(ad)
                } else {
                    showToast("No ads available for zone ${AdZone.DEBUG_SINGLE_AD_TEST_ZONE}")
                }
            }
        }
    }

    /**
     * Binding is delegated entirely to the ad view.
     */
    fun bindAdButlerAd(ad: AdItem.Standard) {
        binding.adView.bindAd(ad)
    }
}
