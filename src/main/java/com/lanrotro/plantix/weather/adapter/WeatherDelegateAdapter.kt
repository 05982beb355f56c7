/*
 * Supplies a RecyclerView with weather rows. Each row model goes to one of four delegates,
 * registered under view types 0 to 3. updateItems replaces the rows in one shared list and sends a
 * computed diff. showRequestPermission swaps every row for a single permission row.
 */
package com.lanrotro.plantix.weather.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.weather.delegate.WeatherItemDelegateFactory
import com.lanrotro.plantix.weather.model.WeatherModel
import com.lanrotro.plantix.weather.model.WeatherPermissionModel
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView

class WeatherDelegateAdapter(
    onRequestLocationPermissionClicked: () -> Unit = {},
    onRequestLocationClicked: (keepTrying: Boolean) -> Unit = {},
    onSprayTimesInfoClicked: (list: List<WeatherSprayTimesView.SprayTimeItem>) -> Unit = {}
) : AbsDelegationAdapter<List<WeatherModel>>() {

    val listItems: MutableList<WeatherModel> = ArrayList()

    init {
        // The base class reads items when it looks up delegates, so it uses the same list that
        // getItemCount and updateItems use.
        items = listItems
        delegatesManager.addDelegate(0, WeatherItemDelegateFactory.createWeatherForecastItemDelegate())
        delegatesManager.addDelegate(1, WeatherItemDelegateFactory.createWeatherPermissionItemDelegate(
            onRequestLocationPermissionClicked,
            onRequestLocationClicked
        ))
        // View type 3 is registered before 2; each delegate gets the integer passed here, not a
        // number from the call order.
        delegatesManager.addDelegate(3, WeatherItemDelegateFactory.createWeatherSprayTimesItemDelegate(onSprayTimesInfoClicked))
        delegatesManager.addDelegate(2, WeatherItemDelegateFactory.createAdvertisementItemDelegate())
    }

    fun updateItems(items: List<WeatherModel>) {
        // The diff is computed while listItems still holds the old rows; clearing it first would
        // diff against an empty list.
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default<WeatherModel>(listItems, items))
        listItems.clear()
        listItems += items
        // Updates are sent only once the list holds the new rows, so the notified positions agree
        // with getItemCount.
        result.dispatchUpdatesTo(this)
    }

    fun showRequestPermission(flag: Int) {
        updateItems(listOf(WeatherPermissionModel(flag)))
    }

    override fun getItemCount(): Int {
        return listItems.size
    }
}
