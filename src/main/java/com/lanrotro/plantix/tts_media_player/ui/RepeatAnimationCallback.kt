/*
 * Restarts an animated vector drawable each time it ends while the button is PLAYING, so it loops
 * until the state changes; other drawable types are ignored.
 */
package com.lanrotro.plantix.tts_media_player.ui

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

internal class RepeatAnimationCallback(private val button: TtsMediaButton) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        if (button.currentState == TtsMediaButton.State.PLAYING) {
            (drawable as? AnimatedVectorDrawable)?.start()
        }
    }
}
