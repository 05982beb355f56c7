package com.lanrotro.plantix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.lanrotro.plantix.ui.databinding.PageContentButtonBinding

/**
 * A column of links to the parts of a page, one button a link, in the order added.
 */
class PageContentButtonContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun addPageContentButton(@StringRes titleRes: Int, onLinkClicked: () -> Unit) {
        val button = PageContentButtonBinding.inflate(LayoutInflater.from(context), this, true)
        button.buttonText.setText(titleRes)
        button.newBadge.root.isVisible = false
        button.root.setOnClickListener { onLinkClicked() }
    }
}
