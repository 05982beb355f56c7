/*
 * Wraps a lambda as a LiveData Observer that passes each changed value straight to it.
 */
package com.lanrotro.plantix.fields

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class MarkFieldObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposes the wrapped lambda so equals and hashCode can compare wrappers by their delegate.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can match, and then only if the
        // delegates are equal.
        return (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // The hash comes from the delegate as well, which keeps it consistent with equals.
        return getFunctionDelegate().hashCode()
    }
}
