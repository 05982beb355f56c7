/*
 * Wraps showCloseFieldHighlightOnMoveIfNeeded, bound to one MapFieldDrawer, as a (Graphic, PointF)
 * -> PointF function value. Invoking it passes the graphic and touch point to the drawer and
 * returns the PointF that the method gives back.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.PointF
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowCloseFieldHighlightOnMoveReference(fieldDrawer: MapFieldDrawer) :
    FunctionReferenceImpl(
        2,
        fieldDrawer,
        MapFieldDrawer::class.java,
        "showCloseFieldHighlightOnMoveIfNeeded",
        "showCloseFieldHighlightOnMoveIfNeeded(Lcom/lanrotro/plantix/fields/ui/Graphic;Landroid/graphics/PointF;)Landroid/graphics/PointF;",
        0
    ), (Graphic, PointF) -> PointF {
    override fun invoke(graphic: Graphic, touchPoint: PointF): PointF {
        return (this.receiver as MapFieldDrawer).showCloseFieldHighlightOnMoveIfNeeded(graphic, touchPoint)
    }
}
