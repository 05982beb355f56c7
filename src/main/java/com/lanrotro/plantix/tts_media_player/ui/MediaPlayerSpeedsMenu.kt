/*
 * Shows a new themed popup of the playback speeds at the anchor and passes the chosen speed to the
 * callback.
 */
package com.lanrotro.plantix.tts_media_player.ui

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import com.lanrotro.plantix.media_player.MediaPlayerControl
import com.lanrotro.plantix.ui.R

internal class MediaPlayerSpeedsMenu(
    private val anchor: View,
) {

    fun show(onSpeedSelected: (Float) -> Unit) {
        with(PopupMenu(ContextThemeWrapper(anchor.context, R.style.Base_Theme_M3), anchor)) {
            val playSpeeds = MediaPlayerControl.PLAY_SPEEDS
            for ((index, speed) in playSpeeds.withIndex()) {
                // The item id is the list index, so the click handler can look the speed back up.
                // With equal order 0 the items keep the order they were added in, and 1.5 shows as
                // "1.5x".
                menu.add(
                    /* groupId = */ 0,
                    /* itemId = */ index,
                    /* order = */ 0,
                    /* title = */ "%sx".format(speed.toString())
                )
            }

            setOnMenuItemClickListener {
                onSpeedSelected(playSpeeds[it.itemId])
                true
            }
            show()
        }
    }
}
