/*
 * Function object that calls the activity's onFieldDrawingChanged when invoked.
 */
package com.lanrotro.plantix.fields

private class OnFieldDrawingChangedRef(
    private val receiver: MarkFieldActivity,
) : () -> Unit {
    override fun invoke() {
        receiver.onFieldDrawingChanged()
    }
}
