/*
 * Function object that calls the activity's onMapClicked and returns its Boolean result unchanged.
 */
package com.lanrotro.plantix.fields

private class OnMapClickedRef(
    private val receiver: MarkFieldActivity,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.onMapClicked()
    }
}
