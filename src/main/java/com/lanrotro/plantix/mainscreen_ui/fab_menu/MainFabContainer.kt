/*
 * Hosts one floating action button at a time and swaps it using suspending hide and show steps.
 * bindFab cancels any swap still running, records the new fab, hides and detaches the old one,
 * then attaches and shows the new one. The hide and show steps share isBindingFab, which makes the
 * old fab vanish at once when a replacement follows.
 */
package com.lanrotro.plantix.mainscreen_ui.fab_menu

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MainFabContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var lastFab: MainFab? = null
    private var isBindingFab: Boolean = false
    private var bindingJob: Job? = null

    init {
        // Measures children even when they are GONE, so the container's size stays stable while
        // fabs are hidden.
        measureAllChildren = true
    }

    fun bindFab(lifecycleOwner: LifecycleOwner, fab: MainFab?, onRendered: ((MainFab) -> Unit)? = null) {
        // Cancelling the previous job lets only the latest call keep animating, and its completion
        // handlers detach any fab that was left mid-animation.
        bindingJob?.cancel()
        bindingJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val oldFab = lastFab
            lastFab = fab
            if (oldFab == null && fab == null) return@launch

            if (oldFab != null) {
                hideFab(fab = oldFab)
            }
            // Set before showing, so a bind that interrupts this one hides the new fab at once;
            // showFab clears the flag after the fab is shown.
            isBindingFab = fab != null
            if (fab != null) {
                showFab(fab = fab, onRendered = onRendered)
            }
        }
    }

    private suspend fun hideFab(fab: MainFab) = coroutineScope {
        // While another fab is being bound, skip the hide animation.
        if (isBindingFab) {
            fab.hideImmediate()
        } else {
            async { fab.awaitHide() }
                .apply {
                    // If the hide is cancelled, the fab is still detached rather than left
                    // half-hidden.
                    invokeOnCompletion { exception ->
                        if (exception is CancellationException) {
                            safeRemoveFromParent(fab)
                        }
                    }
                }.await()
        }
        safeRemoveFromParent(fab)
    }


    private suspend fun showFab(fab: MainFab, onRendered: ((MainFab) -> Unit)?) = coroutineScope {
        fab.hideImmediate()
        // Reattaches only when the view has no parent or a different one; a fab already in this
        // container keeps its place.
        if (fab.view.parent == null || fab.view.parent != this@MainFabContainer) {
            safeRemoveFromParent(fab)
            addView(fab.view)
        }
        async { fab.awaitShow() }
            .apply {
                invokeOnCompletion { exception ->
                    if (exception is CancellationException) {
                        safeRemoveFromParent(fab)
                    }
                }
            }.await()
        isBindingFab = false
        onRendered?.invoke(fab)
    }

    private fun safeRemoveFromParent(fab: MainFab) {
        (fab.view.parent as? ViewGroup)?.removeView(fab.view)
    }
}
