package com.lanrotro.plantix.pathogen_ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The root of pathogen_symptoms: a pathogen's symptoms with their title and read-aloud button. */
class PathogenSymptomsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs)
