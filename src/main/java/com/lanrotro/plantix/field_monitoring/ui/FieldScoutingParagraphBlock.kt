/*
 * A paragraph view with an optional step number, a title, optional body text and an optional image
 * area. The binding is attached in onFinishInflate, so this view must come from an inflated layout
 * that already holds these children, and it must finish inflating before bindText or bindImages is
 * called. bindImages passes the images and the click callback on to the images container. The
 * title and text views are exposed so callers can style them.
 */
package com.lanrotro.plantix.field_monitoring.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingParagraphBlockBinding

class FieldScoutingParagraphBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: FieldScoutingParagraphBlockBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind rather than inflate is used because the children are already in this layout once
        // inflation finishes.
        binding = FieldScoutingParagraphBlockBinding.bind(this)
    }

    fun bindText(
        title: CharSequence,
        text: CharSequence?,
        position: Int? = null,
    ) {
        // A null position hides the number badge and a null text hides the body, so the title can
        // stand alone.
        binding.blockTitleStep.isVisible = position != null
        if (position != null) {
            binding.blockTitleStep.text = position.toString()
        }
        binding.blockTitle.text = title
        binding.blockText.text = text
        binding.blockText.isVisible = text != null
    }

    fun bindImages(
        images: ParagraphImages,
        onClick: (AdaptiveUrl) -> Unit,
    ) {
        // The images container is only ever shown here, so a reused block keeps its images
        // visible.
        binding.imagesContainer.isVisible = true
        binding.imagesContainer.bind(images)
        binding.imagesContainer.onImageClicked = onClick
    }

    val blockTitle: TextView
        get() = binding.blockTitle

    val blockText: TextView
        get() = binding.blockText
}
