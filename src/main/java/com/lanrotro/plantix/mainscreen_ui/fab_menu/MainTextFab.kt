package com.lanrotro.plantix.mainscreen_ui.fab_menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MainTextFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExtendedFloatingActionButton(context, attrs), MainFab {
    override val view: View = this

    override suspend fun awaitShow() {
        suspendCancellableCoroutine<Unit> {
            // A cancelled caller leaves the button hidden at once.
            it.invokeOnCancellation {
                hideImmediate()
            }
            isVisible = true
            // Taps stay off until the scale-in ends.
            isClickable = false
            ViewCompat.animate(this).scaleX(1f).scaleY(1f).withEndAction {
                isClickable = true
                // The label extends only after the scale-in, and awaitShow resumes once both
                // animations have finished.
                extend(object : OnChangedCallback() {
                    override fun onExtended(extendedFab: ExtendedFloatingActionButton) {
                        it.resume(Unit)
                    }
                })
            }.start()
        }
    }

    override suspend fun awaitHide() {
        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation {
                hideImmediate()
            }

            isClickable = false
            if (isVisible) {
                // Hiding reverses showing: first the label shrinks, then the button scales to 0,
                // and only then does the coroutine resume.
                shrink(object : OnChangedCallback() {
                    override fun onShrunken(extendedFab: ExtendedFloatingActionButton) {
                        ViewCompat.animate(this@MainTextFab).scaleX(0f).scaleY(0f).withEndAction {
                            it.resume(Unit)
                        }.start()
                    }
                })
            } else {
                // Not visible, so it resumes at once without animating.
                it.resume(Unit)
            }
        }
    }

    override fun hideImmediate() {
        clearAnimation()
        // The label collapses, even on a button that is already hidden, so the next awaitShow
        // extends it from the shrunken state.
        shrink()
        // If the button is already hidden, nothing else happens, so repeated calls do no harm.
        if (isVisible) {
            isClickable = false
            isVisible = false
            scaleX = 0f
            scaleY = 0f
        }
    }
}
