/*
 * Lists the app's surveys on a debug screen, and each button starts DebugSurveyUiActivity with its
 * own Survey value. DebugItemListBuilder supplies the rows, which are intro text, a heading and
 * two buttons, and they are shown in a RecyclerView created in onCreateView. A new adapter is
 * built each time the view is created, and onDestroyView releases the view reference.
 */
package com.lanrotro.plantix.debug.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.debug.activities.DebugSurveyUiActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
internal class DebugSurveysFragment : Hilt_DebugSurveysFragment() {

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter is local to this call, so once the view is destroyed only the discarded
        // RecyclerView refers to it.
        val itemsAdapter = DebugItemsAdapter()
        itemsAdapter.updateList(createContentList())

        val recyclerView = RecyclerView(requireContext())
        recyclerView.adapter = itemsAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Rows scroll into the 32 dp bottom padding instead of being cut off above it.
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
        // Released so the fragment holds no view between onDestroyView and any later onCreateView.
        recyclerView = null
    }

    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead3("Collection of all running surveys in app.")
            addText("Surveys can be done in an extra screen, started by the dedicated buttons.")
            addSpace()
            addText("(!)  These survey responses are not sent to the backend.")

            addHead1("Diagnosis Surveys")
            // The long toast appears before the survey screen starts and repeats the warning shown
            // in the list. The two buttons differ only in the Survey value they pass.
            addButton("Start Groundhog survey") {
                showToast("These survey responses are not sent to the backend", Toast.LENGTH_LONG)
                startActivity(
                    DebugSurveyUiActivity.getStartIntent(
                        context = requireContext(),
                        survey = DebugSurveyUiActivity.Survey.GROUNDHOG,
                    )
                )
            }
            addButton("Start Product Awareness survey") {
                showToast("These survey responses are not sent to the backend", Toast.LENGTH_LONG)
                startActivity(
                    DebugSurveyUiActivity.getStartIntent(
                        context = requireContext(),
                        survey = DebugSurveyUiActivity.Survey.PRODUCT,
                    )
                )
            }
        }.build()
    }
}
