/*
 * Creates a fragment's view binding on first read, caches it, and clears it once the view
 * lifecycle is destroyed. Reads must happen on the main thread. The unbind callback runs just
 * before the cached binding is dropped.
 */
package com.lanrotro.plantix.ui.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val binderFactory: (view: View) -> T,
    val unbind: T.() -> Unit
) : ReadOnlyProperty<Fragment, T> {
    val lifecycleObserver = BindingLifecycleObserver()
    var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        checkIsMainThread()
        // A cached binding is returned without touching the lifecycle, so the observer is added
        // once per created binding.
        val binding = binding
        if (binding != null) {
            return binding
        }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Fragment views are destroyed."
        }
        // Registering the observer before binding lets the next view destroy clear the cache, so a
        // recreated view gets a fresh binding.
        lifecycle.addObserver(lifecycleObserver)
        return binderFactory.invoke(thisRef.requireView()).also { this.binding = it }
    }

    inner class BindingLifecycleObserver : DefaultLifecycleObserver {
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Posting lets code that still runs during this destroy pass, such as onDestroyView,
            // read the cached binding before it is cleared.
            mainHandler.post { // Unbinding is deferred to the next main loop iteration
                binding?.also {
                    unbind.invoke(it)
                }
                binding = null
            }
        }
    }

    fun checkIsMainThread() {
        check(Looper.getMainLooper().thread == Thread.currentThread()) {
            "ViewBinding can only perform on MainThread."
        }
    }
}
