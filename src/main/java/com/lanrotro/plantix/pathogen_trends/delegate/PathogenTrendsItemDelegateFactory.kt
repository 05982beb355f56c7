/*
 * Builds one adapter delegate per row type of the pathogen trends list, each typed to a concrete
 * PathogenTrendsItem so the adapter picks the delegate by the item's class. Two rows inflate
 * view-binding layouts; the permission and error rows use an ErrorContainer as their whole item
 * view, and the remaining rows start from a padded vertical column that gets its buttons or text
 * views once, when the holder is created. Click listeners are set at creation and read the
 * holder's item when fired, so they follow rebinding; bind blocks only update what depends on the
 * item's data.
 */
package com.lanrotro.plantix.pathogen_trends.delegate

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.pathogen_trends.R as PathogenTrendsR
import com.lanrotro.plantix.pathogen_trends.databinding.PestScoutingPathogenItemBinding
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsCropHeadItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsErrorItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsFieldScoutingItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsHeadItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsLocationPermissionItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsNotificationPermissionItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsPageContentLinksItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsPathogenItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsPestScoutingItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.databinding.PageContentButtonBinding
import com.lanrotro.plantix.ui.databinding.PageContentViewGroupBinding
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * The rows of the pathogen trends list. Rows without a layout of their own are built from views.
 */
object PathogenTrendsItemDelegateFactory {

    /**
     * Full-width, content-height column with 16dp padding on every side; the rows that use it pass
     * layout id 0 because this custom layoutInflater builds the row instead of inflating a layout.
     */
    private fun column(parent: ViewGroup) = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = 16.dpToPx.toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Inflates the button attached to container, so each call appends one more button below the
     * earlier ones; the returned binding lets the caller toggle the button's new badge on bind.
     */
    private fun addLinkButton(container: ViewGroup, titleRes: Int, onClick: () -> Unit): PageContentButtonBinding =
        PageContentButtonBinding.inflate(android.view.LayoutInflater.from(container.context), container, true).apply {
            buttonText.setText(titleRes)
            root.setOnClickListener { onClick() }
        }

    fun createPageContentLinksItemDelegate(
        onPestAndDiseasesClicked: () -> Unit,
        onFieldScoutingClicked: () -> Unit,
        onArticlesClicked: () -> Unit,
    ): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegateViewBinding<PathogenTrendsPageContentLinksItem, PathogenTrendsItem, PageContentViewGroupBinding>(
            { inflater, parent -> PageContentViewGroupBinding.inflate(inflater, parent, false) }
        ) {
            // These run once per view holder, and their order decides which child index each link
            // gets; the tag below reads index 2.
            binding.buttonsContainer.addPageContentButton(R.string.pathogen_trends_link_pests_and_diseases, onPestAndDiseasesClicked)
            binding.buttonsContainer.addPageContentButton(R.string.pathogen_trends_link_field_scouting, onFieldScoutingClicked)
            binding.buttonsContainer.addPageContentButton(R.string.pathogen_trends_link_pest_scouting, onArticlesClicked)
            // The scouting guides tooltip points at this link.
            binding.buttonsContainer.getChildAt(2).tag = "TAG_PEST_SCOUTING_GUIDE_LINK"
        }

    fun createLocationPermissionItemDelegate(
        onRequestLocationClicked: (PathogenTrendsLocationPermissionItem.State) -> Unit,
    ): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegate<PathogenTrendsLocationPermissionItem, PathogenTrendsItem>(0, layoutInflater = { parent, _ -> ErrorContainer(parent.context) }) {
            // The item view is always the ErrorContainer created by the layoutInflater lambda
            // above, so this cast holds for every holder of this delegate.
            val container = itemView as ErrorContainer
            // item is read when the button is clicked, so the callback receives the state of the
            // row bound at that moment, not of the first one bound.
            container.setOnButtonClicked { onRequestLocationClicked(item.state) }
            bind {
                // Both whens cover every State; only PERMISSION_PERMANENT_DENIED gets the
                // open-settings button, while the other two states share the allow label.
                val message = when (item.state) {
                    PathogenTrendsLocationPermissionItem.State.NO_PERMISSION -> R.string.pathogen_trends_location_permission_message
                    PathogenTrendsLocationPermissionItem.State.PERMISSION_PERMANENT_DENIED -> R.string.request_location_permission_via_settings_text
                    PathogenTrendsLocationPermissionItem.State.NO_LOCATION_SERVICE -> R.string.weather_no_location_service_message
                }
                val button = when (item.state) {
                    PathogenTrendsLocationPermissionItem.State.PERMISSION_PERMANENT_DENIED -> R.string.action_open_settings
                    else -> R.string.action_allow
                }
                container.bindError(
                    drawableRes = com.lanrotro.plantix.R.drawable.ic_location,
                    message = getString(message),
                    buttonText = getString(button)
                )
            }
        }

    fun createNotificationPermissionItemDelegate(
        onRequestNotificationPermissionClicked: () -> Unit,
    ): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegate<PathogenTrendsNotificationPermissionItem, PathogenTrendsItem>(0, layoutInflater = { parent, _ -> ErrorContainer(parent.context) }) {
            val container = itemView as ErrorContainer
            container.setOnButtonClicked { onRequestNotificationPermissionClicked() }
            // No bind block: the notification row carries no data, so icon, message and button are
            // set once at creation and stay the same for every rebind.
            container.bindError(
                drawableRes = com.lanrotro.plantix.R.drawable.ic_notifications_bell,
                message = getString(R.string.pathogen_trends_notification_permission_message),
                buttonText = getString(R.string.action_allow)
            )
        }

    fun createErrorItemDelegate(onErrorButtonClicked: (FailureType) -> Unit): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegate<PathogenTrendsErrorItem, PathogenTrendsItem>(0, layoutInflater = { parent, _ -> ErrorContainer(parent.context) }) {
            val container = itemView as ErrorContainer
            container.setOnButtonClicked { onErrorButtonClicked(item.failureType) }
            // The container is refilled from the failure type on every bind, and the click above
            // hands that same failure type back to the caller.
            bind { container.bindError(item.failureType) }
        }

    fun createFieldScoutingItemDelegate(onOpenFieldScoutingClicked: () -> Unit): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegate<PathogenTrendsFieldScoutingItem, PathogenTrendsItem>(0, layoutInflater = { parent, _ -> column(parent) }) {
            // One button is added at creation; bind only toggles its badge, so a reused row bound
            // with showNewBadge false hides a badge shown earlier.
            val button = addLinkButton(itemView as ViewGroup, R.string.pathogen_trends_link_field_scouting, onOpenFieldScoutingClicked)
            bind { button.newBadge.root.isVisible = item.showNewBadge }
        }

    fun createPestScoutingItemDelegate(
        onOpenPestScoutingBollwormClicked: () -> Unit,
        onOpenPestScoutingBorerClicked: () -> Unit,
    ): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegate<PathogenTrendsPestScoutingItem, PathogenTrendsItem>(0, layoutInflater = { parent, _ -> column(parent) }) {
            // Both buttons share the row's single showNewBadge flag; bollworm is added first, so
            // it sits above borer in the column.
            val bollworm = addLinkButton(itemView as ViewGroup, R.string.pathogen_trends_pest_scouting_bollworm, onOpenPestScoutingBollwormClicked)
            val borer = addLinkButton(itemView as ViewGroup, R.string.pathogen_trends_pest_scouting_yellow_stem_borer, onOpenPestScoutingBorerClicked)
            bind {
                bollworm.newBadge.root.isVisible = item.showNewBadge
                borer.newBadge.root.isVisible = item.showNewBadge
            }
        }

    fun createTrendsHeadItemDelegate(): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegate<PathogenTrendsHeadItem, PathogenTrendsItem>(0, layoutInflater = { parent, _ -> column(parent) }) {
            // Title, empty text and progress bar are stacked in this order; only the last two
            // change on bind, and both show at once when isLoading and isEmpty are both true.
            val title = TextView(context).apply { setText(R.string.pathogen_trends_head_title); textSize = 20f }
            val empty = TextView(context).apply { setText(R.string.pathogen_trends_empty) }
            val progress = ProgressBar(context)
            listOf(title, empty, progress).forEach { (itemView as ViewGroup).addView(it) }
            bind {
                empty.isVisible = item.isEmpty
                progress.isVisible = item.isLoading
            }
        }

    fun createPathogenCropHeadItemDelegate(): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegate<PathogenTrendsCropHeadItem, PathogenTrendsItem>(0, layoutInflater = { parent, _ -> column(parent) }) {
            val cropName = TextView(context).apply { textSize = 16f }
            (itemView as ViewGroup).addView(cropName)
            // The name is set on every bind because a reused holder may have shown another crop
            // before.
            bind { cropName.setText(CropPresentation[item.crop].nameRes) }
        }

    fun createPathogensGridItemDelegate(
        onPathogenClicked: (Int, String, Crop) -> Unit,
    ): AdapterDelegate<List<PathogenTrendsItem>> =
        adapterDelegateViewBinding<PathogenTrendsPathogenItem, PathogenTrendsItem, PestScoutingPathogenItemBinding>(
            { inflater, parent -> PestScoutingPathogenItemBinding.bind(inflater.inflate(PathogenTrendsR.layout.pest_scouting_pathogen_item, parent, false)) }
        ) {
            // Reports the pathogen id, default image name and crop of the item bound at click
            // time.
            binding.root.setOnClickListener { onPathogenClicked(item.trend.pathogenId, item.trend.defaultImage, item.trend.crop) }
            bind {
                binding.pathogenName.text = item.trend.pathogenName
                binding.pathogenCrop.setText(CropPresentation[item.trend.crop].nameRes)
                // The default image name becomes an SD-sized URI; Coil's load on the same view
                // replaces any earlier request, so a recycled row ends up with this pathogen's
                // image.
                binding.pathogenImage.load(AdaptiveUrl(item.trend.defaultImage).getUri(AdaptiveSize.SD))
            }
        }
}
