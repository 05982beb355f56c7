/*
 * Shows a debug screen with a heading, a short explanation and one button that opens
 * DebugPesticideCalculatorActivity, all inside a RecyclerView built in code. The rows come from
 * DebugItemListBuilder and reach the adapter before the view is returned. The fragment holds the
 * view reference only between onCreateView and onDestroyView.
 */
package com.lanrotro.plantix.debug.fragments

import androidx.fragment.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.debug.activities.DebugPesticideCalculatorActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.getDpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class DebugPlantProtectionProductFragment : Hilt_DebugPlantProtectionProductFragment() {

    private var recyclerView: RecyclerView? = null
    /**
     * This adapter lives as long as the fragment, not the view, so each onCreateView replaces its
     * list through updateList before attaching it to the new RecyclerView.
     */
    private val itemsAdapter = DebugItemsAdapter()

    @Inject
    lateinit var appSettings: AppSettings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        itemsAdapter.updateList(createContentList())

        val recyclerView = RecyclerView(requireContext())
        recyclerView.adapter = itemsAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Rows may scroll under the padding, which leaves the 32 dp bottom padding as trailing
        // space after the last row.
        recyclerView.clipToPadding = false
        val sideMargin = getDpToPx(16).toInt()
        recyclerView.applyPadding(
            start = sideMargin,
            end = sideMargin,
            bottom = getDpToPx(32).toInt(),
        )
        this.recyclerView = recyclerView
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep a reference to the destroyed view.
        recyclerView = null
    }

    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Plant protection products")
            addText(
                "Start a calculator with the option to set customized plant protection product attributes, like application methods, treatment values, dosages, dilution, etc."
            )

            addButton("Start Calculator") {
                startActivity(Intent(requireContext(), DebugPesticideCalculatorActivity::class.java))
            }
        }.build()
    }
}
