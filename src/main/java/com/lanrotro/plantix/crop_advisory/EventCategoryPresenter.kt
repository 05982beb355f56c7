/*
 * Bundles the resource IDs that EventCategoryPresentation chooses for one category, annotated so
 * lint checks each resource type.
 */
package com.lanrotro.plantix.crop_advisory

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EventCategoryPresenter(
    @field:ColorRes val color: Int,
    @field:ColorRes val backgroundColor: Int,
    @field:StringRes val title: Int,
    @field:DrawableRes val illustration: Int,
    @field:DrawableRes val icon: Int
)
