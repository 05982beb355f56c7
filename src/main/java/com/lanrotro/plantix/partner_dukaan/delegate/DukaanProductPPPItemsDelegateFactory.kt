/*
 * Builds the RecyclerView adapter delegates that draw each kind of plant-protection-product detail
 * row in a list typed as List<DukaanProductItem>. Each method uses the adapterDelegates4
 * view-binding DSL, and each delegate handles only its own item subclass. The block body runs once
 * for each created view holder: it inflates the layout, sets fixed text and padding, and wires the
 * click callbacks the caller passes in. The bind lambda runs on every bind and pushes the current
 * item's data into the views. Listeners that read `item` get the item bound at click time, not the
 * one present when the holder was created.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.error_ui.databinding.ErrorContainerBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPActiveIngredientsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationInstructionsErrorItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationInstructionsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationMethodItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPCalculatorItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPCropPathogenItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPDosageWarnHintItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPLoadingItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSafetyInstructionStep
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSafetyInstructionsButton
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSafetyInstructionsTitle
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSelectCropPathogenHintItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPToxicity
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPWeatherInstructionItem
import com.lanrotro.plantix.plant_protection_product_ui.ApplicationMethodPresentation
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.ToxicityPresentation
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsActiveIngredientsBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsApplicationInstructionsHeadItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsCropPathogenSelectionItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageCalculatorItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageWarnHintBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsInstructionsStepBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsInstructionsTextItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsLoadingItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsSafetyInstructionMoreButtonBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsSafetyInstructionTitleBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsSelectCropPathogenHintItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsToxicityBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsWeatherInstructionsBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.getStringFromHtml

/**
 * A stateless singleton. Every call returns a new delegate instance, and no view state is shared
 * between delegates.
 */
object DukaanProductPPPItemsDelegateFactory {

    /**
     * Shows a failed load of the application instructions as an error container. Padding and the
     * retry listener are set once for each holder, because they don't depend on the bound item.
     */
    internal fun createApplicationInstructionsErrorItemDelegate(
        onRetryLoadButtonClicked: () -> Unit
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPApplicationInstructionsErrorItem, DukaanProductItem, ErrorContainerBinding>(
        { layoutInflater, parent -> ErrorContainerBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The retry callback takes no item, so it fires the same way whichever error item the
        // holder is showing.
        binding.root.setOnButtonClicked {
            onRetryLoadButtonClicked()
        }
        // The dp values are converted to pixels and truncated by toInt, so 16 dp at a density of
        // 2.625 becomes 42 px.
        binding.root.updatePadding(
            top = 16.dpToPx.toInt(),
            bottom = 24.dpToPx.toInt()
        )
        bind {
            binding.root.bindError(item.failureType)
            // The retry button is hidden only for FATAL and shown for every other failure type. It
            // is reassigned on each bind, so a recycled holder never keeps the visibility of an
            // earlier item.
            binding.root.errorButton.isVisible = item.failureType != FailureType.FATAL
        }
    }

    /**
     * Renders the dosage calculator row. It supports partial rebinds through payloads, so the text
     * can stay untouched while only the button updates.
     */
    internal fun createCalculatorItemDelegate(
        onOpenCalculatorClicked: (content: PPPDosageCalculatorContent.TreatmentInput) -> Unit,
        onPreHarvestInfoIconClicked: (View) -> Unit
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPCalculatorItem, DukaanProductItem, PppDetailsDosageCalculatorItemBinding>(
        { layoutInflater, parent -> PppDetailsDosageCalculatorItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        binding.root.onHarvestInfoIconClicked = onPreHarvestInfoIconClicked
        // Reads treatmentInput when the click happens. If the current content has none, the click
        // does nothing and onOpenCalculatorClicked is not called.
        binding.root.onCalculateClicked = {
            item.content.treatmentInput?.let { treatmentInput ->
                onOpenCalculatorClicked(treatmentInput)
            }
        }
        // Only the first payload element is checked, and it must be a Collection. For example,
        // listOf(setOf(1)) skips the text and rebinds only the button. An empty payload list, or a
        // first element that is not a Collection, counts as a full bind.
        bind { changePayload ->
            val payloads = changePayload.getOrNull(0) as? Collection<*>
            // Text content is rebound on a full bind or when the payload contains 0.
            if (!payloads.isNullOrEmpty()) {
                if (payloads.contains(0)) {
                    binding.root.bindTextContent(item.content)
                }
            } else {
                binding.root.bindTextContent(item.content)
            }
            // The button is rebound on every bind, whatever the payload says.
            binding.root.bindButton(item.content)
        }
    }

    /**
     * A static header. The layout needs no item data, so no bind block is given.
     */
    internal fun createApplicationInstructionsHeadItemDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPApplicationInstructionsHeadItem, DukaanProductItem, PppDetailsApplicationInstructionsHeadItemBinding>(
        { layoutInflater, parent -> PppDetailsApplicationInstructionsHeadItemBinding.inflate(layoutInflater, parent, false) }
    ) {
    }

    /**
     * Shows the item's application method as a titled text row with an icon.
     */
    internal fun createApplicationMethodItemDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPApplicationMethodItem, DukaanProductItem, PppDetailsInstructionsTextItemBinding>(
        { layoutInflater, parent -> PppDetailsInstructionsTextItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The title is the same for every item of this type, so it is set once for each holder
        // instead of on each bind.
        binding.root.title = getString(R.string.plant_protection_product_application_method)
        bind {
            // ApplicationMethodPresentation maps the method to a name string resource and an icon
            // resource.
            val presenter = ApplicationMethodPresentation.get(item.applicationMethod)
            binding.root.text = getString(presenter.nameRes)
            binding.root.iconRes = presenter.iconRes
        }
    }

    internal fun createWeatherInstructionsItemDelegate(
        onWeatherSprayTimeClicked: () -> Unit
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPWeatherInstructionItem, DukaanProductItem, PppDetailsWeatherInstructionsBinding>(
        { layoutInflater, parent -> PppDetailsWeatherInstructionsBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The HTML hint is parsed once for each holder, because its text does not depend on the
        // item.
        binding.weatherInstructionsTextGroup.text = context.getStringFromHtml(R.string.pesticide_application_weather_hint)
        // The click reports no item or time span. The caller has to work out what to show from its
        // own state.
        binding.sprayTimeBox.root.setOnClickListener {
            onWeatherSprayTimeClicked()
        }
        bind {
            val sprayTimeSpan = item.sprayTimeSpan
            // The spray time group is hidden when the item has no sprayTimeSpan. It is set on
            // every bind, so a recycled holder does not keep an old time window on screen.
            binding.sprayTimeGroup.isVisible = sprayTimeSpan != null
            sprayTimeSpan?.let { window ->
                binding.sprayTimeBox.root.bindSprayTime(window)
            }
        }
    }

    /**
     * Shows one row per active ingredient: its name as given, plus the toxicity level's label and
     * symbol from ToxicityPresentation.
     */
    internal fun createToxicityDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPToxicity, DukaanProductItem, PppDetailsToxicityBinding>(
        { layoutInflater, parent -> PppDetailsToxicityBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.productName.text = item.activeIngredient
            val presenter = ToxicityPresentation.get(item.toxicity)
            binding.toxicLevel.text = getString(presenter.nameRes)
            binding.symbol.setImageResource(presenter.iconRes)
        }
    }

    internal fun createActiveIngredientsHeadDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPActiveIngredientsHeadItem, DukaanProductItem, PppDetailsActiveIngredientsBinding>(
        { layoutInflater, parent -> PppDetailsActiveIngredientsBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.activeIngredientsText.text = item.activeIngredients
        }
    }

    internal fun createSafetyInstructionsTitleDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPSafetyInstructionsTitle, DukaanProductItem, PppDetailsSafetyInstructionTitleBinding>(
        { layoutInflater, parent -> PppDetailsSafetyInstructionTitleBinding.inflate(layoutInflater, parent, false) }
    ) {
    }

    /**
     * A show more / show less toggle for the safety instructions list.
     */
    internal fun createSafetyInstructionsButtonDelegate(
        onToggleSafetyInstructions: () -> Unit
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPSafetyInstructionsButton, DukaanProductItem, PppDetailsSafetyInstructionMoreButtonBinding>(
        { layoutInflater, parent -> PppDetailsSafetyInstructionMoreButtonBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The button is forced visible once when the holder is created, whatever the layout's
        // default is.
        binding.showMoreButton.isVisible = true
        binding.showMoreButton.setOnClickListener {
            onToggleSafetyInstructions()
        }
        bind {
            // The label comes only from item.isShowingMore, and the click just reports the toggle.
            // The caller must submit a new item with the flag flipped before the label changes.
            binding.showMoreButton.setText(if (item.isShowingMore) {
                R.string.action_show_less
            } else {
                R.string.action_show_more
            })
        }
    }

    /**
     * Each safety step shows a description string and a pictogram, both given as resource ids on
     * the step.
     */
    internal fun createSafetyInstructionsStepDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPSafetyInstructionStep, DukaanProductItem, PppDetailsInstructionsStepBinding>(
        { layoutInflater, parent -> PppDetailsInstructionsStepBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.text.text = getString(item.step.descriptionRes)
            binding.image.setImageResource(item.step.pictogramRes)
        }
    }

    /**
     * Lets the user pick a crop and then a pathogen. The caller handles the actual choice through
     * the two callbacks.
     */
    internal fun createCropPathogenItemDelegate(
        onSelectCrop: (DukaanProductPPPCropPathogenItem) -> Unit,
        onSelectPathogen: (DukaanProductPPPCropPathogenItem) -> Unit
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPCropPathogenItem, DukaanProductItem, PppDetailsCropPathogenSelectionItemBinding>(
        { layoutInflater, parent -> PppDetailsCropPathogenSelectionItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        // Both listeners pass the item bound at click time, so the caller gets the current
        // selection state.
        binding.cropSelection.setOnClickListener {
            onSelectCrop(item)
        }
        binding.pathogenSelection.setOnClickListener {
            onSelectPathogen(item)
        }
        bind {
            // If no pathogen is selected, the "select disease" prompt string is shown instead of a
            // name.
            binding.pathogenSelection.text = item.selectedPathogen?.pathogenName ?: getString(R.string.action_select_disease)
            if (item.selectedCrop != null) {
                binding.cropSelection.bindCrop(item.selectedCrop!!)
                binding.pathogenSelection.isEnabled = item.isEnabled
            } else {
                binding.cropSelection.showSelectACrop()
                // With no crop selected, the pathogen picker is enabled only when the item is
                // enabled and a pathogen is already chosen. For example, isEnabled true with no
                // crop and no pathogen leaves it disabled.
                binding.pathogenSelection.isEnabled = item.isEnabled && item.selectedPathogen != null
            }
            // The crop picker depends only on isEnabled, so it stays usable even when nothing is
            // selected yet.
            binding.cropSelection.isEnabled = item.isEnabled
        }
    }

    /**
     * A loading placeholder row with static content and no bind step.
     */
    internal fun createLoadingItemDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPLoadingItem, DukaanProductItem, PppDetailsLoadingItemBinding>(
        { layoutInflater, parent -> PppDetailsLoadingItemBinding.inflate(layoutInflater, parent, false) }
    ) {
    }

    /**
     * A static hint row, shown as inflated with no per-item binding.
     */
    internal fun createSelectCropPathogenHintItemDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPSelectCropPathogenHintItem, DukaanProductItem, PppDetailsSelectCropPathogenHintItemBinding>(
        { layoutInflater, parent -> PppDetailsSelectCropPathogenHintItemBinding.inflate(layoutInflater, parent, false) }
    ) {
    }

    /**
     * A static dosage warning row. Its text comes only from the layout.
     */
    internal fun createDosageWarnHintDelegate(
    ): AdapterDelegate<List<DukaanProductItem>> = adapterDelegateViewBinding<DukaanProductPPPDosageWarnHintItem, DukaanProductItem, PppDetailsDosageWarnHintBinding>(
        { layoutInflater, parent -> PppDetailsDosageWarnHintBinding.inflate(layoutInflater, parent, false) }
    ) {
    }
}
