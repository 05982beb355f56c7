/*
 * Builds the AdapterDelegates that render each kind of PPPDetailsItem in the plant protection
 * product details list, using the adapterdelegates4 view-binding DSL. Each factory method inflates
 * one layout binding, sets up listeners and fixed text once when a view holder is created, and
 * fills item-dependent views inside bind. Click lambdas read the holder's item when the click
 * happens, so listeners set at creation report whichever item is bound at that moment. Every
 * returned delegate accepts only its own item subtype from a List<PPPDetailsItem>, so the caller
 * can register them side by side in one adapter and route clicks through the passed-in callbacks.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.error_ui.databinding.ErrorContainerBinding
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationInstructionsErrorItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationInstructionsHeadItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationMethodItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCalculatorItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCropPathogenItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsDosageWarnHint
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsLoadingItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsSafetyInstructionStep
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsSafetyInstructionTitle
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsSelectCropPathogenHintItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsToxicity
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsWeatherInstructionItem
import com.lanrotro.plantix.plant_protection_product_ui.ApplicationMethodPresentation
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.ToxicityPresentation
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsApplicationInstructionsHeadItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsCropPathogenSelectionItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageCalculatorItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageWarnHintBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsInstructionsStepBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsInstructionsTextItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsLoadingItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsSafetyInstructionTitleBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsSelectCropPathogenHintItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsToxicityBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsWeatherInstructionsBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.getStringFromHtml

/**
 * Holds no state; each call returns a new delegate instance, so separate adapters never share
 * delegates.
 */
object PPPDetailsItemsDelegateFactory {
    /**
     * The loading row needs no item data, so its setup block is empty and the layout is only
     * inflated.
     */
    internal fun createLoadingItemDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsLoadingItem, PPPDetailsItem, PppDetailsLoadingItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsLoadingItemBinding.inflate(layoutInflater, parent, false)
            }
        ) { }
    }

    internal fun createCropPathogenItemDelegate(
        onSelectCrop: (PPPDetailsCropPathogenItem) -> Unit,
        onSelectPathogen: (PPPDetailsCropPathogenItem) -> Unit,
    ): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsCropPathogenItem, PPPDetailsItem, PppDetailsCropPathogenSelectionItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsCropPathogenSelectionItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Listeners are attached once per view holder rather than in bind, so rebinding a
            // recycled holder does not stack listeners; item is resolved at click time.
            binding.cropSelection.setOnClickListener {
                onSelectCrop(item)
            }
            binding.pathogenSelection.setOnClickListener {
                onSelectPathogen(item)
            }
            bind {
                // Falls back to the select-disease prompt when no pathogen is chosen.
                binding.pathogenSelection.text = item.selectedPathogen?.pathogenName
                    ?: getString(R.string.action_select_disease)

                val selectedCrop = item.selectedCrop
                // With a crop chosen, the pathogen button just follows item.isEnabled. Without one
                // it is enabled only if a pathogen is already selected, e.g. isEnabled true, no
                // crop and no pathogen gives a disabled button.
                if (selectedCrop != null) {
                    binding.cropSelection.bindCrop(selectedCrop)
                    binding.pathogenSelection.isEnabled = item.isEnabled
                } else {
                    binding.cropSelection.showSelectACrop()
                    binding.pathogenSelection.isEnabled = item.isEnabled && item.selectedPathogen != null
                }
                // The crop selector follows item.isEnabled in both branches.
                binding.cropSelection.isEnabled = item.isEnabled
            }
        }
    }

    internal fun createWeatherInstructionsItemDelegate(onWeatherSprayTimeClicked: () -> Unit): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsWeatherInstructionItem, PPPDetailsItem, PppDetailsWeatherInstructionsBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsWeatherInstructionsBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The weather hint is a fixed HTML resource, so it is set once at creation instead of
            // on every bind.
            binding.weatherInstructionsTextGroup.text =
                context.getStringFromHtml(R.string.pesticide_application_weather_hint)
            binding.sprayTimeBox.root.setOnClickListener {
                onWeatherSprayTimeClicked()
            }

            bind {
                val spanTime = item.sprayTimeSpan
                // Visibility is written on every bind so a recycled holder never keeps the
                // previous item's spray time; the box is bound only when a span exists.
                binding.sprayTimeGroup.isVisible = spanTime != null
                if (spanTime != null) {
                    binding.sprayTimeBox.root.bindSprayTime(spanTime)
                }
            }
        }
    }

    internal fun createApplicationMethodItemDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        // The explicit on predicate repeats the subtype check the DSL performs by default.
        return adapterDelegateViewBinding<PPPDetailsApplicationMethodItem, PPPDetailsItem, PppDetailsInstructionsTextItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsInstructionsTextItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PPPDetailsApplicationMethodItem }
        ) {
            // The section title does not depend on the item, so it is set once per holder.
            binding.root.title = getString(R.string.plant_protection_product_application_method)
            bind {
                // ApplicationMethodPresentation turns the item's method into a string resource and
                // an icon resource, both applied on each bind.
                val presenter = ApplicationMethodPresentation.get(item.applicationMethod)
                binding.root.text = getString(presenter.nameRes)
                binding.root.iconRes = presenter.iconRes
            }
        }
    }

    internal fun createCalculatorItemDelegate(
        onOpenCalculatorClicked: (PPPDosageCalculatorContent.TreatmentInput) -> Unit,
        onPreHarvestInfoIconClicked: (View) -> Unit,
    ): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsCalculatorItem, PPPDetailsItem, PppDetailsDosageCalculatorItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsDosageCalculatorItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Info icon clicks are forwarded with the tapped View, so the caller can anchor UI to
            // it.
            binding.root.onHarvestInfoIconClicked = onPreHarvestInfoIconClicked
            // Calculate clicks are dropped when the current content has no treatmentInput;
            // otherwise that input is handed to the callback.
            binding.root.onCalculateClicked = {
                item.content.treatmentInput?.let(onOpenCalculatorClicked)
            }
            // The first payload is read as a collection of change flags; any other type casts to
            // null and counts as a full bind. For payloads [[1]] only the button is rebound, while
            // an empty list rebinds both text and button.
            bind { changePayload ->
                val payloads = changePayload.getOrNull(0) as? Collection<*>
                // Text is rebound on a full bind or when the payload flags a text change (0).
                if (payloads.isNullOrEmpty() || payloads.contains(0)) {
                    binding.root.bindTextContent(item.content)
                }
                // The button is rebound on every bind, whatever the payload says.
                binding.root.bindButton(item.content)
            }
        }
    }

    /**
     * The explicit on predicate again matches only PPPDetailsSafetyInstructionStep items.
     */
    internal fun createSafetyInstructionsStepDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsSafetyInstructionStep, PPPDetailsItem, PppDetailsInstructionsStepBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsInstructionsStepBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PPPDetailsSafetyInstructionStep }
        ) {
            bind {
                // Description and pictogram both come from resource ids carried by the step.
                binding.text.setText(getString(item.step.descriptionRes))
                binding.image.setImageResource(item.step.pictogramRes)
            }
        }
    }

    /**
     * Shows the active ingredient with its toxicity level and symbol.
     */
    internal fun createSafetyToxicityDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsToxicity, PPPDetailsItem, PppDetailsToxicityBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsToxicityBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PPPDetailsToxicity }
        ) {
            bind {
                binding.productName.text = item.activeIngredient
                // ToxicityPresentation maps the toxicity value to the label and icon resources
                // shown beside the ingredient.
                val presenter = ToxicityPresentation.get(item.toxicity)
                binding.toxicLevel.setText(getString(presenter.nameRes))
                binding.symbol.setImageResource(presenter.iconRes)
            }
        }
    }

    /**
     * Static hint layout with no item data, hence the empty setup block.
     */
    internal fun createSelectCropPathogenHintItemDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsSelectCropPathogenHintItem, PPPDetailsItem, PppDetailsSelectCropPathogenHintItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsSelectCropPathogenHintItemBinding.inflate(layoutInflater, parent, false)
            }
        ) { }
    }

    /**
     * Static title layout; nothing from the item is bound.
     */
    internal fun createSafetyInstructionsTitleDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsSafetyInstructionTitle, PPPDetailsItem, PppDetailsSafetyInstructionTitleBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsSafetyInstructionTitleBinding.inflate(layoutInflater, parent, false)
            }
        ) { }
    }

    /**
     * Static warning layout; nothing from the item is bound.
     */
    internal fun createDosageWarnHintDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsDosageWarnHint, PPPDetailsItem, PppDetailsDosageWarnHintBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsDosageWarnHintBinding.inflate(layoutInflater, parent, false)
            }
        ) { }
    }

    /**
     * Static heading for the application instructions; nothing from the item is bound.
     */
    internal fun createApplicationInstructionsHeadItemDelegate(): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsApplicationInstructionsHeadItem, PPPDetailsItem, PppDetailsApplicationInstructionsHeadItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PppDetailsApplicationInstructionsHeadItemBinding.inflate(layoutInflater, parent, false)
            }
        ) { }
    }

    /**
     * Renders the error state for the application instructions block with a retry action.
     */
    internal fun createApplicationInstructionsErrorItemDelegate(onRetryLoadButtonClicked: () -> Unit): AdapterDelegate<List<PPPDetailsItem>> {
        return adapterDelegateViewBinding<PPPDetailsApplicationInstructionsErrorItem, PPPDetailsItem, ErrorContainerBinding>(
            viewBinding = { layoutInflater, parent ->
                ErrorContainerBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The retry callback is attached once per holder and ignores which error item is
            // bound.
            binding.root.setOnButtonClicked { onRetryLoadButtonClicked() }
            // Padding is converted from dp to pixels and truncated by toInt, so 16dp on a 2.625
            // density screen becomes 42px rather than 42.0.
            binding.root.updatePadding(top = 16.dpToPx.toInt(), bottom = 24.dpToPx.toInt())
            bind {
                // The error view chooses its content from the failure type carried by the item.
                binding.root.bindError(item.failureType)
                // A FATAL failure hides the retry button; every other failure type shows it.
                binding.root.errorButton.isVisible = item.failureType != FailureType.FATAL
            }
        }
    }
}
