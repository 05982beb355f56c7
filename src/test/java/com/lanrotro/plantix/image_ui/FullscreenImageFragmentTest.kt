/*
 * Robolectric tests for the full-screen image dialog. Each test opens it through the companion
 * show with an image list and a preselected index, then idles the main looper so the fragment
 * transaction and first layout run. The fragment is then found again by its tag. The tests check
 * three things: the toolbar title, the "position/total" indicator and the caption follow the
 * pager's current item; taps on the image toggle the toolbar and caption; and a second show under
 * the same tag adds no second dialog.
 */
package com.lanrotro.plantix.image_ui

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullscreenImageFragmentTest {

    /**
     * Only the first image has a caption, so moving to index 1 is expected to hide the caption
     * view rather than show it empty.
     */
    private val images = listOf(
        FullScreenImage(Uri.parse("file:///images/leaf.jpg"), title = "Leaf", caption = "Early blight"),
        FullScreenImage(Uri.parse("file:///images/fruit.jpg"), title = "Fruit"),
    )

    /**
     * Returns the activity together with the shown fragment. The cast fails the test if something
     * other than a FullscreenImageFragment holds the tag.
     */
    private fun open(preSelect: Int): Pair<FragmentActivity, FullscreenImageFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FullscreenImageFragment.show(activity, images, preSelect)
        // show commits a fragment transaction; idling the main looper lets it run, so requireView
        // and the lookup below find a created view.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FullscreenImageFragment") as FullscreenImageFragment
        return activity to fragment
    }

    @Test
    fun showsThePreselectedImageAndFollowsThePager() {
        val (_, fragment) = open(preSelect = 0)
        val view = fragment.requireView()
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        val indicator = view.findViewById<TextView>(R.id.image_position_indicator)
        val caption = view.findViewById<TextView>(R.id.image_caption)
        val pager = view.findViewById<ZoomableImagePager>(R.id.image_pager)

        assertEquals("Leaf", toolbar.title)
        // The indicator is one-based: index 0 of two images reads "1/2", index 1 reads "2/2".
        assertEquals("1/2", indicator.text.toString())
        assertEquals("Early blight", caption.text.toString())
        assertEquals(View.VISIBLE, caption.visibility)

        // Setting the item directly still fires the pager's page-change handling once the looper
        // idles, which updates title, indicator and caption together.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Fruit", toolbar.title)
        assertEquals("2/2", indicator.text.toString())
        assertEquals(View.GONE, caption.visibility)

        // A tap on the image hides the toolbar, a second tap shows it again.
        pager.onTapListener!!.onImageTap()
        // The listener is invoked directly rather than through a touch event; the !! fails the
        // test if the fragment never set one.
        assertEquals(View.GONE, toolbar.visibility)
        pager.onTapListener!!.onImageTap()
        assertEquals(View.VISIBLE, toolbar.visibility)
    }

    /**
     * The hidden state from a tap must survive a page change: the next image's caption text is
     * set, but its view stays GONE until another tap shows it.
     */
    @Test
    fun textsHiddenByATapStayHiddenOnTheNextCaptionedImage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val captioned = listOf(
            FullScreenImage(Uri.parse("file:///images/leaf.jpg"), title = "Leaf", caption = "Early blight"),
            FullScreenImage(Uri.parse("file:///images/stem.jpg"), title = "Stem", caption = "Stem rot"),
        )
        FullscreenImageFragment.show(activity, captioned, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.findFragmentByTag("FullscreenImageFragment") as FullscreenImageFragment).requireView()
        val caption = view.findViewById<TextView>(R.id.image_caption)
        val pager = view.findViewById<ZoomableImagePager>(R.id.image_pager)

        pager.onTapListener!!.onImageTap()
        assertEquals(View.GONE, caption.visibility)
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Stem rot", caption.text.toString())
        assertEquals(View.GONE, caption.visibility)
        pager.onTapListener!!.onImageTap()
        assertEquals(View.VISIBLE, caption.visibility)
    }

    @Test
    fun aSecondShowWithTheSameTagOpensNoSecondDialog() {
        val (activity, fragment) = open(preSelect = 1)
        // The same activity and tag are used again, so the existing dialog is expected to stay the
        // only one.
        FullscreenImageFragment.show(activity, images, 0)
        shadowOf(Looper.getMainLooper()).idle()

        // Counting by type rather than by tag also catches a duplicate added under another tag.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is FullscreenImageFragment })
        assertTrue(fragment.isAdded)
        fragment.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Once dismissed and idled, the tag no longer resolves to any fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag("FullscreenImageFragment"))
    }
}
