/*
 * A MaterialButton whose label follows one of four read-aloud states. bindState records the state
 * and sets the matching label string, and setOnListenClicked connects taps to a callback. The
 * button starts in IDLE with the listen label.
 */
package com.lanrotro.plantix.tts_media_player.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.lanrotro.plantix.res.R

/**
 * The listen button beside a text that can be read aloud: shows the read-aloud state it is bound
 * to and reports taps.
 */
class TtsMediaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    enum class State { IDLE, LOADING, PLAYING, PAUSED }

    /**
     * currentState is changed only by bindState, so it always matches the label the button shows.
     */
    var currentState: State = State.IDLE
        private set

    init {
        bindState(State.IDLE)
    }

    fun bindState(state: State) {
        currentState = state
        setText(
            when (state) {
                State.IDLE -> R.string.tts_media_button_listen
                State.LOADING -> R.string.tts_media_button_loading
                State.PLAYING -> R.string.tts_media_button_playing
                State.PAUSED -> R.string.tts_media_button_paused
            }
        )
    }

    fun setOnListenClicked(onListenClicked: () -> Unit) {
        // This replaces any earlier click listener, and the tapped view is not passed on to the
        // callback.
        setOnClickListener { onListenClicked() }
    }
}
