/*
 * Wraps a floating action button in suspending show and hide calls driven by scale animations, and
 * each call resumes only when its animation ends. Cancelling either call falls back to
 * hideImmediate, which hides the view and zeroes its scale at once, so the next awaitShow grows it
 * from nothing.
 */
package com.lanrotro.plantix.mainscreen_ui.fab_menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MainIconFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FloatingActionButton(context, attrs), MainFab {
    override val view: View = this

    override suspend fun awaitShow() {
        suspendCancellableCoroutine<Unit> {
            // A cancelled caller leaves the button hidden at once.
            it.invokeOnCancellation {
                hideImmediate()
            }
            isVisible = true
            // Clicks stay off until the grow animation ends, so a half-shown button cannot be
            // pressed.
            isClickable = false
            ViewCompat.animate(this).scaleX(1f).scaleY(1f).withEndAction {
                isClickable = true
                it.resume(Unit)
            }.start()
        }
    }

    override suspend fun awaitHide() {
        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation {
                hideImmediate()
            }

            isClickable = false
            // A hidden button resumes at once, as no animation would run to trigger the end
            // action.
            if (isVisible) {
                ViewCompat.animate(this).scaleX(0f).scaleY(0f).withEndAction {
                    isVisible = false
                    it.resume(Unit)
                }.start()
            } else {
                it.resume(Unit)
            }
        }
    }

    override fun hideImmediate() {
        clearAnimation()
        isClickable = false
        isVisible = false
        scaleX = 0f
        scaleY = 0f
    }
}
