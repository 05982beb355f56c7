package com.lanrotro.plantix

import android.view.MotionEvent
import android.view.View

/** A tap at the view's centre, dispatched through its window as a finger's would be. */
fun tapAtItsCentre(view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
}
