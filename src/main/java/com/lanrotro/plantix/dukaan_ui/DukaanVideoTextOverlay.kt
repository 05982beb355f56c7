/*
 * Fills a thumbnail overlay with icon-and-text rows and a title line for a video. bind clears the
 * row list first, so rebinding a recycled view does not stack rows. The binding is created in
 * onFinishInflate, so the view must come from a layout and bind cannot run before inflation ends.
 */
package com.lanrotro.plantix.dukaan_ui

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanVideoTextsOverlayBinding
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanVideoThumbOverlayTextBinding
import com.lanrotro.plantix.res.R

/**
 * Texts laid over a video thumbnail: the promoted product category, the video's length and its
 * title.
 */
class DukaanVideoTextOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: DukaanVideoTextsOverlayBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DukaanVideoTextsOverlayBinding.bind(this)
    }

    fun bind(video: YoutubeVideo) {
        binding.textOverlayList.removeAllViews()
        // Only a product promotion video carries a category; other videos get just the duration
        // row.
        val category = (video as? YoutubeVideo.DukaanProductVideoPromotion)?.productCategory
        if (category != null) {
            val presenter = DukaanProductCategoryPresentation.get(category)
            addText(presenter.iconRes, context.getString(presenter.nameRes))
        }
        // formatElapsedTime gives MM:SS or H:MM:SS, so 75 seconds shows as 01:15.
        addText(R.drawable.ic_access_time, DateUtils.formatElapsedTime(video.durationSeconds))
        binding.videoTitle.text = video.title
        // A null title hides the view rather than leaving empty space.
        binding.videoTitle.isVisible = video.title != null
    }

    private fun addText(iconRes: Int, text: String) {
        val item = DukaanVideoThumbOverlayTextBinding.inflate(LayoutInflater.from(context), binding.textOverlayList, true)
        item.icon.setImageResource(iconRes)
        item.text.text = text
    }
}
