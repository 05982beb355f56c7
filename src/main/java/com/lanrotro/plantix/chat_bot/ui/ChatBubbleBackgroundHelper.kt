package com.lanrotro.plantix.chat_bot.ui

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

object ChatBubbleBackgroundHelper {
    internal fun View.updateBackground(
        @ColorRes colorRes: Int,
        chatBubbleShape: ChatBubbleShape,
        isRtl: Boolean
    ) {
        // colorRes is applied only when a new drawable is created. An existing shape drawable
        // gets the new corners and keeps its fill.
        when (val background = background) {
            is MaterialShapeDrawable -> {
                background.setShapeAppearanceModel(
                    ShapeAppearanceModel.Builder()
                        .setShape(shape = chatBubbleShape, isRtl = isRtl)
                        .build()
                )
            }
            else -> {
                // A null or non-shape background is replaced outright.
                val updatedBackground = MaterialShapeDrawable(
                    ShapeAppearanceModel.Builder()
                        .setShape(shape = chatBubbleShape, isRtl = isRtl)
                        .build()
                )
                updatedBackground.fillColor =
                    ContextCompat.getColorStateList(context, colorRes)
                this@updateBackground.background = updatedBackground
            }
        }
    }

    private fun ShapeAppearanceModel.Builder.setShape(
        shape: ChatBubbleShape,
        isRtl: Boolean
    ) = apply {
        // As the shape will be defined from ltr perspective we have to flip the shape on rtl.
        setTopLeftCorner(CornerFamily.ROUNDED, if (isRtl) shape.topEnd else shape.topStart)
        // For example, topStart = 0 in RTL squares the top-right corner instead of the top-left.
        setTopRightCorner(CornerFamily.ROUNDED, if (isRtl) shape.topStart else shape.topEnd)
        setBottomRightCorner(CornerFamily.ROUNDED, if (isRtl) shape.bottomStart else shape.bottomEnd)
        setBottomLeftCorner(CornerFamily.ROUNDED, if (isRtl) shape.bottomEnd else shape.bottomStart)
    }
}
