package com.lanrotro.plantix.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * The app's text input layout, used in layouts in place of Material's.
 */
class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle,
) : com.google.android.material.textfield.TextInputLayout(context, attrs, defStyleAttr)
