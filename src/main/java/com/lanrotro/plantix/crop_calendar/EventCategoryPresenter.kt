/*
 * Holds the resource IDs for one event category's colours, title and two illustrations, as built
 * by EventCategoryPresentation.get.
 */
package com.lanrotro.plantix.crop_calendar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EventCategoryPresenter(
    @JvmField @ColorRes val color: Int,
    @JvmField @ColorRes val backgroundColor: Int,
    @JvmField @StringRes val title: Int,
    @JvmField @DrawableRes val illustration: Int,
    @JvmField @DrawableRes val listIllustration: Int
)
