/*
 * Shows zero or one HomeWeatherWidgetsView row. update turns the nullable item into a list of zero
 * or one, diffs it against the current list, swaps the contents and dispatches the changes, so
 * passing null removes the row. The views are built in code at full width, and they get the
 * open-weather and request-location callbacks once, at creation.
 */
package com.lanrotro.plantix.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.home.model.HomeWeatherWidgetsItem
import com.lanrotro.plantix.home.ui.HomeWeatherWidgetsView
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Shows at most one row of weather widgets; a click on a widget opens the weather screen.
 */
internal class HomeWeatherWidgetsItemAdapter(
    private val onOpenWeatherClicked: () -> Unit,
    private val onRequestLocation: () -> Unit,
) : RecyclerView.Adapter<HomeWeatherWidgetsItemAdapter.ViewHolder>() {

    private val items: MutableList<HomeWeatherWidgetsItem> = ArrayList()

    fun update(item: HomeWeatherWidgetsItem?) {
        // Example: one row shown, then update(null) gives an empty list, and the diff yields a
        // removal at position 0.
        val newItems = listOfNotNull(item)
        val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = HomeWeatherWidgetsView(parent.context)
        // Full width, with a height that follows the content.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.onOpenWeatherClicked = onOpenWeatherClicked
        view.onRequestLocation = onRequestLocation
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.bind(items[position].weatherWidgets)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    inner class ViewHolder(val view: HomeWeatherWidgetsView) : RecyclerView.ViewHolder(view)
}
