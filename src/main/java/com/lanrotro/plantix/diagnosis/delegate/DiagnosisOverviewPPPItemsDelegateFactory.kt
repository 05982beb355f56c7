/*
 * Builds the adapter delegates that draw the plant protection product rows of a diagnosis overview
 * list, with one delegate for each item model. Each delegate joins an inflate lambda, a runtime
 * type check on the list entry and a holder block. The outer part of that block runs once for each
 * created view holder and sets fixed text and listeners. The nested bind runs on every bind with
 * the current item, so anything that depends on the item must be set there. View clicks are
 * forwarded to callbacks that the caller passes into the factory methods.
 */
package com.lanrotro.plantix.diagnosis.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewPppCalculatorHeadItemBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPApplicationInstructionsHeadItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPApplicationMethodItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPCalculatorItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPDosageWarnHintItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPWeatherInstructionItem
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.dukaan_ui.ProductDialogSearchItem
import com.lanrotro.plantix.plant_protection_product_ui.ApplicationMethodPresentation
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorView
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageCalculatorItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageWarnHintBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsInstructionsTextItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsWeatherInstructionsBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.getStringFromHtml

/**
 * Stateless singleton; the inflate and holder lambdas are stored as vals, so every delegate built
 * from one of them reuses the same function instance.
 */
object DiagnosisOverviewPPPItemsDelegateFactory {

    /**
     * The adapter attaches the returned view itself, so inflating with attachToParent false keeps
     * the view from being added to the parent twice.
     */
    private val inflateApplicationInstructionsHeadBinding: (LayoutInflater, ViewGroup) -> DiagnosisOverviewPppCalculatorHeadItemBinding =
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            DiagnosisOverviewPppCalculatorHeadItemBinding.inflate(layoutInflater, parent, false)
        }

    /**
     * The header title is the same for every item and is set once per holder; only the step label
     * depends on the bound item.
     */
    private val bindApplicationInstructionsHeadHolder: AdapterDelegateViewBindingViewHolder<DiagnosisOverviewPPPApplicationInstructionsHeadItem, DiagnosisOverviewPppCalculatorHeadItemBinding>.() -> Unit =
        {
            binding.stepHead.stepHeadTitle.setText(R.string.pesticide_application_instruction_header)
            bind {
                // A step number of 3, for example, is shown as the label "3".
                binding.stepHead.stepHeadLabel.text = item.stepNumber.toString()
            }
        }

    internal fun createApplicationInstructionsHeadItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        // The type arguments are the handled item type, the list's common base type and the
        // binding; the lambda claims a list entry only when its runtime type matches.
        return adapterDelegateViewBinding<DiagnosisOverviewPPPApplicationInstructionsHeadItem, DiagnosisOverviewItem, DiagnosisOverviewPppCalculatorHeadItemBinding>(
            inflateApplicationInstructionsHeadBinding,
            { item, _, _ -> item is DiagnosisOverviewPPPApplicationInstructionsHeadItem },
            block = bindApplicationInstructionsHeadHolder
        )
    }

    private val inflateWeatherInstructionsBinding: (LayoutInflater, ViewGroup) -> PppDetailsWeatherInstructionsBinding =
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            PppDetailsWeatherInstructionsBinding.inflate(layoutInflater, parent, false)
        }

    private val inflateApplicationMethodBinding: (LayoutInflater, ViewGroup) -> PppDetailsInstructionsTextItemBinding =
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            PppDetailsInstructionsTextItemBinding.inflate(layoutInflater, parent, false)
        }

    private val bindApplicationMethodHolder: AdapterDelegateViewBindingViewHolder<DiagnosisOverviewPPPApplicationMethodItem, PppDetailsInstructionsTextItemBinding>.() -> Unit =
        {
            binding.root.title = getString(R.string.plant_protection_product_application_method)
            bind {
                // The presentation maps the item's application method to a name resource and an
                // icon resource.
                val applicationMethodPresenter =
                    ApplicationMethodPresentation.get(item.applicationMethod)
                // Both text and icon are reassigned on every bind, so a recycled holder never
                // keeps the previous item's method.
                binding.root.text = getString(applicationMethodPresenter.nameRes)
                binding.root.iconRes = applicationMethodPresenter.iconRes
            }
        }

    internal fun createApplicationMethodItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewPPPApplicationMethodItem, DiagnosisOverviewItem, PppDetailsInstructionsTextItemBinding>(
            inflateApplicationMethodBinding,
            { item, _, _ -> item is DiagnosisOverviewPPPApplicationMethodItem },
            block = bindApplicationMethodHolder
        )
    }

    private val inflateCalculatorBinding: (LayoutInflater, ViewGroup) -> PppDetailsDosageCalculatorItemBinding =
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            PppDetailsDosageCalculatorItemBinding.inflate(layoutInflater, parent, false)
        }

    /**
     * The listeners set outside bind read item when the click happens, so they act on whichever
     * item the holder currently shows.
     */
    internal fun createCalculatorItemDelegate(
        onOpenCalculatorClicked: (PPPDosageCalculatorContent.TreatmentInput) -> Unit,
        onProductSearchClicked: () -> Unit,
        onRetryLoadTreatmentClicked: () -> Unit,
        onProductCardClicked: (
            productItem: ProductDialogSearchItem,
            crop: Crop,
            cropDiseaseId: Int
        ) -> Unit,
        onPreHarvestInfoIconClicked: (View) -> Unit,
    ) = adapterDelegateViewBinding<DiagnosisOverviewPPPCalculatorItem, DiagnosisOverviewItem, PppDetailsDosageCalculatorItemBinding>(
        inflateCalculatorBinding,
        { item, _, _ -> item is DiagnosisOverviewPPPCalculatorItem },
        block = {
            binding.root.onProductSearchClicked = onProductSearchClicked
            binding.root.showProductSearch = true
            binding.root.onHarvestInfoIconClicked = onPreHarvestInfoIconClicked
            binding.root.onCalculateClicked = {
                val treatmentInput = item.content.treatmentInput
                if (treatmentInput != null) {
                    // The calculator opens only when the content carries a treatment input;
                    // without one the click does nothing.
                    onOpenCalculatorClicked.invoke(treatmentInput)
                }
            }
            bind { payloads ->
                // Text content is rebound without a payload, with an empty one, or when the payload contains 0.
                val isRequestNestedBinding = payloads.getOrNull(0).let { payload ->
                    payload !is Collection<*> || payload.isEmpty() || payload.contains(0)
                }
                // An empty payload list gives null from getOrNull(0), which is not a Collection,
                // so the text is rebound. The payload listOf(1) skips the text rebind, while
                // listOf(0, 1) rebinds it.
                if (isRequestNestedBinding) {
                    binding.root.bindTextContent(item.content)
                }
                // The button state is rebound on every bind, whatever the payload.
                binding.root.bindButton(item.content)

                // The product card part runs only when the item has a product; otherwise the else
                // branch clears it.
                val productItem = item.dukaanProduct
                if (productItem != null) {
                    // The click lambda is replaced on each bind so that it captures this item's
                    // product, crop and pathogen id.
                    binding.root.onProductCardClicked = {
                        onProductCardClicked.invoke(productItem, item.crop, item.pathogenId)
                    }
                    binding.root.bindProduct(
                        productName = productItem.productName,
                        productCompany = productItem.productCompany,
                        productImage = productItem.productImage,
                    )
                    // bindTreatmentState passes back the state behind a button click, and the when
                    // below sends each state to a different action.
                    binding.root.bindTreatmentState(item.treatmentState) { treatmentState ->
                        when(treatmentState) {
                            PPPDosageCalculatorView.TreatmentState.Suitable -> {
                                // error() throws IllegalStateException, so a click that reports
                                // Suitable or Loading ends with an exception instead of being
                                // ignored.
                                error("Button click not expected in state $treatmentState.")
                            }
                            PPPDosageCalculatorView.TreatmentState.Loading -> {
                                error("Button click not expected in state $treatmentState.")
                            }
                            is PPPDosageCalculatorView.TreatmentState.LoadError -> {
                                // A failed treatment load gives the user a retry through the
                                // caller's callback.
                                onRetryLoadTreatmentClicked.invoke()
                            }
                            is PPPDosageCalculatorView.TreatmentState.NotSuitable -> {
                                // A product that is not suitable sends the user to the same
                                // product search as the search button.
                                onProductSearchClicked.invoke()
                            }
                        }
                    }
                } else {
                    // Clearing the product is needed because a recycled holder may still show the
                    // product of an earlier item.
                    binding.root.clearProduct()
                }
            }
        }
    )

    private val inflateDosageWarnHintBinding: (LayoutInflater, ViewGroup) -> PppDetailsDosageWarnHintBinding =
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            PppDetailsDosageWarnHintBinding.inflate(layoutInflater, parent, false)
        }

    /**
     * No-op block, because the warning layout has no item-dependent content.
     */
    private val bindDosageWarnHintHolder: AdapterDelegateViewBindingViewHolder<DiagnosisOverviewPPPDosageWarnHintItem, PppDetailsDosageWarnHintBinding>.() -> Unit =
        {
            // Static content, nothing to bind.
        }

    internal fun createDosageWarnHintDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewPPPDosageWarnHintItem, DiagnosisOverviewItem, PppDetailsDosageWarnHintBinding>(
            inflateDosageWarnHintBinding,
            { item, _, _ -> item is DiagnosisOverviewPPPDosageWarnHintItem },
            block = bindDosageWarnHintHolder
        )
    }

    internal fun createWeatherInstructionsItemDelegate(
        onWeatherSprayTimeClicked: () -> Unit
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        // The HTML weather hint and the spray time click listener do not depend on the item, so
        // they are set once per holder.
        return adapterDelegateViewBinding<DiagnosisOverviewPPPWeatherInstructionItem, DiagnosisOverviewItem, PppDetailsWeatherInstructionsBinding>(
            inflateWeatherInstructionsBinding,
            { item, _, _ -> item is DiagnosisOverviewPPPWeatherInstructionItem },
            block = {
                binding.weatherInstructionsTextGroup.text =
                    getStringFromHtml(context, R.string.pesticide_application_weather_hint)
                binding.sprayTimeBox.root.setOnClickListener {
                    onWeatherSprayTimeClicked.invoke()
                }
                bind {
                    val sprayTimeSpan = item.sprayTimeSpan
                    // The group is hidden when the item has no spray time span. Setting visibility
                    // on every bind stops a recycled holder from showing an earlier span.
                    binding.sprayTimeGroup.isVisible = sprayTimeSpan != null
                    if (sprayTimeSpan != null) {
                        // bindSprayTime is called only with a non-null span; when the span is null
                        // the box stays hidden and is not updated.
                        binding.sprayTimeBox.root.bindSprayTime(sprayTimeSpan)
                    }
                }
            },
        )
    }
}
