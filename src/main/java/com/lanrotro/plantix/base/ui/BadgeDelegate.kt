/*
 * Shows and hides the badge of one bottom-navigation tab, fading it by animating the alpha of its
 * background colour while keeping the colour's RGB. The navigation view is held only weakly, so
 * every public and internal call first re-reads it and does nothing once it has been cleared. An
 * animated hide is not run at once: a single Runnable is posted to run after 500 ms and then fades
 * the badge over 200 ms. Any show or hide removes a pending hide first, and each new fade cancels
 * a running one, so the latest call always wins.
 */
package com.lanrotro.plantix.base.ui

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrotro.plantix.ui.R
import java.lang.ref.WeakReference

class BadgeDelegate(
    btmNavView: BottomNavigationView,
    private val tabId: Int,
    visible: Boolean,
    private val badgeColor: Int = ContextCompat.getColor(btmNavView.context, R.color.m3_error)
) {

    /**
     * Held weakly because callers keep this delegate inside the badge callbacks; a strong
     * reference would keep the view alive as long as those callbacks.
     */
    private val weakBottomNav: WeakReference<BottomNavigationView> = WeakReference(btmNavView)
    private var animator: ValueAnimator? = null

    /**
     * Kept as one instance so that removeCallbacks can find and drop a hide that is still waiting
     * to run.
     */
    private val hideRunnable = Runnable {
        hideBadgeAnimatedInternal()
    }

    init {
        btmNavView.getOrCreateBadge(tabId).apply {
            isVisible = visible
            // A hidden badge starts fully transparent, so a later animated show fades in from
            // alpha 0 instead of flashing opaque.
            backgroundColor = getAlphaColor(alpha = if (visible) 255 else 0)
        }
    }

    fun showBadge(animate: Boolean) {
        val bottomNav = weakBottomNav.get() ?: return
        // Drops a delayed animated hide, so it cannot fade out a badge that was just shown.
        bottomNav.removeCallbacks(hideRunnable)
        if (animate) {
            showBadgeAnimatedInternal()
        } else {
            cancelAnimator()
            bottomNav.getOrCreateBadge(tabId).apply {
                isVisible = true
                backgroundColor = getAlphaColor(alpha = 255)
            }
        }
    }

    fun hideBadge(animate: Boolean) {
        val bottomNav = weakBottomNav.get() ?: return
        bottomNav.removeCallbacks(hideRunnable)
        if (animate) {
            // The fade starts only after 500 ms; a show called within that window cancels it, and
            // the badge never disappears.
            bottomNav.postOnAnimationDelayed(hideRunnable, 500L)
        } else {
            bottomNav.getBadge(tabId)?.apply {
                isVisible = false
            }
        }
    }

    private fun showBadgeAnimatedInternal() {
        val bottomNav = weakBottomNav.get() ?: return
        val badgeDrawable = bottomNav.getOrCreateBadge(tabId)
        badgeDrawable.isVisible = true
        animateBadgeVisibility(show = true, badgeDrawable)
    }

    private fun hideBadgeAnimatedInternal() {
        val bottomNav = weakBottomNav.get() ?: return
        bottomNav.getBadge(tabId)?.also { badgeDrawable ->
            animateBadgeVisibility(show = false, badgeDrawable)
        }
    }

    private fun animateBadgeVisibility(show: Boolean, badgeDrawable: BadgeDrawable) {
        val bottomNav = weakBottomNav.get() ?: return
        cancelAnimator()
        // For example, show fades the alpha from 0 up to 255, and hide fades it from 255 down to
        // 0.
        val startAlpha = when {
            show -> 0
            else -> 255
        }
        val endAlpha = when {
            show -> 255
            else -> 0
        }
        badgeDrawable.backgroundColor = getAlphaColor(startAlpha)
        animator = ValueAnimator.ofInt(startAlpha, endAlpha).apply {
            addUpdateListener { valueAnimator ->
                val badgeDrawable = bottomNav.getBadge(tabId)
                if (badgeDrawable != null) {
                    badgeDrawable.backgroundColor = getAlphaColor(valueAnimator.animatedValue as Int)
                } else {
                    cancelAnimator()
                }
            }
            duration = 200L
            start()
        }
    }

    /**
     * Keeps the RGB of badgeColor and replaces only its alpha; for example, alpha 0 gives the same
     * colour fully transparent.
     */
    private fun getAlphaColor(alpha: Int): Int = Color.argb(
        alpha,
        Color.red(badgeColor),
        Color.green(badgeColor),
        Color.blue(badgeColor)
    )

    /**
     * Only a running animator is cancelled; a finished or missing one is left as it is.
     */
    private fun cancelAnimator() {
        val currentAnimator = animator
        if (currentAnimator != null && currentAnimator.isRunning) {
            currentAnimator.cancel()
        }
    }
}
