/*
 * Shows a themed popup menu listing crop stages by their translated names and reports the tapped
 * stage to a callback.
 */
package com.lanrotro.plantix.diagnosis.ui

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import com.lanrotro.plantix.crop_ui.CropStagePresentation
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.ui.R

class CropStageSelectionMenu(private val anchor: View) {

    fun show(cropStages: List<CropStage>, onSelectCropStage: (CropStage) -> Unit) {
        val wrapper = ContextThemeWrapper(anchor.context, R.style.Base_Theme_M3)
        val popupMenu = PopupMenu(wrapper, anchor)
        cropStages.forEachIndexed { index, stage ->
            val translation = CropStagePresentation.get(stage)
            // The item id is the stage's list index, and the click listener uses it to look the
            // stage back up in the same list.
            popupMenu.menu.add(0, index, 0, translation.nameRes)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            onSelectCropStage(cropStages[item.itemId])
            true
        }
        popupMenu.show()
    }

}
