/*
 * Tests CropSelectionDialog in a bare FragmentActivity, with one crop of the user's own and two
 * other crops. To read the rows, the test forces a measure and layout of the list, and each row's
 * text comes from a TextView section header or from the crop name of a CropSelectionView. The
 * checks cover the order of the sections, search that ignores case, a search that finds nothing, a
 * tap that hands back the crop and closes the dialog, and cancel.
 */
package com.lanrotro.plantix.crop_ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.crop.Crop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CropSelectionDialogTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs the pending main-looper tasks, so fragment transactions and search filtering take
     * effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * TOMATO is the user's crop, APPLE and ALMOND are the other crops, and search is on. The shown
     * dialog is found again by the tag "CropSelection".
     */
    private fun open(onCropSelected: (Crop) -> Unit, onCanceled: () -> Unit = {}): CropSelectionDialog {
        val arguments = CropSelectionArgumentsFactory.createFocusCropSelectionArguments(
            activity, listOf(Crop.TOMATO), listOf(Crop.APPLE, Crop.ALMOND), isSearchEnabled = true
        )
        CropSelectionDialog.show(activity, arguments, onCropSelected, onCanceled)
        idle()
        return activity.supportFragmentManager.findFragmentByTag("CropSelection") as CropSelectionDialog
    }

    private fun rows(list: RecyclerView): List<View> {
        // A forced 1080 by 4000 pixel layout gives every adapter row a view holder.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // !! would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * A row that is neither a header nor a crop view yields null.
     */
    private fun texts(list: RecyclerView) = rows(list).map { row ->
        (row as? TextView ?: (row as? CropSelectionView)?.binding?.cropName)?.text?.toString()
    }

    @Test
    fun listsTheSectionsSearchesAndHandsBackTheTappedCrop() {
        var selected: Crop? = null
        val dialog = open({ selected = it })
        val list = dialog.binding.cropList
        val yourCrops = activity.getString(com.lanrotro.plantix.res.R.string.tab_your_crops)
        val otherCrops = activity.getString(com.lanrotro.plantix.res.R.string.post_filter_other_crops)
        val apple = activity.getString(CropPresentation.get(Crop.APPLE).nameRes)
        val tomato = activity.getString(CropPresentation.get(Crop.TOMATO).nameRes)
        val almond = activity.getString(CropPresentation.get(Crop.ALMOND).nameRes)
        // Each header is followed by its crops, and the other crops keep the order they were given
        // in: apple, then almond.
        assertEquals(listOf(yourCrops, tomato, otherCrops, apple, almond), texts(list))

        // An upper-cased query still matches, and only the other-crops header and apple remain.
        dialog.binding.searchInput.setText(apple.uppercase())
        idle()
        assertEquals(listOf(otherCrops, apple), texts(list))

        dialog.binding.searchInput.setText("no such crop")
        idle()
        // A query that matches nothing leaves a single row that is neither a header nor a crop
        // view.
        assertEquals(listOf(null), texts(list))

        dialog.binding.searchInput.setText("")
        idle()
        // With the query cleared, row 1 is tomato again, just under the first header.
        rows(list)[1].performClick()
        idle()
        assertEquals(Crop.TOMATO, selected)
        // A selection also dismisses the dialog, so its tag no longer finds a fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag("CropSelection"))
    }

    @Test
    fun cancelReportsNoCrop() {
        var selected: Crop? = null
        var canceled = false
        val dialog = open({ selected = it }, { canceled = true })
        dialog.binding.cancelButton.performClick()
        idle()
        assertTrue(canceled)
        assertNull(selected)
    }
}
