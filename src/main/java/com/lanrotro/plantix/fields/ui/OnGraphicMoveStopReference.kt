/*
 * Wraps MapFieldDrawer.onGraphicMoveStop, bound to one drawer, as a (Graphic) -> Unit function
 * value. Invoking it forwards the graphic to that drawer.
 */
package com.lanrotro.plantix.fields.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnGraphicMoveStopReference(fieldDrawer: MapFieldDrawer) : FunctionReferenceImpl(
    1,
    fieldDrawer,
    MapFieldDrawer::class.java,
    "onGraphicMoveStop",
    "onGraphicMoveStop(Lcom/lanrotro/plantix/fields/ui/Graphic;)V",
    0
), (Graphic) -> Unit {
    override fun invoke(graphic: Graphic) {
        (this.receiver as MapFieldDrawer).onGraphicMoveStop(graphic)
    }
}
