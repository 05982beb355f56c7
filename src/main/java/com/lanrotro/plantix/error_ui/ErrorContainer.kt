/*
 * Builds a vertical, centered error layout in code from four views with fixed ids: icon, title,
 * message and button. The bindError overloads fill it from a FailureType presentation, from an
 * icon with a title and message, or from an icon with a message and button text but no title.
 * setOnButtonClicked replaces the button's single listener.
 */
package com.lanrotro.plantix.error_ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.lanrotro.plantix.domain.FailureType

/** An error in place of content: icon, title, message and one button. */
class ErrorContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val errorImage = ImageView(context).apply { id = R.id.error_icon }
    val titleView = TextView(context).apply { id = R.id.error_text }
    private val messageView = TextView(context).apply { id = R.id.error_message }
    val errorButton = MaterialButton(context).apply { id = R.id.error_button }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The order in which views are added sets their top-to-bottom order, since the layout is
        // vertical.
        listOf(errorImage, titleView, messageView, errorButton).forEach { addView(it) }
    }

    fun bindError(failureType: FailureType) {
        val presentation = FailureTypePresentation.get(failureType)
        bindError(presentation.iconRes, context.getString(presentation.titleRes),
            context.getString(presentation.messageRes))
        errorButton.setText(presentation.buttonTextRes)
        errorButton.isVisible = true
    }

    /**
     * Leaves the button untouched, so a button shown by an earlier bind stays visible with its old
     * text.
     */
    fun bindError(@DrawableRes icon: Int, title: String, message: String) {
        errorImage.setImageResource(icon)
        titleView.text = title
        // Needed because the titleless overload hides the title.
        titleView.isVisible = true
        messageView.text = message
    }

    /** Without a title: icon, message and button. */
    fun bindError(@DrawableRes drawableRes: Int, message: CharSequence, buttonText: CharSequence) {
        errorImage.setImageResource(drawableRes)
        titleView.isVisible = false
        messageView.text = message
        errorButton.text = buttonText
        errorButton.isVisible = true
    }

    fun setOnButtonClicked(onClick: () -> Unit) {
        errorButton.setOnClickListener { onClick() }
    }
}
