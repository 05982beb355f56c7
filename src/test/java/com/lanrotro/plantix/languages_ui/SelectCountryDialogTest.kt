/*
 * Robolectric tests for two search-and-select dialogs. The country dialog lists the current
 * country first and reports only a changed choice. The multi-select dialog returns its selected
 * values on OK. rowsOf forces a measure and layout of the dialog's RecyclerView so rows exist as
 * view holders, and it returns a lookup that turns an adapter position into the row's
 * CompoundButton.
 */
package com.lanrotro.plantix.languages_ui

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.lib_search_select_ui.MultiSelectableSearchDialog
import com.lanrotro.plantix.lib_search_select_ui.R
import com.lanrotro.plantix.lib_search_select_ui.Searchable
import android.content.res.Resources
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SelectCountryDialogTest {

    /**
     * One activity per test instance serves as host; JUnit creates a new instance for each test
     * method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rowsOf(dialog: AppCompatDialog): Pair<RecyclerView, (Int) -> CompoundButton> {
        val list = dialog.findViewById<RecyclerView>(R.id.dialog_list_search_recyclerView)!!
        // A dialog list is not laid out by the looper alone here; an exact 1080×4000 measure
        // leaves room for every row the tests touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The lookup uses whatever view holders the last layout produced; it fails with !! if the
        // position was not laid out.
        return list to { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView as CompoundButton }
    }

    @Test
    fun currentCountryComesFirstAndOnlyANewChoiceIsReported() {
        val chosen = mutableListOf<Locale>()
        val listener = object : SelectCountryDialog.Listener {
            override fun onNewCountrySelected(selectedCountryLocale: Locale) { chosen += selectedCountryLocale }
        }
        // The same locale is passed as the current country, so a plain OK is expected to report
        // nothing.
        SelectCountryDialog.show(activity, Locale.ENGLISH, Locale("en", "KE"), listener)
        idle()
        var dialog = ShadowDialog.getLatestDialog() as AppCompatDialog
        var (_, row) = rowsOf(dialog)
        assertEquals("Kenya", row(0).text)
        // The current country is first and preselected.
        assertEquals(true, row(0).isChecked)
        dialog.findViewById<View>(R.id.dialog_search_selection_ok)!!.performClick()
        assertEquals(emptyList<Locale>(), chosen)

        SelectCountryDialog.show(activity, Locale.ENGLISH, Locale("en", "KE"), listener)
        idle()
        dialog = ShadowDialog.getLatestDialog() as AppCompatDialog
        row = rowsOf(dialog).second
        val second = row(1).text
        // Tapping another row must uncheck row 0, so the selection stays single.
        row(1).performClick()
        assertFalse(rowsOf(dialog).second(0).isChecked)
        dialog.findViewById<View>(R.id.dialog_search_selection_ok)!!.performClick()
        // Compares display names, because the test does not know which locale sits at position 1.
        assertEquals(listOf(second), chosen.map { it.getDisplayCountry(Locale.ENGLISH) })
        assertFalse(dialog.isShowing)
    }

    /**
     * A minimal Searchable whose shown text is its value.
     */
    private class Item(override val value: String, override val isSelected: Boolean) : Searchable<String> {
        override fun getText(resources: Resources) = value
    }

    @Test
    fun multiSelectionReportsTheInitialThenTheTappedValues() {
        var result: List<String>? = null
        // Only "de" starts selected.
        MultiSelectableSearchDialog(activity, "Languages", listOf(Item("hi", false), Item("de", true), Item("fr", false))) {
            result = it
        }.show()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AppCompatDialog
        val (_, row) = rowsOf(dialog)
        // Rows appear sorted by text, not in the order given.
        assertEquals(listOf("de", "fr", "hi"), (0..2).map { row(it).text.toString() })
        // The filter text "h" is typed before the taps; the expected result keeps "de" and "fr"
        // although neither contains "h", so selections outside the filter survive.
        dialog.findViewById<EditText>(R.id.dialog_list_search_editText)!!.setText("h")
        row(2).performClick()
        row(1).performClick()
        row(2).performClick()
        // "hi" is tapped three times, an odd count, so it ends selected; "fr" is tapped once, and
        // "de" stays from the start.
        row(2).performClick()
        dialog.findViewById<View>(R.id.dialog_search_selection_ok)!!.performClick()
        assertEquals(listOf("de", "fr", "hi"), result)
    }
}
