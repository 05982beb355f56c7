package com.lanrotro.plantix.pathogen_ui

import androidx.annotation.StringRes
import com.lanrotro.plantix.library.PathogenClass

/**
 * The label of a pathogen class key, as library.PathogenClass maps it.
 */
object PathogenClassPresentation {

    fun get(pathogenClass: String): PathogenClassPresenter =
        PathogenClassPresenter(PathogenClass.byKey(pathogenClass).appTranslation)
}

data class PathogenClassPresenter(@StringRes val nameRes: Int)
