package com.lanrotro.plantix.pathogen_ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The root of pathogen_more_info: a pathogen's scientific name and the crops it is also found in. */
class PathogenMoreInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs)
