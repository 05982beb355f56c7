/*
 * Wraps MapFieldDrawer.onGraphicClicked, bound to one drawer, as a (Graphic) -> Unit function
 * value. Invoking it forwards the graphic to that drawer's method.
 */
package com.lanrotro.plantix.fields.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnGraphicClickedReference(fieldDrawer: MapFieldDrawer) : FunctionReferenceImpl(
    1,
    fieldDrawer,
    MapFieldDrawer::class.java,
    "onGraphicClicked",
    "onGraphicClicked(Lcom/lanrotro/plantix/fields/ui/Graphic;)V",
    0
), (Graphic) -> Unit {
    override fun invoke(graphic: Graphic) {
        (this.receiver as MapFieldDrawer).onGraphicClicked(graphic)
    }
}
