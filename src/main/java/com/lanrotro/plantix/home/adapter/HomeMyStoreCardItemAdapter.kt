/*
 * Shows at most one store card in a RecyclerView and picks one of two layouts from the item's
 * viewType. update replaces the held item, or clears it when given null, and dispatches a DiffUtil
 * result so the list animates the insert, change or removal. onCreateViewHolder wraps either
 * generated binding in MyStoreCardBinding. That class exposes the views both layouts share and
 * leaves the V2-only title and image null for V1. bind then writes HTML-formatted text, icons, an
 * optional remote image and a click listener that hands the card back through the constructor
 * callback.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.google.android.material.button.MaterialButton
import com.lanrotro.plantix.domain.dukaan.DukaanMyStoreCard
import com.lanrotro.plantix.home.databinding.HomeItemMyStoreCardV1Binding
import com.lanrotro.plantix.home.databinding.HomeItemMyStoreCardV2Binding
import com.lanrotro.plantix.home.model.HomeMyStoreCardItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The callback receives the card whose button was tapped; the listener is set again on every bind,
 * so it carries the card currently bound to that holder.
 */
internal class HomeMyStoreCardItemAdapter(
    private val onMyStoreCardButtonClicked: (card: DukaanMyStoreCard) -> Unit,
) : RecyclerView.Adapter<HomeMyStoreCardItemAdapter.ViewHolder>() {

    /**
     * Holds zero or one item and is changed only inside update, so each diff compares against what
     * the RecyclerView is currently showing.
     */
    private val items: MutableList<HomeMyStoreCardItem> = ArrayList()

    fun update(item: HomeMyStoreCardItem?) {
        // Null produces an empty list, so passing null removes the card: old [A] and new [] diff
        // to one removal.
        val newItems = listOfNotNull(item)
        val diffResult = DiffUtil.calculateDiff(
            SimpleDiffCallback.Default(
                items,
                newItems
            )
        )
        // The backing list is swapped before dispatchUpdatesTo because the dispatched
        // notifications make the RecyclerView call getItemCount and onBindViewHolder against the
        // new contents.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 11: style V1 card, 12: style V2 card
        val binding = when (viewType) {
            11 -> MyStoreCardBinding(
                v1Binding = HomeItemMyStoreCardV1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            12 -> MyStoreCardBinding(
                v2Binding = HomeItemMyStoreCardV2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> {
                // error throws IllegalStateException, so an item whose viewType matches neither
                // layout fails at holder creation instead of showing an empty row.
                error("Unknown view type: $viewType")
            }
        }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.bind(items[position].myStoreCard, onMyStoreCardButtonClicked)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The layout follows the item's viewType, not the card type; a StyleV2 card bound into the
        // V1 layout has no title or image view to fill.
        return items[position].viewType
    }

    inner class ViewHolder(val binding: MyStoreCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Gives both generated bindings one shape so bind needs no layout checks; the nullable fields
     * are the views that only the V2 layout has.
     */
    class MyStoreCardBinding(
        val root: ViewGroup,
        val titleTextView: TextView?,
        val messageTextView: TextView,
        val labelTextView: TextView,
        val labelIconView: AppCompatImageView,
        val imageView: AppCompatImageView?,
        val buttonView: MaterialButton,
    ) {

        constructor(v1Binding: HomeItemMyStoreCardV1Binding) : this(
            root = v1Binding.root,
            titleTextView = null,
            messageTextView = v1Binding.myStoreMessage,
            labelTextView = v1Binding.myStoreLabelText,
            labelIconView = v1Binding.myStoreLabelIcon,
            imageView = null,
            buttonView = v1Binding.myStoreButton,
        )

        constructor(v2Binding: HomeItemMyStoreCardV2Binding) : this(
            root = v2Binding.root,
            titleTextView = v2Binding.myStoreTitle,
            messageTextView = v2Binding.myStoreMessage,
            labelTextView = v2Binding.myStoreLabelText,
            labelIconView = v2Binding.myStoreLabelIcon,
            imageView = v2Binding.myStoreImage,
            buttonView = v2Binding.myStoreButton,
        )

        fun bind(
            myStoreCard: DukaanMyStoreCard,
            onMyStoreCardButtonClicked: (card: DukaanMyStoreCard) -> Unit,
        ) {
            // A StyleV1 card sets the title to null, which clears text left by a previously bound
            // card whenever the layout has a title view; in the V1 layout the safe call skips the
            // assignment.
            titleTextView?.text = when (myStoreCard) {
                is DukaanMyStoreCard.StyleV1 -> null
                is DukaanMyStoreCard.StyleV2 -> HtmlCompat.fromHtml(
                    myStoreCard.title,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            // Legacy mode separates HTML block elements with blank lines when rendering the
            // message and label markup.
            messageTextView.text = HtmlCompat.fromHtml(
                myStoreCard.message,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            labelTextView.text = HtmlCompat.fromHtml(
                myStoreCard.label,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // This when is an exhaustive expression, so adding an IconType value fails compilation
            // until it is mapped to a drawable here.
            labelIconView.setImageResource(
                when (myStoreCard.labelIcon) {
                    DukaanMyStoreCard.IconType.SEED -> R.drawable.ic_seed_outlined
                    DukaanMyStoreCard.IconType.SHOP_BAG -> R.drawable.ic_search_bag_outlined
                }
            )
            
            if (myStoreCard is DukaanMyStoreCard.StyleV2) {
                // Coil loads the URL asynchronously into the view with a crossfade; the request is
                // only enqueued, so bind returns before the image appears.
                imageView?.let { view ->
                    val imageLoader: ImageLoader = Coil.imageLoader(view.context)
                    val request = ImageRequest.Builder(view.context)
                        .data(myStoreCard.imageUrl)
                        .target(view)
                        .crossfade(true)
                        .build()
                    imageLoader.enqueue(request)
                }
            }

            buttonView.text = myStoreCard.buttonText
            buttonView.setIconResource(
                when (myStoreCard.buttonIconType) {
                    // Resource id 0 clears the button icon, so NONE gives a text-only button.
                    DukaanMyStoreCard.ButtonIconType.NONE -> 0
                    DukaanMyStoreCard.ButtonIconType.ARROW_OUTWARD -> R.drawable.ic_arrow_outward
                }
            )

            // The lambda captures this bind's card, so a recycled holder reports the card it now
            // shows.
            buttonView.setOnClickListener {
                onMyStoreCardButtonClicked(myStoreCard)
            }
        }
    }
}
