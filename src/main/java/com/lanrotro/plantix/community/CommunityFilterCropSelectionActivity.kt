/*
 * A grid for picking the crops the community filter uses. The view model's cropItems feed a
 * delegate adapter with header rows, a focus crops row and single crop cells. Checking or
 * unchecking a crop adds it to or removes it from the view model's selection. The done item
 * returns that selection as an ArrayList extra; leaving any other way keeps the activity's default
 * cancelled result. The caller's current crops arrive through EXTRA_PRE_SELECT.
 */
package com.lanrotro.plantix.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.community.databinding.ActivityFilterSelectCropsBinding
import com.lanrotro.plantix.community.delegate.CommunityFilterCropItemDelegateFactory
import com.lanrotro.plantix.community.model.CommunityFilterCropItem
import com.lanrotro.plantix.community.model.CommunityFilterCropSelectionItem
import com.lanrotro.plantix.domain.crop.Crop
import dagger.hilt.android.AndroidEntryPoint

/** Picks the crops the community feed is filtered by; done returns them in [RESULT_SELECTIONS]. */
@AndroidEntryPoint(ActionBarActivityM3::class)
class CommunityFilterCropSelectionActivity : Hilt_CommunityFilterCropSelectionActivity() {

    companion object {
        /**
         * Both keys are prefixed with the class name, so they cannot clash with other extras in
         * the same intent.
         */
        val RESULT_SELECTIONS = CommunityFilterCropSelectionActivity::class.java.name + ".RESULT_SELECTIONS"
        val EXTRA_PRE_SELECT = CommunityFilterCropSelectionActivity::class.java.name + ".EXTRA_PRE_SELECT"

        /**
         * The list is copied into an ArrayList, which can be put as a Serializable extra.
         */
        fun getStartIntent(context: Context, preSelect: List<Crop>): Intent =
            Intent(context, CommunityFilterCropSelectionActivity::class.java)
                .putExtra(EXTRA_PRE_SELECT, ArrayList(preSelect))
    }

    private val viewModel: CommunityFilterCropSelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFilterSelectCropsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // A single callback serves both the focus crops row and the crop cells, turning the
        // checked flag into an add or a remove.
        val onSelectCrop = { crop: Crop, isSelected: Boolean ->
            if (isSelected) viewModel.addSelectedCrop(crop) else viewModel.removeSelectedCrop(crop)
        }
        val adapter = ListDelegationAdapter<List<CommunityFilterCropSelectionItem>>(
            CommunityFilterCropItemDelegateFactory.createHeadItemDelegate(),
            CommunityFilterCropItemDelegateFactory.createFocusCropsItemDelegate(onSelectCrop),
            CommunityFilterCropItemDelegateFactory.createCropItemDelegate(onSelectCrop),
        )
        val layoutManager = GridLayoutManager(this, CROP_COLUMNS)
        // Heads and the focus crops row span the whole width; crops fill the columns.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Only crop cells take one column; any other row takes all CROP_COLUMNS. Before the
            // first emission, or for a position outside the list, getOrNull yields null, so that
            // row is sized full width.
            override fun getSpanSize(position: Int): Int =
                if (adapter.items?.getOrNull(position) is CommunityFilterCropItem) 1 else CROP_COLUMNS
        }
        binding.content.layoutManager = layoutManager
        binding.content.adapter = adapter
        viewModel.cropItems.observe(this) { items ->
            adapter.items = items
            // The whole grid is rebound on each emission, with no diffing.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done_button) {
            // The selection is wrapped in an ArrayList, the type the filter screen casts the extra
            // back to.
            setResult(RESULT_OK, Intent().putExtra(RESULT_SELECTIONS, ArrayList(viewModel.selectedCrops)))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * Column count of the grid, and also the span a full-width row takes.
 */
private const val CROP_COLUMNS = 3
