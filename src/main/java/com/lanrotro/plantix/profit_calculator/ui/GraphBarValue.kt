/*
 * Describes one bar of the graph by an id, a signed value and its presentation. Equality, hashing
 * and text are built from all three fields, so two bars with equal contents count as the same bar.
 */
package com.lanrotro.plantix.profit_calculator.ui

class GraphBarValue(
    val id: Any,
    val value: Long,
    val presentation: GraphBarPresentation,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphBarValue) return false

        if (id != other.id) return false
        if (value != other.value) return false
        if (presentation != other.presentation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + presentation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GraphBarValue(id=$id, value=$value, presentation=$presentation)"
    }
}
