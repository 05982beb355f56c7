/*
 * Wraps updatePointsOnGraphicMoved, bound to one MapFieldDrawer, as a (Graphic) -> Unit function
 * value. Each call forwards the moved graphic to that drawer's method.
 */
package com.lanrotro.plantix.fields.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdatePointsOnGraphicMovedReference(fieldDrawer: MapFieldDrawer) :
    FunctionReferenceImpl(
        1,
        fieldDrawer,
        MapFieldDrawer::class.java,
        "updatePointsOnGraphicMoved",
        "updatePointsOnGraphicMoved(Lcom/lanrotro/plantix/fields/ui/Graphic;)V",
        0
    ), (Graphic) -> Unit {
    override fun invoke(graphic: Graphic) {
        (this.receiver as MapFieldDrawer).updatePointsOnGraphicMoved(graphic)
    }
}
