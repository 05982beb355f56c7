/*
 * Adds a debug drawer section whose buttons push fixed, fake quality results into a
 * QualityViewModel, so each ML feedback state can be shown without a real model result.
 * bindToActivity stores the view model and, only when it is non-null, attaches an overlay whose
 * menu builder calls buildMenu. Each button builds a QualityResult from two of the three fixed
 * category lists, sends it, and then closes the drawer.
 */
package com.lanrotro.plantix.diagnosis_camera.debug

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.camera_ml.QualityResult
import com.lanrotro.plantix.camera_ml.QualityViewModel
import com.lanrotro.plantix.debug_drawer.DebugDrawerMenuOverlay
import com.lanrotro.plantix.debug_drawer.DrawerMenu
import com.lanrotro.plantix.debug_drawer.DrawerMenuBuilder
import org.tensorflow.lite.support.label.Category

class CameraDebugDrawerMenu {

    /**
     * The button lambdas read this field at click time, so rebinding changes which view model they
     * update.
     */
    var qualityViewModel: QualityViewModel? = null

    fun bindToActivity(activity: FragmentActivity, qualityViewModel: QualityViewModel?) {
        // Stored before the null check, so binding with null clears any earlier view model.
        this.qualityViewModel = qualityViewModel
        if (qualityViewModel != null) {
            // Here this is the lambda's DrawerMenuBuilder receiver, since buildMenu takes a
            // DrawerMenuBuilder. A new overlay is attached on each call.
            DebugDrawerMenuOverlay().bindToActivity(activity) { drawerMenu ->
                buildMenu(this, drawerMenu)
            }
        }
    }

    fun buildMenu(builder: DrawerMenuBuilder, drawerMenu: DrawerMenu) {
        // With no view model, no category is added to the menu.
        qualityViewModel?.let {
            builder.category("Ml-Feedback UI") {
                text("Shows specific feedbacks for the feedback ui.")
                button("Show Good picture") {
                    // Uses the safe call again because the field may have changed to null after
                    // the menu was built; in that case the button only closes the drawer.
                    qualityViewModel?.updateResult(QualityResult(CATEGORIES_GOOD, CATEGORIES_GOOD))
                    drawerMenu.closeDrawer()
                }
                button("Show too far") {
                    qualityViewModel?.updateResult(QualityResult(CATEGORIES_BAD, CATEGORIES_BAD))
                    drawerMenu.closeDrawer()
                }
                button("Show bad focus") {
                    // Differs from "too far" only in the first list, which here is good rather
                    // than bad.
                    qualityViewModel?.updateResult(QualityResult(CATEGORIES_GOOD, CATEGORIES_BAD))
                    drawerMenu.closeDrawer()
                }
                button("Show no crop detected") {
                    qualityViewModel?.updateResult(QualityResult(CATEGORIES_NOPLANT, CATEGORIES_BAD))
                    drawerMenu.closeDrawer()
                }
                // Legacy HTML mode renders the bold text and the line break inside the note.
                text(
                    HtmlCompat.fromHtml(
                        "<b>Note: The feedback can be directly overwritten by the real feedback, when running on real devices!<br>" +
                                "Only works properly on emulators with deactivated ml.</b>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Each list holds four entries with the same label and scores falling from 1.0 to 0.7 in
         * steps of 0.1.
         */
        private val CATEGORIES_GOOD = listOf(
            Category("good", 1f),
            Category("good", 0.9f),
            Category("good", 0.8f),
            Category("good", 0.7f)
        )

        private val CATEGORIES_BAD = listOf(
            Category("bad", 1f),
            Category("bad", 0.9f),
            Category("bad", 0.8f),
            Category("bad", 0.7f)
        )

        private val CATEGORIES_NOPLANT = listOf(
            Category("NOPLANT", 1f),
            Category("NOPLANT", 0.9f),
            Category("NOPLANT", 0.8f),
            Category("NOPLANT", 0.7f)
        )
    }
}
