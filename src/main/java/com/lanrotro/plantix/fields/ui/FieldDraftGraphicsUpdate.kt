/*
 * Describes one batch change to a field draft's drawing: the graphics to add and the graphics to
 * remove, collected through a chainable Builder.
 */
package com.lanrotro.plantix.fields.ui

internal class FieldDraftGraphicsUpdate(
    val addGraphics: List<Graphic>,
    val removeGraphics : List<Graphic>
) {
    class Builder {
        private val addGraphics = mutableListOf<Graphic>()
        private val removeGraphics = mutableListOf<Graphic>()
        fun add(graphic: Graphic): Builder {
            addGraphics.add(graphic)
            return this
        }
        fun addAll(graphics: List<Graphic>): Builder {
            addGraphics.addAll(graphics)
            return this
        }
        fun remove(graphic: Graphic): Builder {
            removeGraphics.add(graphic)
            return this
        }

        /**
         * The builder's own mutable lists are passed in, so later calls on the same builder also
         * change an update that has already been built.
         */
        fun build() = FieldDraftGraphicsUpdate(addGraphics, removeGraphics)
    }
}
