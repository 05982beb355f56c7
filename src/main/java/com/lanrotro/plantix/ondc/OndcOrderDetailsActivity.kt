/*
 * Shows the details of one order. It observes viewModel.uiState and switches between a loading
 * spinner, a lazily inflated error view and the filled content. On Success it binds the product,
 * order status, price and address sections before showing the content, so the content appears
 * already filled. The delivery rating card opens the feedback screen through a result launcher,
 * and an OK result asks the view model to refresh the card. The back button, the toolbar's up
 * arrow and fatal errors all leave through navigateBack, which plays the exit transition.
 */
package com.lanrotro.plantix.ondc

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.usecase.issue.IsIssueCreationEnabledUseCase
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.databinding.ActivityOndcOrderDetailsBinding
import com.lanrotro.plantix.ondc.ui.OndcOrderFulfillmentStatusPresentation
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState
import com.lanrotro.plantix.ondc.ui.OndcUiAddressData
import com.lanrotro.plantix.ondc_ui.OndcCategoryPresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcOrderDetailsActivity : Hilt_OndcOrderDetailsActivity() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes and its
     * uiState is observed again after recreation.
     */
    val viewModel: OndcOrderDetailsViewModel by viewModels()
    /**
     * Must be assigned in onCreate, because activity result launchers have to be registered before
     * the activity reaches STARTED; using it before then throws an uninitialized-property
     * exception.
     */
    private lateinit var deliveryFeedbackContract: ActivityResultLauncher<Intent>
    private lateinit var binding: ActivityOndcOrderDetailsBinding

    @Inject
    lateinit var navigation: OndcNavigation

    @Inject
    lateinit var isIssueCreationEnabled: IsIssueCreationEnabledUseCase

    /**
     * Stays null until the first failure, so loading and content states can hide it with a safe
     * call without inflating the stub.
     */
    private var errorContainer: ErrorContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // System back is sent through navigateBack so it finishes with the same exit transition as
        // the toolbar's up arrow.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        deliveryFeedbackContract =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // Only an OK result triggers the refresh; a cancelled feedback screen leaves
                    // the rating card as it was.
                    viewModel.updateDeliveryRatingCard()
                }
            }

        binding = ActivityOndcOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The title stays hidden until data arrives; bindProductUi turns it back on with the order
        // id in it.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        viewModel.uiState.observe(this) { state ->
            when (state) {
                is Failure -> showError(state.failureType)
                is Loading -> showLoading()
                is Success -> {
                    // Each Success emission rebinds every section in full, so a later emission
                    // (for example after a rating refresh) replaces all text, visibility and click
                    // listeners.
                    bindProductUi(state.data)
                    bindOrderStatus(state.data)
                    bindPriceDetails(state.data.orderPriceDetails)
                    bindAddress(state.data.deliveryAddress)
                    showContent()
                }
            }
        }
    }

    fun bindProductUi(state: OndcOrderDetailsUiState) {
        binding.soldByLayout.sellerName.text = state.providerName
        bindOrderedProduct(state)
        binding.orderPlacedText.text = getStringFromHtml(
            R.string.ondc_order_placed_date_wildcard,
            DateHelper.getFormattedAbsoluteDate(
                timestamp = state.orderDate.time,
                withYear = true,
            )
        )
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = getString(R.string.ondc_order_details_title, state.orderId)
        // The listener is set only when the card is shown; a hidden card may keep an earlier
        // listener but cannot be tapped while gone.
        binding.statusBox.rateDeliveryCard.isVisible = state.showRating
        if (state.showRating) {
            binding.statusBox.rateDeliveryCard.setOnClickListener {
                deliveryFeedbackContract.launch(
                    OndcDeliveryFeedbackActivity.getStartIntent(
                        context = this,
                        arguments = OndcDeliveryFeedbackArguments(state.orderId, state.subOrderId)
                    )
                )
            }
        }
    }

    fun bindOrderedProduct(state: OndcOrderDetailsUiState) {
        // The price is formatted without the prefix value, and only the resulting formattedValue
        // string is displayed.
        binding.orderedProductAmount.productPrice.text = viewModel.currencyFormatter
            .format(state.productPrice, formatPrefixValue = false).formattedValue
        binding.orderedProductAmount.productQuantity.text = UnitFormatUtils
            .format(state.quantity, state.quantityUnit)
        binding.orderedProduct.productName.text = state.productName
        binding.orderedProduct.productCategory.setText(
            OndcCategoryPresentation.get(state.category).nameRes
        )
        val productImage = binding.orderedProduct.productImage
        // Coil's shared loader loads into the view; the placeholder is used both when the URL is
        // null (fallback) and when loading fails (error).
        val imageLoader = Coil.imageLoader(productImage.context)
        val request = ImageRequest.Builder(productImage.context)
            .data(state.productThumbnailUrl)
            .target(productImage)
            .crossfade(true)
            .fallback(com.lanrotro.plantix.ondc_ui.R.drawable.ondc_product_image_placeholder)
            .error(com.lanrotro.plantix.ondc_ui.R.drawable.ondc_product_image_placeholder)
            .build()
        imageLoader.enqueue(request)
        // Formatting "%s" with the count's toString just yields its decimal digits, which are put
        // into the quantity wildcard string.
        binding.orderedProductAmount.orderedCountText.text = getStringFromHtml(
            com.lanrotro.plantix.res.R.string.ondc_ordered_quantity_wildcard,
            String.format(Locale.US, "%s", state.orderedCount.toString())
        )
    }

    fun bindOrderStatus(state: OndcOrderDetailsUiState) {
        // One lambda is shared by the reorder button and the info box button, so both open product
        // details with the "ondc_order" source.
        val onReorderClicked = {
            navigation.navigateToProductDetails(this, state.productId, "ondc_order")
        }
        binding.reorderButton.setOnClickListener {
            onReorderClicked()
        }
        binding.statusBox.orderStatusInfoBox.setOnButtonClicked {
            onReorderClicked()
        }
        val orderStatusUi = OndcOrderFulfillmentStatusPresentation.get(
            resources = resources,
            orderStatus = state.orderStatus,
            deliveryStatus = state.orderFulfillmentStatus,
        )
        binding.reorderButton.isVisible = orderStatusUi.showReorderProductOption
        binding.statusBox.orderStatusInfoBox.title = orderStatusUi.infoBoxTitle
        binding.statusBox.orderStatusInfoBox.text = orderStatusUi.infoBoxText
        binding.statusBox.orderStatusInfoBox.iconRes = orderStatusUi.infoBoxIconRes
        binding.statusBox.orderStatusInfoBox.boxType = orderStatusUi.infoBoxType
        // A null button text is passed whenever the status does not offer reordering, matching the
        // hidden reorder button.
        binding.statusBox.orderStatusInfoBox.buttonText = if (orderStatusUi.showReorderProductOption) {
            getString(R.string.action_reorder_all_items)
        } else {
            null
        }
        // The regular report flow needs three things at once: the feature is enabled, the seller
        // has no custom phone number, and the status allows reporting. For example, if a phone
        // number is present, this is false and only the custom seller block shows, so the two
        // report blocks are never visible together.
        val showRegularReportIssue =
            isIssueCreationEnabled() && state.customSellerReportIssuePhoneNumber == null &&
                    orderStatusUi.showReportIssueOption
        binding.reportIssue.root.isVisible = showRegularReportIssue
        binding.reportIssueSpacer.isVisible = showRegularReportIssue
        if (showRegularReportIssue) {
            binding.reportIssue.reportIssueContent.setOnClickListener {
                navigation.navigateToReportIssue(
                    context = this,
                    orderId = state.orderId,
                    subOrderId = state.subOrderId,
                    orderDate = state.orderDate
                )
            }
        }
        binding.customSellerReportIssueSpacer.isVisible =
            state.customSellerReportIssuePhoneNumber != null
        binding.customSellerReportIssue.root.isVisible =
            state.customSellerReportIssuePhoneNumber != null
        // Copied into a local val so the null check smart-casts it to String for the button text
        // and the click lambda.
        val customSellerReportIssuePhoneNumber = state.customSellerReportIssuePhoneNumber
        if (customSellerReportIssuePhoneNumber != null) {
            binding.customSellerReportIssue.reportCallButton.text =
                customSellerReportIssuePhoneNumber
            binding.customSellerReportIssue.reportCallButton.setOnClickListener {
                contactByCall(customSellerReportIssuePhoneNumber)
            }
        }
    }

    fun bindPriceDetails(price: OndcOrderTotalPriceState.OrderTotalPrice) {
        binding.priceDetails.root.bind(price)
    }

    fun bindAddress(data: OndcUiAddressData) {
        binding.addressLayout.root.bindAddress(
            data = data,
            isChangeable = false
        )
    }

    fun contactByCall(phoneNumber: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. It does not place the
            // call, so no call permission is involved.
            val intent = Intent().apply {
                action = Intent.ACTION_DIAL
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            showToast(com.lanrotro.plantix.res.R.string.error_generic_no_application)
        }
    }

    /**
     * Content and progress are hidden first; the error view is then fetched or inflated, bound to
     * the failure type, and made visible.
     */
    private fun showError(failureType: FailureType) {
        binding.content.isGone = true
        binding.progress.isGone = true
        getErrorContainer().apply {
            bindError(failureType)
            setOnButtonClicked {
                // FATAL leaves the screen; RETRY asks the view model to load again, which should
                // lead back through Loading.
                when (failureType) {
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> viewModel.retry()
                }
            }
            isVisible = true
        }
    }

    private fun showContent() {
        binding.progress.isGone = true
        binding.content.isVisible = true
        // If no error has occurred yet, this is null and the stub is left uninflated.
        errorContainer?.isGone = true
    }

    private fun showLoading() {
        binding.content.isGone = true
        binding.progress.isVisible = true
        errorContainer?.isGone = true
    }

    private fun navigateBack() {
        finish()
        // The exit transition is requested right after finish so it applies to this activity's
        // closing.
        doExitActivityTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled like back; every other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // The error view is inflated lazily from its stub on first use.
    private fun getErrorContainer(): ErrorContainer {
        // The inflated view is cached because a ViewStub can be inflated only once; a second
        // inflate call on the same stub would fail.
        return errorContainer
            ?: (binding.errorStub.inflate() as ErrorContainer).also { errorContainer = it }
    }

    companion object {
        /**
         * Builds the intent that opens this screen, with the order id stored under the
         * "KEY_PLANTIX_ORDER_ID" extra.
         */
        fun getStartIntent(
            context: Context,
            plantixOrderId: String
        ): Intent = Intent(context, OndcOrderDetailsActivity::class.java)
            .putExtra("KEY_PLANTIX_ORDER_ID", plantixOrderId)
    }
}
