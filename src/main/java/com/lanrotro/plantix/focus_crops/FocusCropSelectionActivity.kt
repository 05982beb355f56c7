/*
 * Shows two lists fed from the view model's live data: a horizontal row of chosen crops and a
 * four-column grid of crops to pick. Both lists use one small generic adapter that takes a view
 * factory and a bind function. Taps go straight to the view model, which sends new lists back
 * through the observers, and the count label is redrawn on each selection update. An intent extra
 * decides whether the screen runs in the boarding flow, which changes the up arrow and what
 * follows Next.
 */
package com.lanrotro.plantix.focus_crops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.R
import com.lanrotro.plantix.boarding.BoardingUserSegmentationActivity
import com.lanrotro.plantix.crop_ui.databinding.CropSelectedItemBinding
import com.lanrotro.plantix.focus_crops.model.AvailableCropItem
import com.lanrotro.plantix.focus_crops.model.SelectedCropItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user picks up to the view model's maximum of focus crops: a tap on an available crop adds
 * it, a selected one's delete icon removes it. Next stores the selection; in the boarding the user
 * segmentation step follows.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class FocusCropSelectionActivity : Hilt_FocusCropSelectionActivity() {

    private val viewModel: FocusCropSelectionViewModel by viewModels()

    /**
     * The factory inflates each row once; bind wraps the existing view again and replaces the
     * delete listener, so a recycled row always removes the crop it currently shows.
     */
    private val selectedAdapter = CropItemsAdapter<SelectedCropItem, View>(
        { parent -> CropSelectedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root }
    ) { view, item ->
        val binding = CropSelectedItemBinding.bind(view)
        binding.cropIcon.setImageResource(item.cropPresenter.drawableRes)
        binding.cropDeleteIcon.setOnClickListener { viewModel.removeCrop(item.crop) }
    }

    /**
     * Grid cells are plain TextViews built in code, with the crop icon drawn above the name; the
     * padding values are raw pixels, not dp.
     */
    private val availableAdapter = CropItemsAdapter<AvailableCropItem, TextView>(
        { parent -> TextView(parent.context).apply { gravity = Gravity.CENTER; setPadding(16, 16, 16, 16) } }
    ) { view, item ->
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.cropIconRes, 0, 0)
        view.text = item.cropName
        // A disabled cell performs no click, so isSelectable from the view model decides whether
        // addCrop can be reached from this cell.
        view.isEnabled = item.isSelectable
        view.setOnClickListener { viewModel.addCrop(item.crop) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_focus_crop_selection)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.focus_crop_selection_title)
        // Up is offered only outside the boarding; pressing it just finishes, as handled in
        // onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isBoarding())

        findViewById<RecyclerView>(R.id.selected_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = selectedAdapter
        }
        findViewById<RecyclerView>(R.id.available_list).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = availableAdapter
        }
        val selectedCount = findViewById<TextView>(R.id.selected_count)
        viewModel.selectedCrops.observe(this) { selected ->
            selectedAdapter.setItems(selected)
            // Both numbers are re-read on each selection change; for example, 3 chosen crops and a
            // maximum of 8 are passed as the format arguments 3 and 8.
            selectedCount.text = getString(
                R.string.focus_crop_selection_count,
                selected.size,
                viewModel.getMaxSelectableCropCount()
            )
        }
        viewModel.availableCrops.observe(this, availableAdapter::setItems)
        viewModel.showOrnamentalInfo.observe(this) { show ->
            findViewById<View>(R.id.ornamental_info).visibility = if (show) View.VISIBLE else View.GONE
        }
        // The selection is stored and RESULT_OK set before finishing, so a caller waiting for a
        // result sees success only when Next was pressed.
        findViewById<View>(R.id.next_button).setOnClickListener {
            viewModel.storeFocusCrops()
            setResult(RESULT_OK)
            finishSelection()
        }
    }

    private fun isBoarding(): Boolean = intent.getBooleanExtra(EXTRA_BOARDING, false)

    private fun finishSelection() {
        if (isBoarding()) {
            startActivity(Intent(this, BoardingUserSegmentationActivity::class.java))
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private class CropItemsAdapter<T, V : View>(
        private val create: (ViewGroup) -> V,
        private val bind: (V, T) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<T> = emptyList()

        /**
         * setItems replaces the whole list and calls notifyDataSetChanged, so every visible row is
         * rebound on each update.
         */
        fun setItems(items: List<T>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(create(parent)) {}

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The unchecked cast holds because every holder's itemView came from create, which
            // returns V.
            bind(holder.itemView as V, items[position])
        }
    }

    companion object {
        private const val EXTRA_BOARDING = "FocusCropSelectionActivity_BOARDING"

        fun getBoardingStartIntent(context: Context): Intent =
            Intent(context, FocusCropSelectionActivity::class.java).putExtra(EXTRA_BOARDING, true)

        /**
         * JvmStatic lets Java callers call this as a static method on the activity class.
         */
        @JvmStatic
        fun getSettingsStartIntent(context: Context): Intent {
            val intent = Intent(context, FocusCropSelectionActivity::class.java)
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK; from an activity, the screen opens in the caller's task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
