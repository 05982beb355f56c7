/*
 * Adapts a Kotlin function to a lifecycle Observer and forwards each value to that function.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class DukaanShopObserver(private val function: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, and hashCode
     * follows the same function.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*>
            && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)
}
