package com.lanrotro.plantix.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainFab
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The home card that introduces the chat bot (chat_bot_release_card). It stands in the main
 * screen's fab place until it is closed; then the chat bot fab takes it.
 */
class ChatBotReleaseCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs), MainFab {
    override val view: View = this

    override suspend fun awaitShow() {
        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation { hideImmediate() }
            isVisible = true
            ViewCompat.animate(this).alpha(1f).withEndAction { it.resume(Unit) }.start()
        }
    }

    override suspend fun awaitHide() {
        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation { hideImmediate() }
            ViewCompat.animate(this).alpha(0f).withEndAction {
                isVisible = false
                it.resume(Unit)
            }.start()
        }
    }

    override fun hideImmediate() {
        clearAnimation()
        isVisible = false
        alpha = 0f
    }
}
