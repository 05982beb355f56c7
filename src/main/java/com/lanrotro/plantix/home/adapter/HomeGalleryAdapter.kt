/*
 * Feeds a RecyclerView with a gallery head and diagnosis image cards, taken from a list that the
 * caller replaces through update, which diffs the old list against the new one and dispatches only
 * the changes. Each item's viewType picks its holder, and the head's view-all button and each
 * image card forward clicks to the constructor callbacks. highlightFirstImage sends a payload that
 * makes the first image card play a short raise-and-scale animation instead of rebinding.
 * Detaching a card cancels that animation and restores the card's rest state.
 */
package com.lanrotro.plantix.home.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.home.databinding.HomeItemGalleryHeadBinding
import com.lanrotro.plantix.home.databinding.HomeItemGalleryImageBinding
import com.lanrotro.plantix.home.model.HomeGalleryHeadItem
import com.lanrotro.plantix.home.model.HomeGalleryImageItem
import com.lanrotro.plantix.home.model.HomeGalleryItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.view.BadgeLabelView

/**
 * onGalleryImageClicked receives the domain image of the tapped card, and onOpenGalleryClicked
 * fires from the head's view-all button.
 */
class HomeGalleryAdapter(
    val onGalleryImageClicked: (DiagnosisImageGallery) -> Unit,
    private val onOpenGalleryClicked: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for positions and view types; only update replaces its contents, so every index
     * RecyclerView passes in refers to this list.
     */
    private val itemList = mutableListOf<HomeGalleryItem>()

    fun update(newItems: List<HomeGalleryItem>) {
        // The diff is computed while itemList still holds the old items; the callback is given
        // this same list object, so clearing it first would make the diff compare against an empty
        // old list.
        val diffResult = DiffUtil.calculateDiff(
            SimpleDiffCallback.Default(
                itemList,
                newItems
            )
        )
        itemList.clear()
        itemList.addAll(newItems)
        // Dispatching after the swap lets RecyclerView rebind changed positions against the new
        // contents.
        diffResult.dispatchUpdatesTo(this)
    }

    fun highlightFirstImage() {
        // Skips the head and takes the first image item; with no image items, indexOfFirst returns
        // -1 and nothing is notified.
        val imagePosition = itemList.indexOfFirst { it is HomeGalleryImageItem }
        if (imagePosition >= 0) {
            // The payload routes this change to the three-argument onBindViewHolder, which
            // animates the card instead of rebinding it.
            notifyItemChanged(imagePosition, PAYLOAD_HIGHLIGHT_IMAGE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 5 is the gallery head, everything else is an image
        return if (viewType == 5) {
            HeadViewHolder(
                binding = HomeItemGalleryHeadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            ImageViewHolder(
                binding = HomeItemGalleryImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val galleryItem = itemList[position]
        // The holder was created from this same item's viewType, so the casts below hold as long
        // as each item class reports the view type that onCreateViewHolder maps to its holder.
        when (galleryItem) {
            is HomeGalleryHeadItem -> {
                holder as HeadViewHolder
                // The listener is set again on every bind, because the head shows no item data and
                // this is all it needs.
                holder.binding.viewAllButton.setOnClickListener {
                    onOpenGalleryClicked.invoke()
                }
            }

            is HomeGalleryImageItem -> {
                holder as ImageViewHolder
                holder.bind(galleryItem)
            }

            else -> throw IllegalStateException("Unknown item type: ${galleryItem::class.simpleName}")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A highlight payload only starts the animation and leaves the bound content as it is; any
        // other payload list, including an empty one, falls through to super, which runs the full
        // bind.
        if (payloads.contains(PAYLOAD_HIGHLIGHT_IMAGE)) {
            if (holder is ImageViewHolder) {
                holder.showHighlightAnimation()
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].viewType
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Cancels a running highlight and restores elevation and scale, so a recycled card does not
     * come back raised or enlarged.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ImageViewHolder) {
            holder.resetView()
        }
    }

    inner class ImageViewHolder(
        private val binding: HomeItemGalleryImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Extra elevation and scale at the peak of the highlight; a scale of 1.03 makes the card
         * 3% larger on each axis.
         */
        private val cardAddElevation: Float = 8.dpToPx
        private val cardAddScale = 1.03f
        /**
         * Kept so that resetView can cancel a highlight that is still running; it is null when no
         * highlight runs.
         */
        private var highlightAnimator: AnimatorSet? = null

        fun bind(galleryImageItem: HomeGalleryImageItem) {
            val image = galleryImageItem.image
            // Crop-only results show as incomplete and a detected pathogen as complete; any other
            // image state throws.
            when (image) {
                is DiagnosisImageGallery.CropDetected,
                is DiagnosisImageGallery.CropGroupDetected -> showIncomplete(galleryImageItem.image)

                is DiagnosisImageGallery.PathogenDetected -> showComplete(galleryImageItem.pathogenName)

                else -> throw IllegalStateException("Can't handle diagnosis state: ${image::class.simpleName}")
            }

            // Loads the image URI asynchronously into the image view, with 8 dp rounded corners.
            val imageLoader = Coil.imageLoader(binding.image.context)
            val request = ImageRequest.Builder(binding.image.context)
                .data(galleryImageItem.image.imageUri)
                .target(binding.image)
                .transformations(RoundedCornersTransformation(8.dpToPx))
                .build()
            imageLoader.enqueue(request)
            binding.date.text = galleryImageItem.dateString
            itemView.setOnClickListener {
                onGalleryImageClicked.invoke(galleryImageItem.image)
            }
        }

        fun startHighlightAnimation() {
            // Cancels any earlier highlight first, so two animator sets never drive the same
            // properties at once.
            resetView()
            val cardInElevationAnim =
                ObjectAnimator.ofFloat(binding.root, "cardElevation", 0f, cardAddElevation)
                    .setDuration(500)
            val cardInScaleHorizontalAnim =
                ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, cardAddScale).setDuration(500)
            val cardInScaleVerticalAnim =
                ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, cardAddScale).setDuration(500)

            // The return animators give only a target value, which brings each property back to
            // its rest value.
            val cardOutElevationAnim = ObjectAnimator.ofFloat(binding.root, "cardElevation", 0f)
                .setDuration(500)
                .apply { startDelay = 3_000 }
            val cardOutScaleHorizontalAnim =
                ObjectAnimator.ofFloat(binding.root, "scaleX", 1f)
                    .setDuration(500)
                    .apply { startDelay = 3_000 }
            val cardOutScaleVerticalAnim =
                ObjectAnimator.ofFloat(binding.root, "scaleY", 1f)
                    .setDuration(500)
                    .apply { startDelay = 3_000 }

            // With the 250 ms set delay, the raise runs from 250 to 750 ms and the return, delayed
            // by 3000 ms, from 3250 to 3750 ms, so the card stays raised for 2.5 s. The animators
            // set cardElevation, scaleX and scaleY on the root by property name.
            AnimatorSet().apply {
                setStartDelay(250)
                playTogether(
                    cardInElevationAnim,
                    cardInScaleHorizontalAnim,
                    cardInScaleVerticalAnim,
                    cardOutElevationAnim,
                    cardOutScaleHorizontalAnim,
                    cardOutScaleVerticalAnim
                )

                // Both callbacks clear the field before calling resetView, so the nested resetView
                // finds no animator and does not cancel it a second time.
                doOnCancel {
                    highlightAnimator = null
                    resetView()
                }
                doOnEnd {
                    highlightAnimator = null
                    resetView()
                }
                start()
            }.also { highlightAnimator = it }
        }

        /**
         * Also called by the adapter on detach; when no highlight is running, it only restores the
         * rest values.
         */
        fun resetView() {
            highlightAnimator?.cancel()
            highlightAnimator = null
            binding.root.cardElevation = 0f
            binding.root.scaleX = 1f
            binding.root.scaleY = 1f
        }

        private fun showIncomplete(diagnosisImageGallery: DiagnosisImageGallery) {
            binding.diagnosisText.apply {
                setText(
                    if (diagnosisImageGallery is DiagnosisImageGallery.CropGroupDetected) {
                        R.string.action_confirm_crop
                    } else {
                        R.string.diagnosis_stage_confirm_diagnosis
                    }
                )
                isVisible = true
            }

            binding.stageText.bind(BadgeLabelView.LabelType.ERROR, R.string.diagnosis_stage_incomplete)
        }

        private fun showComplete(pathogenName: String?) {
            binding.diagnosisText.apply {
                text = pathogenName
                // A missing pathogen name hides the text instead of leaving an empty line.
                isVisible = pathogenName != null
            }

            binding.stageText.bind(BadgeLabelView.LabelType.SUCCESS, R.string.diagnosis_stage_complete)
        }

        /**
         * Called from the payload bind; it delegates to startHighlightAnimation.
         */
        fun showHighlightAnimation() {
            startHighlightAnimation()
        }
    }

    /**
     * The binding is public so that the adapter's bind can set the view-all listener.
     */
    inner class HeadViewHolder(val binding: HomeItemGalleryHeadBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Payload marker that the three-argument bind checks with contains.
         */
        private const val PAYLOAD_HIGHLIGHT_IMAGE = "highlight_image"
    }
}
