/*
 * Shows the pathogens of one crop stage in a two-column grid, under a toolbar titled with the
 * stage and crop names. The view model supplies the arguments and the list of items. Only Success
 * results reach the adapter, which diffs them into its own list. The adapter delegates to a head
 * item, pathogen tiles that open pathogen details, and a diagnosis item that opens the camera.
 * PathogenListItem.getSpanSize maps each view type to its column span.
 */
package com.lanrotro.plantix.library

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.crop_ui.CropStagePresentation
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.library.delegate.PathogenListItemDelegateFactory
import com.lanrotro.plantix.library.model.PathogenListItem
import com.lanrotro.plantix.navigation.LibraryNavigation
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PathogenListFragment : Hilt_PathogenListFragment(R.layout.fragment_library_pathogen_list) {

    private val viewModel: PathogenListViewModel by viewModels()
    @Inject
    lateinit var navigation: LibraryNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = viewModel.arguments
        val activity = requireActivity() as AppCompatActivity
        // The layout's toolbar becomes the action bar, and its Up button is handled by the hosting
        // activity.
        activity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title reads stage, then a middle dot, then crop, for example "Flowering · Tomato".
        activity.supportActionBar?.title = getString(CropStagePresentation.get(arguments.cropStage).nameRes) +
                " · " + getString(CropPresentation.get(arguments.crop).nameRes)

        val adapter = PathogenListAdapter()
        val content = view.findViewById<RecyclerView>(R.id.content)
        content.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The view type comes from the order in which the delegates are added, and
                // getSpanSize turns it into 1 or 2 of the grid's columns.
                override fun getSpanSize(position: Int): Int = PathogenListItem.getSpanSize(adapter.getItemViewType(position))
            }
        }
        content.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) { result ->
            if (result is Success) adapter.update(result.data)
        }
    }

    private inner class PathogenListAdapter : ListDelegationAdapter<List<PathogenListItem>>() {
        private val itemList = mutableListOf<PathogenListItem>()

        init {
            // items points at itemList itself, so the in-place edits in update are what the
            // adapter shows.
            items = itemList
            // The order gives the view types: a pathogen tile is type 1, the one that takes a single column.
            delegatesManager.addDelegate(PathogenListItemDelegateFactory.createHeadItemDelegate())
            // A tile click opens details with the tile's id as the position and a null image URL
            // as an empty string, along with the crop and origin from the arguments.
            delegatesManager.addDelegate(
                PathogenListItemDelegateFactory.createPathogenItemDelegate { id, imageUrl ->
                    navigation.navigateToPathogenDetails(
                        activity = requireActivity(),
                        crop = viewModel.arguments.crop,
                        position = id,
                        previewImage = imageUrl.orEmpty(),
                        listSource = viewModel.arguments.origin,
                        treatmentPreviewType = PathogenTreatmentType.TREAT_NOW,
                    )
                }
            )
            delegatesManager.addDelegate(
                PathogenListItemDelegateFactory.createDiagnosisItemDelegate {
                    // The camera is opened with a fixed origin label for this screen.
                    navigation.navigateToCamera(requireActivity(), "library_pathogen_list")
                }
            )
        }

        fun update(items: List<PathogenListItem>) {
            // The diff is computed against a snapshot taken before itemList is changed, so it
            // compares the old contents with the new ones.
            val diff = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList.toList(), items))
            itemList.clear()
            itemList.addAll(items)
            // Notifications are dispatched only after itemList holds the new items, so the rebinds
            // read the new data.
            diff.dispatchUpdatesTo(this)
        }
    }
}
