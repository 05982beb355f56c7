/*
 * Builds the three AdapterDelegates that a RecyclerView adapter over a List<PathogenListItem>
 * uses: a diagnosis card, a header and a pathogen grid tile. Each delegate's `on` check picks it
 * by the item's runtime type. Its `block` runs once per created view holder to set click listeners
 * and margins. The tile's inner `bind` runs again on every rebind to fill in the name, the class
 * label and the image. When the item asks for debug info, the tile also gets a lazily built
 * overlay that a long press on the image toggles.
 */
package com.lanrotro.plantix.library.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.setMargins
import androidx.core.view.setPadding
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.pathogens.PathogenMinimal
import com.lanrotro.plantix.library.databinding.LibraryDiagnosisItemBinding
import com.lanrotro.plantix.library.databinding.LibraryPathogenListHeaderItemBinding
import com.lanrotro.plantix.library.model.PathogenItem
import com.lanrotro.plantix.library.model.PathogenListDiagnosisItem
import com.lanrotro.plantix.library.model.PathogenListHeadItem
import com.lanrotro.plantix.library.model.PathogenListItem
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenListGridItemBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

object PathogenListItemDelegateFactory {

    /**
     * The whole card and its button both invoke the same callback, so a tap anywhere on the card
     * acts like pressing the button.
     */
    internal fun createDiagnosisItemDelegate(
        onDiagnosisItemClicked: () -> Unit
    ): AdapterDelegate<List<PathogenListItem>> {
        return adapterDelegateViewBinding<PathogenListDiagnosisItem, PathogenListItem, LibraryDiagnosisItemBinding>(
            viewBinding = { layoutInflater, parent ->
                LibraryDiagnosisItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PathogenListDiagnosisItem },
            block = {
                binding.root.setOnClickListener { onDiagnosisItemClicked() }
                binding.button.setOnClickListener { onDiagnosisItemClicked() }
                binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
                    // These layout params are set once per created holder, not per bind; the card
                    // gets 34dp of space above it and 6dp at each side.
                    leftMargin = 6.dpToPx.toInt()
                    rightMargin = 6.dpToPx.toInt()
                    topMargin = 34.dpToPx.toInt()
                }
            }
        )
    }

    /**
     * The header's block binds nothing, so the header is shown exactly as inflated.
     */
    internal fun createHeadItemDelegate(): AdapterDelegate<List<PathogenListItem>> {
        return adapterDelegateViewBinding<PathogenListHeadItem, PathogenListItem, LibraryPathogenListHeaderItemBinding>(
            viewBinding = { layoutInflater, parent ->
                LibraryPathogenListHeaderItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PathogenListHeadItem },
            block = {
            }
        )
    }

    /**
     * The click callback receives the pathogen id and its default image name, which may be null.
     */
    internal fun createPathogenItemDelegate(
        onPathogenClicked: (id: Int, imageUrl: String?) -> Unit,
    ): AdapterDelegate<List<PathogenListItem>> {
        return adapterDelegateViewBinding<PathogenItem, PathogenListItem, PathogenListGridItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PathogenListGridItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PathogenItem },
            block = {
                // Debug overlay, only created when debug info is shown.
                val debugText = lazy {
                    // Because this sits inside lazy, the TextView is built and added to the root
                    // only on the first read of value, which happens only in addDebugInfo; each
                    // holder therefore gets at most one overlay.
                    TextView(context).apply {
                        typeface = Typeface.MONOSPACE
                        gravity = Gravity.END
                        setTextColor(Color.WHITE)
                        setPadding(16)
                        setBackgroundColor(ContextCompat.getColor(context, R.color.m3_on_primary_fixed))
                        val lp = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        // A value of 0 is ConstraintLayout's parent id, so the overlay is pinned
                        // to the tile's bottom-end corner; this relies on the root being a
                        // ConstraintLayout.
                        lp.bottomToBottom = 0
                        lp.endToEnd = 0
                        lp.setMargins(16)
                        binding.root.addView(this, lp)
                    }
                }
                binding.root.setOnClickListener {
                    // item is read at click time, so a recycled holder reports the pathogen it
                    // currently shows.
                    onPathogenClicked(item.pathogen.id, item.pathogen.defaultImageName)
                }
                binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
                    // With 6dp on every side, two neighbouring tiles end up 12dp apart.
                    val margin = 6.dpToPx.toInt()
                    setMargins(margin, margin, margin, margin)
                }

                bind {
                    // This runs on every bind, so a recycled holder's visible fields are
                    // overwritten from the current item.
                    val pathogenClassPresenter = PathogenClassPresentation.get(item.pathogen.pathogenClass)
                    binding.pathogenName.text = item.pathogen.name
                    binding.pathogenClass.setText(pathogenClassPresenter.nameRes)
                    val adaptiveImageUrl = AdaptiveUrl(item.pathogen.defaultImageName)
                    // Coil loads the SD size of the adaptive image and fades it in.
                    binding.pathogenImage.load(adaptiveImageUrl.getUri(AdaptiveSize.SD)) {
                        crossfade(true)
                    }
                    // When the flag is false, this bind neither builds the overlay nor resets it.
                    if (item.showDebugInfo) {
                        addDebugInfo(debugText, onPathogenClicked, item.pathogen)
                    }
                }
            }
        )
    }

    private fun AdapterDelegateViewBindingViewHolder<PathogenItem, PathogenListGridItemBinding>.addDebugInfo(
        debugText: Lazy<TextView>,
        onPathogenClicked: (id: Int, imageUrl: String?) -> Unit,
        minimal: PathogenMinimal
    ) {
        debugText.value.text = "Relevance: ${minimal.relevance}\nId: ${minimal.id}"
        // Each call resets the overlay to hidden, transparent and flattened. A recycled holder
        // therefore never shows an overlay left open for a previous pathogen, and the first long
        // press always takes the show branch.
        debugText.value.isVisible = false
        debugText.value.alpha = 0f
        debugText.value.scaleY = 0f
        binding.pathogenImage.setOnLongClickListener {
            if (debugText.value.isVisible) {
                // The overlay stays visible while it fades and collapses and is hidden only in the
                // end action, so the animation can be seen.
                ViewCompat.animate(debugText.value)
                    .alpha(0f)
                    .scaleY(0f)
                    .withEndAction { debugText.value.isVisible = false }
                    .start()
            } else {
                // The overlay is made visible before it animates up from 0, so the fade-in is
                // shown.
                debugText.value.isVisible = true
                ViewCompat.animate(debugText.value)
                    .alpha(1f)
                    .scaleY(1f)
                    .start()
            }
            // Returning true consumes the long press, so no click is delivered after it.
            true
        }
        // In debug mode a tap on the image calls the same callback as the root, using the pathogen
        // passed in.
        binding.pathogenImage.setOnClickListener {
            onPathogenClicked(minimal.id, minimal.defaultImageName)
        }
    }
}
