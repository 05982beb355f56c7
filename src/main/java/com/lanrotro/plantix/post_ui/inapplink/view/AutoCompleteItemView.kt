/*
 * Provides one autocomplete list row that can show one of three states: content (image, title,
 * subtitle), an empty-state message, or a progress indicator. Each state method hides the other
 * states' views before showing its own, so a reused row can switch states in any order. The
 * binding is attached only in onFinishInflate, so the view must be inflated from XML before any
 * accessor or state method runs.
 */
package com.lanrotro.plantix.post_ui.inapplink.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanrotro.plantix.post_ui.databinding.ViewAutoCompleteItemBinding
import com.lanrotro.plantix.ui.R

class AutoCompleteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reading this before onFinishInflate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewAutoCompleteItemBinding

    /**
     * These getters go through the binding on each read, so callers always get the current child
     * views.
     */
    val image: AppCompatImageView get() = binding.image
    val title: TextView get() = binding.title
    val subTitle: TextView get() = binding.subTitle

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewAutoCompleteItemBinding.bind(this)
    }

    /**
     * The content views are made visible before bindBlock runs, so the block can still fill them
     * or hide any it doesn't need.
     */
    fun bindTagItemView(bindBlock: (AutoCompleteItemView) -> Unit) {
        binding.itemProgress.isVisible = false
        binding.emptyText.isVisible = false
        binding.image.isVisible = true
        binding.title.isVisible = true
        binding.subTitle.isVisible = true

        bindBlock(this)
    }

    fun showEmptyText(text: String) {
        binding.itemProgress.isVisible = false
        binding.image.isVisible = false
        binding.title.isVisible = false
        binding.subTitle.isVisible = false

        binding.emptyText.isVisible = true
        binding.emptyText.text = text
    }

    /**
     * The progress indicator is the only view left visible here.
     */
    fun showLoading() {
        binding.emptyText.isVisible = false
        binding.image.isVisible = false
        binding.title.isVisible = false
        binding.subTitle.isVisible = false

        binding.itemProgress.isVisible = true
    }

    fun bindBackground(position: Int) {
        // Alternating row colors by position
        val backgroundColor = if (position % 2 == 0) {
            R.color.white
        } else {
            R.color.m3_surface_container_low
        }
        setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
    }
}
