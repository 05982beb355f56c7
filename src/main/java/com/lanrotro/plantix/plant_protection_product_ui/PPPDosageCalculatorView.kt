/*
 * Shows a Material card with a dosage calculator for a plant protection product: a product picker,
 * grouped instruction texts with dividers, a total amount line, an input hint and one calculator
 * button. The binding is created once inflation finishes, and click listeners then forward to the
 * public callback properties, which the host assigns. The host pushes state in through the bind,
 * clear and show methods. Several of these write the same button text, enabled flag and click
 * listener, so whichever runs last decides the button. Error and not-suitable states reuse the
 * error container inside the product search section.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageCalculatorItemBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx

class PPPDosageCalculatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Set only in onFinishInflate, so setting showProductSearch or calling any bind method before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PppDetailsDosageCalculatorItemBinding

    var showProductSearch: Boolean = false
        set(value) {
            field = value
            binding.productSearch.root.isVisible = showProductSearch
        }
    var onCalculateClicked: () -> Unit = {}
    var onHarvestInfoIconClicked: (View) -> Unit = {}
    var onProductSearchClicked: () -> Unit = {}
    var onProductCardClicked: () -> Unit = {}

    /**
     * These getters read through the binding on every access, so they share its requirement that
     * onFinishInflate has already run.
     */
    private val dosageOutputView: PPPInstructionsTextGroupView get() = binding.calculatorDosageOutput
    private val directionsView: PPPInstructionsTextGroupView get() = binding.calculatorDirections
    private val applicationFrequencyView: PPPInstructionsTextGroupView get() = binding.calculatorApplicationFrequency
    private val preHarvestView: PPPInstructionsTextGroupView get() = binding.calculatorPreHarvest
    private val errorContainer: ErrorContainer get() = binding.productSearch.errorContainer

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PppDetailsDosageCalculatorItemBinding.bind(this)
        // The clicked view is passed through to the host callback unchanged.
        binding.calculatorPreHarvest.onInfoIconClick = {
            onHarvestInfoIconClicked(it)
        }
        // The search area and the edit button both lead to the same product search callback.
        binding.productSearch.searchClickView.setOnClickListener {
            onProductSearchClicked()
        }
        binding.productSearch.editButton.setOnClickListener {
            onProductSearchClicked()
        }
        binding.productSearch.productContent.setOnClickListener {
            onProductCardClicked()
        }
        // The error container is restyled once here. Its own button is hidden because, in error
        // states, bindTreatmentState gives the calculator button the retry role.
        errorContainer.titleView.updatePadding(top = 24.dpToPx.toInt())
        errorContainer.errorButton.isVisible = false

        errorContainer.errorImage.updateLayoutParams<ViewGroup.LayoutParams> {
            width = (48.dpToPx).toInt()
            height = (48.dpToPx).toInt()
        }
    }

    fun bindProduct(productName: String, productCompany: String, productImage: Uri?) {
        // Load product image
        binding.productSearch.productImage.run {
            // Coil shows the same drawable when the Uri is null (fallback), while loading
            // (placeholder) and when loading fails (error). Every result is clipped to 8dp rounded
            // corners.
            load(productImage) {
                fallback(PRODUCT_FALLBACK_IMAGE)
                error(PRODUCT_FALLBACK_IMAGE)
                placeholder(PRODUCT_FALLBACK_IMAGE)
                val imageCornerRadius = 8.dpToPx
                transformations(RoundedCornersTransformation(imageCornerRadius))
            }
        }
        binding.productSearch.productName.text = productName
        binding.productSearch.productDescription.text = productCompany
        binding.productSearch.productName.requestLayout()
        binding.productSearch.productDescription.requestLayout()
        // Swaps the search group for the product group and makes the product card clickable;
        // clearProduct undoes all three steps.
        binding.productSearch.productGroup.isVisible = true
        binding.productSearch.searchGroup.isVisible = false
        binding.productSearch.productContent.isClickable = true
    }

    fun bindTextContent(content: PPPDosageCalculatorContent) {
        bindOutput(content.calculatorOutput)
        // The button is enabled whenever a treatment input exists, even if no output is shown yet.
        binding.calculatorButton.isEnabled = content.treatmentInput != null
    }

    fun bindOutput(presenter: CalculatorOutputPresenter?) {
        // A null presenter makes every text below null.
        val planeTextOutputList = presenter?.eachApplicationText
        val directionsText = presenter?.directionsText
        val applicationFrequencyText = presenter?.applicationFrequencyText
        val preHarvestText = presenter?.preHarvestText
        val totalAmountText = presenter?.totalAmountText
        dosageOutputView.bind(planeTextOutputList)
        directionsView.bind(directionsText)
        applicationFrequencyView.bind(applicationFrequencyText)
        preHarvestView.bind(preHarvestText)

        // Dividers are computed from visibility after the four bind calls, so those calls must run
        // first. A divider shows only if its section is visible and any later section is too.
        // Example: with dosage and pre-harvest visible and directions and frequency gone, only the
        // dosage divider appears.
        binding.calculatorDosageOutputDivider.isVisible = dosageOutputView.isVisible && (
            (applicationFrequencyView.isVisible || preHarvestView.isVisible) || directionsView.isVisible
            )
        binding.calculatorDirectionsDivider.isVisible = directionsView.isVisible && (
            applicationFrequencyView.isVisible || preHarvestView.isVisible
            )
        binding.calculatorApplicationFrequencyDivider.isVisible =
            applicationFrequencyView.isVisible && preHarvestView.isVisible
        binding.calculatorTotalAmountText.isVisible = totalAmountText != null
        binding.calculatorTotalAmountText.text = totalAmountText
        // The input hint appears only when every output section and the total line are gone,
        // meaning nothing has been calculated yet.
        binding.calculatorInputText.isVisible =
            dosageOutputView.isGone
                    && applicationFrequencyView.isGone
                    && preHarvestView.isGone
                    && directionsView.isGone
                    && binding.calculatorTotalAmountText.isGone
    }

    fun bindButton(content: PPPDosageCalculatorContent) {
        // An input without hasUserInput counts as none, which gives the calculate label. Otherwise
        // the label names what the user would change, based on the input type.
        val input = content.treatmentInput?.takeIf { it.hasUserInput }
        binding.calculatorButton.setText(
            when (input?.inputParams) {
                null -> R.string.action_calculate_dosage
                is CalculatorInputParams.AreaInput -> R.string.action_change_plot_size
                is CalculatorInputParams.WeightInput -> R.string.action_change_seeds
                is CalculatorInputParams.VolumeInput -> R.string.action_change_volume
            }
        )

        // This replaces any error listener set by bindTreatmentState, so call order decides what
        // the button does.
        binding.calculatorButton.setOnClickListener {
            onCalculateClicked()
        }
    }

    fun bindTreatmentState(state: TreatmentState?, onErrorButtonClicked: (TreatmentState) -> Unit) {
        // A null state hides only the error container; the progress, icon and button are left as
        // they were.
        if (state == null) {
            errorContainer.isVisible = false
            return
        }

        binding.loadTreatmentProgress.isVisible = state == TreatmentState.Loading
        // The calculator icon is shown only for Suitable; every other state clears it.
        if (state is TreatmentState.Suitable) {
            binding.calculatorButton.setIconResource(R.drawable.ic_calculator)
        } else {
            binding.calculatorButton.icon = null
        }

        when (state) {
            is TreatmentState.LoadError -> {
                showError(state.failureType)
                binding.calculatorInputText.isVisible = false
                binding.calculatorButton.isEnabled = true
                binding.calculatorButton.setOnClickListener {
                    onErrorButtonClicked(state)
                }
            }

            is TreatmentState.NotSuitable -> {
                showNotSuitable(state)
                binding.calculatorInputText.isVisible = false
                binding.calculatorButton.isEnabled = true
                binding.calculatorButton.setOnClickListener {
                    onErrorButtonClicked(state)
                }
            }

            TreatmentState.Loading -> {
                // While loading, the button is blank and disabled, and the input hint is shown
                // beside the progress indicator.
                binding.calculatorButton.text = null
                binding.calculatorButton.isEnabled = false
                binding.calculatorInputText.isVisible = true
                errorContainer.isVisible = false
            }

            // Suitable leaves the button text and enabled flag unchanged; those come from
            // bindButton and bindTextContent.
            TreatmentState.Suitable -> {
                binding.calculatorButton.setOnClickListener {
                    onCalculateClicked()
                }
                errorContainer.isVisible = false
            }
        }
    }

    /**
     * Leaves the calculator button and outputs untouched.
     */
    fun clearProduct() {
        binding.productSearch.productContent.isClickable = false
        errorContainer.isVisible = false
        binding.productSearch.productGroup.isVisible = false
        binding.productSearch.searchGroup.isVisible = true
    }

    /**
     * Sets the button text but not its listener; bindTreatmentState supplies the listener when it
     * routes here.
     */
    fun showNotSuitable(state: TreatmentState.NotSuitable) {
        errorContainer.bindError(
            icon = R.drawable.ic_error_sign,
            title = context.getString(R.string.dukaan_product_ppp_calculator_product_not_suitable_title),
            message = context.getString(
                R.string.dukaan_product_ppp_calculator_product_not_suitable,
                state.pathogenName
            )
        )
        errorContainer.isVisible = true
        binding.calculatorButton.setText(R.string.action_select_another_product)
    }

    /**
     * FATAL uses the cross icon and the unresolvable message, while RETRY uses the sign icon and a
     * network message. Both end with a visible container and a try-again label.
     */
    fun showError(failureType: FailureType) {
        when (failureType) {
            FailureType.FATAL -> errorContainer.bindError(
                icon = R.drawable.ic_error_cross,
                title = context.getString(R.string.error_unexpected),
                message = context.getString(R.string.error_unresolvable_for_action_message)
            )

            FailureType.RETRY -> errorContainer.bindError(
                icon = R.drawable.ic_error_sign,
                title = context.getString(R.string.error_something_went_wrong),
                message = context.getString(R.string.error_generic_network)
            )
        }

        errorContainer.isVisible = true
        binding.calculatorButton.setText(R.string.action_try_again)
    }

    /**
     * LoadError carries the failure type that showError maps to text, and NotSuitable carries the
     * pathogen name inserted into the not-suitable message.
     */
    sealed interface TreatmentState {
        data object Suitable : TreatmentState
        data object Loading : TreatmentState
        data class LoadError(val failureType: FailureType) : TreatmentState
        data class NotSuitable(val pathogenName: String) : TreatmentState
    }

    private companion object {
        /**
         * One drawable serves as the placeholder, error and fallback image for the product.
         */
        val PRODUCT_FALLBACK_IMAGE = R.drawable.ic_product_dark
    }

}
