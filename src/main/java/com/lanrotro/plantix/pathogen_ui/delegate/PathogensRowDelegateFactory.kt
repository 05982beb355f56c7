/*
 * Builds the one view-binding delegate used for pathogen rows and a hidden debug overlay that
 * appears on long press. For each bound row the delegate sizes the card when preferredSize returns
 * a pair, fills in the name and class label, and starts an asynchronous Coil load of the SD-size
 * image. Rows with showDebugInfo get a monospace overlay showing relevance and id. The overlay is
 * created once per view holder and added to the card's root, then reset to hidden on every such
 * bind. A long press on the image fades and scales the overlay in or out.
 */
package com.lanrotro.plantix.pathogen_ui.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.pathogens.PathogenMinimal
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenListGridItemBinding
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import com.lanrotro.plantix.ui.R

object PathogensRowDelegateFactory {

    internal fun createProductItemDelegate(
        onItemClick: ((PathogenRowItem) -> Unit),
        preferredSize: (() -> Pair<Int, Int>?)
    ): AdapterDelegate<List<PathogenRowItem>> = adapterDelegateViewBinding<PathogenRowItem, PathogenRowItem, PathogenListGridItemBinding>(
            { layoutInflater, parent -> PathogenListGridItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The initializer block runs once per view holder, so this lazy creates and adds at
            // most one overlay per card, and only the first time a debug row is bound to it.
            val debugTextView = lazy { createDebugTextView(binding.root, binding.pathogenImage) }

            binding.root.setOnClickListener { onItemClick(item) }
            bind {
                // A null result keeps the inflated layout params. Pair(300, 400) would force the
                // card to 300x400 px with zero margins.
                preferredSize()?.let { (width, height) ->
                    val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    layoutParams.setMargins(0, 0, 0, 0)
                    binding.root.layoutParams = layoutParams
                }
                val classPresentation = PathogenClassPresentation.get(item.pathogen.pathogenClass)
                binding.pathogenName.text = item.pathogen.name
                binding.pathogenClass.setText(classPresentation.nameRes)
                // Coil loads the image into pathogenImage asynchronously and crossfades it in once
                // it arrives.
                val adaptiveImage = AdaptiveUrl(item.pathogen.defaultImageName)
                val imageUri = adaptiveImage.getUri(AdaptiveSize.SD)
                val imageLoader = Coil.imageLoader(binding.pathogenImage.context)
                val request = ImageRequest.Builder(binding.pathogenImage.context)
                    .data(imageUri)
                    .target(binding.pathogenImage)
                    .crossfade(true)
                    .build()
                imageLoader.enqueue(request)
                if (item.showDebugInfo) {
                    bindDebugTextView(
                        pathogen = item.pathogen,
                        debugTextView = debugTextView.value,
                        binding.pathogenImage
                    )
                    // The long-click listener makes the image long-clickable, so it takes touch
                    // events itself. This listener passes a plain tap on the image on to
                    // onItemClick.
                    binding.pathogenImage.setOnClickListener {
                        onItemClick(item)
                    }
                }
            }
        }

    /**
     * root must be a ConstraintLayout, because the overlay is added with ConstraintLayout params.
     */
    fun createDebugTextView(root: ViewGroup, view: View): TextView {
        val textView = TextView(root.context).apply {
            this.typeface = Typeface.MONOSPACE
            this.gravity = Gravity.END
            this.setTextColor(Color.WHITE)
            this.setPadding(16)
            val background = ContextCompat.getColor(this.context, R.color.m3_on_primary_fixed)
            this.setBackgroundColor(background)
        }

        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The overlay is constrained between the top of the parent and the bottom of view, so view
        // needs an id. Padding and margins are raw pixels, not dp.
        params.bottomToBottom = view.id
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = 16
        params.bottomMargin = 16
        params.leftMargin = 16
        params.rightMargin = 16
        root.addView(textView, params)
        return textView
    }

    fun bindDebugTextView(pathogen: PathogenMinimal, debugTextView: TextView, pathogenImage: View) {
        debugTextView.text = buildString {
            append("Relevance: ")
            append(pathogen.relevance)
            append("\nId: ")
            append(pathogen.id)
        }
        // Every bind resets the overlay to hidden at zero alpha and zero height scale. A recycled
        // card therefore starts closed, and the show animation grows from this state.
        debugTextView.visibility = View.GONE
        debugTextView.alpha = 0.0f
        debugTextView.scaleY = 0.0f

        // Long click toggles the debug overlay with a fade/scale animation.
        pathogenImage.setOnLongClickListener {
            // Hiding sets GONE only in the end action, so isVisible stays true while fading out.
            // Showing sets VISIBLE first so the animation can be seen. Returning true consumes the
            // long press.
            if (debugTextView.isVisible) {
                ViewCompat.animate(debugTextView).alpha(0.0f).scaleY(0.0f)
                    .withEndAction { debugTextView.visibility = View.GONE }
                    .start()
            } else {
                debugTextView.visibility = View.VISIBLE
                ViewCompat.animate(debugTextView).alpha(1.0f).scaleY(1.0f)
                    .start()
            }
            true
        }
    }
}
