/*
 * Exposes a graphic's center point as a mutable PointF.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.PointF

interface PointGraphic {
    val centerPoint: PointF
}
