/*
 * Shows one group of feature buttons in a RecyclerView, laid out as two rows of two, and reports
 * each click as the HomeFeature stored in the tapped button's tag. update replaces the single held
 * item through a DiffUtil diff, and onBindViewHolder hands that item to the ViewHolder. The
 * ViewHolder shows, hides and styles each row according to which features the item lists, then
 * sets the badge counts. The ViewHolder's init has to tag every button before any bind or click,
 * because both lookups between features and buttons read those tags.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.home.databinding.HomeFeatureButtonGroupBinding
import com.lanrotro.plantix.home.model.HomeFeatureButtonsItem
import com.lanrotro.plantix.home.ui.HomeFeature
import com.lanrotro.plantix.home.ui.HomeFeatureButton
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Called from the holder's shared click listener with the feature taken from the tapped button's
 * tag.
 */
class HomeFeatureButtonsAdapter(val onFeatureButtonClicked: (HomeFeature) -> Unit) :
    RecyclerView.Adapter<HomeFeatureButtonsAdapter.ViewHolder>() {

    /**
     * Empty until the first update, so getItemCount is zero; after that it always holds exactly
     * one item.
     */
    private val items: MutableList<HomeFeatureButtonsItem> = ArrayList()

    fun update(item: HomeFeatureButtonsItem) {
        // The diff is computed while items still holds the old list, then items is swapped before
        // dispatchUpdatesTo, so the notifications the RecyclerView acts on already see the new
        // data.
        DiffUtil.calculateDiff(SimpleDiffCallback.Default(items, listOf(item))).apply {
            items.clear()
            items.add(item)
            dispatchUpdatesTo(this@HomeFeatureButtonsAdapter)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(HomeFeatureButtonGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    inner class ViewHolder(private val binding: HomeFeatureButtonGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each pair is one visual row; bindButtonRow treats the first element of the pair as
         * button1 and the second as button2.
         */
        private val buttonRows = listOf(
            binding.buttonFertilizer to binding.buttonPests,
            binding.buttonAdvisory to binding.buttonPathogenTrends
        )
        /**
         * One listener serves all buttons; it reads the feature from the clicked view's tag and
         * throws if that tag is not a HomeFeature.
         */
        private val onFeatureButtonClick = View.OnClickListener {
            onFeatureButtonClicked(getFeatureFromButton(it as HomeFeatureButton))
        }

        init {
            with(binding) {
                buttonFertilizer.tag = HomeFeature.FERTILIZER_CALCULATOR
                buttonPests.tag = HomeFeature.PATHOGENS
                buttonAdvisory.tag = HomeFeature.ADVISORY
                buttonPathogenTrends.tag = HomeFeature.PATHOGEN_TRENDS
            }
            // Only direct children of the root that are HomeFeatureButton get the listener; a
            // button nested deeper would receive none.
            binding.root.children.filterIsInstance<HomeFeatureButton>().forEach {
                it.setOnClickListener(onFeatureButtonClick)
            }
        }

        /**
         * Rows are laid out first, then badges are set; getButtonFromFeature throws for a listed
         * feature that none of the four tagged buttons carries.
         */
        fun bind(item: HomeFeatureButtonsItem) {
            // Button row layout
            buttonRows.forEach { buttonRow ->
                bindButtonRow(item.features.map { it.feature }, buttonRow)
            }
            // Badge counts are updated on every bind.
            item.features.forEach { badgeCountFeature ->
                getButtonFromFeature(badgeCountFeature.feature).setBadgeCount(badgeCountFeature.badgeCount)
            }
        }

        private fun bindButtonRow(
            features: List<HomeFeature>,
            buttonRow: Pair<HomeFeatureButton, HomeFeatureButton>
        ) {
            val (button1, button2) = buttonRow
            val feature1 = getFeatureFromButton(button1)
            val feature2 = getFeatureFromButton(button2)
            // Branch order matters because the both-present case must be checked first; e.g.
            // features [FERTILIZER_CALCULATOR, ADVISORY] leaves fertilizer and advisory visible in
            // SINGLE_LINE style while pests and pathogen trends are gone.
            when {
                // Both buttons in row are visible.
                features.containsAll(listOf(feature1, feature2)) -> {
                    button1.isVisible = true
                    button2.isVisible = true
                    // Two visible buttons share one row, so both switch to the two-line style
                    // together.
                    val buttonStyle = HomeFeatureButton.FeatureButtonStyle.TWO_LINE
                    button1.applyButtonStyle(buttonStyle)
                    button2.applyButtonStyle(buttonStyle)
                }

                // Only button1 is visible.
                features.contains(feature1) -> {
                    button1.isVisible = true
                    button2.isGone = true
                    button1.applyButtonStyle(HomeFeatureButton.FeatureButtonStyle.SINGLE_LINE)
                }

                // Only button2 is visible.
                features.contains(feature2) -> {
                    button1.isGone = true
                    button2.isVisible = true
                    button2.applyButtonStyle(HomeFeatureButton.FeatureButtonStyle.SINGLE_LINE)
                }

                else -> {
                    button1.isGone = true
                    button2.isGone = true
                }
            }
        }

        /**
         * findViewWithTag matches tags with equals across the root's hierarchy, so each feature
         * must tag exactly one button for the lookup to be unambiguous.
         */
        private fun getButtonFromFeature(feature: HomeFeature): HomeFeatureButton {
            return binding.root.findViewWithTag(feature)
                ?: throw IllegalArgumentException("No ${HomeFeatureButton::class.simpleName} found for $feature.")

        }

        /**
         * Throws when the tag is unset or holds something other than a HomeFeature, for example
         * before init has run.
         */
        private fun getFeatureFromButton(button: HomeFeatureButton): HomeFeature {
            return button.tag as? HomeFeature
                ?: throw IllegalArgumentException("${HomeFeatureButton::class.simpleName} has no ${HomeFeature::class.simpleName} set.")
        }
    }
}
