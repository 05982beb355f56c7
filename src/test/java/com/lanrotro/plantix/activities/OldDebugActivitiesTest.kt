/*
 * Opens two debug activities with Robolectric and checks them through the children of their
 * layout's root. The attachment screen's button must flip the view's content, and the flags screen
 * must show one button for each flag.
 */
package com.lanrotro.plantix.activities

import android.view.ViewGroup
import android.widget.Button
import com.lanrotro.plantix.forum.ui.AttachmentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OldDebugActivitiesTest {

    @Test
    fun attachmentViewDebugScreenTogglesTheViewsContent() {
        val activity = Robolectric.buildActivity(DebugAttachmentViewActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val attachmentView = root.getChildAt(0) as AttachmentView
        // Compares against the state before the click, so the test holds whichever content the
        // screen starts with.
        val hadContent = attachmentView.hasContent()

        (root.getChildAt(1) as Button).performClick()

        assertEquals(!hadContent, attachmentView.hasContent())
    }

    @Test
    fun flagsChangerOpensWithAButtonPerFlag() {
        val activity = Robolectric.buildActivity(DebugFlagsChangerActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup

        // Three children in all, the first a button for forceTooltips; adding or removing a flag
        // changes this count.
        assertEquals(3, root.childCount)
        assertTrue((root.getChildAt(0) as Button).text.startsWith("forceTooltips"))
    }
}
