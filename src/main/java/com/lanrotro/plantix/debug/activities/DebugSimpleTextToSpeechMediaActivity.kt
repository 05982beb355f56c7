/*
 * Debug screen that lists text-to-speech content items and plays the tapped one through the view
 * model, with a media player overlay drawn over the list. The view model supplies the items, the
 * overlay's UI state and scroll targets as LiveData, and the activity binds each to its view. The
 * list's bottom padding follows the overlay's height so the last rows stay reachable. It is
 * recomputed on overlay layout changes and on Show or Hide states.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.databinding.ActivityDebugSimpleTtsMediaBinding
import com.lanrotro.plantix.debug.activities.simple_tts_media.adapter.DebugSimpleTtsMediaItemsAdapter
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsContentItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tts.InstallTextToSpeechLanguageDialog
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import com.lanrotro.plantix.tts_media_player.ui.isErrorState
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class DebugSimpleTextToSpeechMediaActivity : Hilt_DebugSimpleTextToSpeechMediaActivity() {

    private lateinit var binding: ActivityDebugSimpleTtsMediaBinding
    val viewModel: DebugSimpleTextToSpeechMediaViewModel by viewModels()
    /**
     * Created with the activity and handed playTts as a function reference, so every row tap goes
     * through the warnings and install check there.
     */
    private val adapter = DebugSimpleTtsMediaItemsAdapter(::playTts)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugSimpleTtsMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(
            DividerItemDecoration(
                padding = 16.dpToPx,
            )
        )
        binding.mediaPlayerOverlay.overlayListener = viewModel.mediaOverlayListener
        // The overlay's height can change after each layout pass, so the padding is recomputed
        // here as well as on Show and Hide states.
        binding.mediaPlayerOverlay.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBottomPadding()
        }
        viewModel.debugItems.observe(this) { ttsItems ->
            adapter.update(ttsItems)
        }
        viewModel.mediaPlayerUiState.observe(this) { uiState ->
            binding.mediaPlayerOverlay.bindUiState(uiState)
            when (uiState) {
                is MediaPlayerOverlayUiState.Hide,
                is MediaPlayerOverlayUiState.Show,
                -> {
                    // Recalculate bottom padding for the RecyclerView
                    updateBottomPadding()
                }

                is MediaPlayerOverlayUiState.InitMediaError,
                is MediaPlayerOverlayUiState.Event,
                is MediaPlayerOverlayUiState.MediaInfoUpdate,
                -> {
                    // Among these three states, only those that isErrorState reports as errors
                    // raise a toast; the rest are only bound to the overlay above.
                    if (uiState.isErrorState()) {
                        showToast(R.string.error_something_went_wrong)
                    }
                }
            }
        }
        // A null position is ignored, and if the layout manager is not a LinearLayoutManager no
        // scroll starts.
        viewModel.scrollToItem.observe(this) { scrollPosition ->
            scrollPosition?.let {
                val layoutManager = this.binding.list.layoutManager
                (layoutManager as? LinearLayoutManager)?.startSmoothScroll(
                    RecyclerViewScroller(this, -1).apply {
                        targetPosition = scrollPosition
                    }
                )
            }
        }
    }

    fun playTts(item: DebugSimpleTtsContentItem) {
        // Just some warnings here in this debug activity
        if (viewModel.isAudioMuted) {
            showToast(R.string.tts_turn_up_volume, Toast.LENGTH_LONG)
        }
        // A muted device only gets a toast and still plays, but a missing language stops playback
        // here; the dialog's callback restarts setup, and the user must tap the item again.
        if (viewModel.isTtsLanguageInstallRequired) {
            InstallTextToSpeechLanguageDialog.show(this) {
                viewModel.restartTtsSetup()
            }
            return
        }
        // Start the playback
        viewModel.playTts(item)
    }

    private fun updateBottomPadding() {
        // Height is in pixels from the overlay's bounds, for example top 1800 and bottom 2000 give
        // 200 of bottom padding; hidden controls give 0.
        val overlayHeight = if (binding.mediaPlayerOverlay.isControlsVisible) {
            binding.mediaPlayerOverlay.bottom - binding.mediaPlayerOverlay.top
        } else {
            0
        }
        binding.list.updatePadding(bottom = overlayHeight)
    }
}
