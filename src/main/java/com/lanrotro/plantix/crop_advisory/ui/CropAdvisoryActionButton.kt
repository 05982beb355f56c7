package com.lanrotro.plantix.crop_advisory.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The action button of an advisory event's details (e.g. the fertilizer calculator's).
 */
class CropAdvisoryActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs)
