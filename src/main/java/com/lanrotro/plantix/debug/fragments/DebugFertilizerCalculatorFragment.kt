/*
 * Debug screen for the fertilizer calculator, showing a padded RecyclerView of
 * DebugItemListBuilder items whose one button opens DebugFertilizerProductsActivity. The list is
 * built once per view creation. The view reference is held only between onCreateView and
 * onDestroyView.
 */
package com.lanrotro.plantix.debug.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.debug.activities.DebugFertilizerProductsActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx

class DebugFertilizerCalculatorFragment : Fragment() {
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val adapter = DebugItemsAdapter()
        adapter.updateList(createContentList())

        return RecyclerView(requireContext()).apply {
            // this.adapter is needed because the local val adapter shadows the RecyclerView
            // property; a bare adapter here would name the local.
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
            // Lets items scroll through the 32 dp bottom padding rather than being clipped at it.
            clipToPadding = false
            applyPadding(
                start = 16.dpToPx.toInt(),
                end = 16.dpToPx.toInt(),
                bottom = 32.dpToPx.toInt(),
            )
            recyclerView = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is released here.
        recyclerView = null
    }

    /**
     * Builds two headings and a single navigation button; onCreateView calls it once for each
     * created view.
     */
    fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Fertilizer Calculator")
            addHead2("Products for npk values")
            addButton("Start check products for npk") {
                startActivity(
                    Intent(requireContext(), DebugFertilizerProductsActivity::class.java)
                )
            }
        }.build()
    }
}
