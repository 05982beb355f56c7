/*
 * Runs the checkout screen for one ONDC product order. It shows the product, quantity, delivery
 * address and total price from LiveData in OndcPaymentViewModel, then hands a Razorpay checkout to
 * the Checkout SDK. The view model emits a payment payload that arms the pay button. Checkout
 * results come back through the PaymentResultWithDataListener callbacks. A successful payment
 * opens the confirmation activity, whose result either leaves the screen or reloads the payload.
 * Errors reload the payload as well, and UXCam recording is paused only while the checkout is
 * open.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.postOnAnimationDelayed
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import coil.load
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.razorpay.Checkout
import com.razorpay.PayloadHelper
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.lanrotro.plantix.chrome_tabs.ChromeTabTransformationMethod
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcOrderConfirmation
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.OndcPaymentConfirmationActivity.UserActionResult
import com.lanrotro.plantix.ondc.databinding.ActivityOndcPaymentBinding
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState.CurrentlyNotServiceable
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState.NoAddressSelected
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState.OrderTotalPrice
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState.SelectedAddressNotServiceable
import com.lanrotro.plantix.ondc.ui.OndcUiAddressData
import com.lanrotro.plantix.ondc_ui.OndcCategoryPresentation
import com.lanrotro.plantix.ondc_ui.R as OndcUiR
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class OndcPaymentActivity : Hilt_OndcPaymentActivity(), PaymentResultWithDataListener {

    private val viewModel: OndcPaymentViewModel by viewModels()

    lateinit var binding: ActivityOndcPaymentBinding
    @Inject
    lateinit var navigation: OndcNavigation
    @Inject
    lateinit var uxCam: UXCamTracking
    /**
     * Launches the confirmation screen with the saved order and Razorpay ids. It is assigned in
     * onCreate because AndroidX requires result registration before the activity reaches STARTED.
     */
    lateinit var paymentConfirmationActivityContract: ActivityResultLauncher<OndcPaymentConfirmationArguments?>
    /**
     * Holds the payment-error snackbar while it is on screen. The dismiss callback resets it to
     * null, so later dismiss calls never act on a bar that is already gone.
     */
    private var currentSnackBar: Snackbar? = null
    /**
     * Starts false to match the view state before any data arrives. That makes the first
     * enableUi(false) in showLoading a no-op.
     */
    private var isUiEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        doEnterActivityTransition()
        // Preloads the Razorpay checkout resources early, so opening checkout later does not pay
        // that cost.
        Checkout.preload(this)

        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        // A null result is handled like RETRY_PAYMENT, so an unexpected return from the
        // confirmation screen reloads the payload instead of closing this screen.
        paymentConfirmationActivityContract =
            registerForActivityResult(OndcPaymentConfirmationContract) { result ->
                when (result) {
                    UserActionResult.BACK_PRESS_AFTER_CONFIRMED, UserActionResult.CANCEL_ORDER -> {
                        navigateBack()
                    }

                    UserActionResult.RETRY_PAYMENT, null -> {
                        viewModel.retrySelectProduct()
                    }
                }
            }

        binding = ActivityOndcPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.totalOrderPriceLayout.root.isGone = true
        // Pads the bottom of the scroll content by the height of the pay-button container that
        // overlays it. For example, a container laid out from top 1800 to bottom 2000 gives 200 px
        // of padding, so the last content can scroll above the button.
        binding.selectPaymentButtonContainer.root.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            binding.scrollContent.setPadding(
                binding.scrollContent.paddingLeft,
                binding.scrollContent.paddingTop,
                binding.scrollContent.paddingRight,
                bottom - top
            )
        }
        // summaryContent is nullable in the binding because the view is missing from some layout
        // variants. When it is absent, the expand toggle happens without the animated transition.
        binding.totalOrderPriceLayout.root.onToggleExpandState = {
            binding.summaryContent?.also {
                val transition = AutoTransition()
                TransitionManager.beginDelayedTransition(it, transition)
            }
        }

        // A null amount is ignored, so the view model only receives real counts.
        binding.productAmountInput.inputView.onAmountChanged = { amount ->
            amount?.also(viewModel::updateOrderCount)
        }

        // Sign-in and product removal are hidden on this screen.
        binding.signInLayout.root.isGone = true
        binding.signInSpacer.isGone = true
        binding.removeButton.isGone = true

        binding.removeButton.setOnClickListener {
            showToast("TODO")
            viewModel.removeProduct()
        }
        binding.addressLayout.root.onAddAddressClicked = {
            navigation.navigateToAddNewAddress(this)
        }
        binding.addressLayout.root.onChangeAddressClicked = {
            navigation.navigateToAddressSelection(this)
        }

        binding.termsText.transformationMethod = ChromeTabTransformationMethod()
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        // The spinner shows until the first paymentUiState emission. That emission binds the
        // product, enables input and swaps the spinner for content.
        showLoading()

        viewModel.paymentUiState.observe(this) { state ->
            bindProductUi(state)
            enableUi(true)
            showContent()
        }
        viewModel.orderTotalPrice.observe(this, ::bindTotalOrderPrice)
        viewModel.deliveryAddressUiState.observe(this, ::bindAddress)
        viewModel.paymentPayloadState.observe(this, ::bindPayButtonState)

        uxCam.setScreenTag(
            isRtl = resources.getBoolean(UiR.bool.is_rtl),
            screenName = OndcPaymentActivity::class.java.simpleName
        )
    }

    /**
     * Fills the product section from one OndcPaymentUiState. The count input also gets min and max
     * bounds, so the input view can keep the order count in that range.
     */
    private fun bindProductUi(state: OndcPaymentUiState) {
        binding.soldByLayout.sellerName.text = state.providerName
        binding.productAmountInput.productPrice.text =
            viewModel.currencyFormatter.format(state.productPrice, false).formattedValue
        binding.productAmountInput.productQuantity.text =
            UnitFormatUtils.format(state.quantity, state.quantityUnit)
        binding.productLayout.productName.setText(state.productName)
        binding.productLayout.productCategory.setText(OndcCategoryPresentation.get(state.category).nameRes)

        // The placeholder drawable is used both when the URL is null (fallback) and when loading
        // fails (error).
        binding.productLayout.productImage.load(state.productThumbnailUrl) {
            crossfade(true)
            fallback(OndcUiR.drawable.ondc_product_image_placeholder)
            error(OndcUiR.drawable.ondc_product_image_placeholder)
        }

        binding.productAmountInput.inputView.bindOrderCount(
            count = state.orderProductCount,
            minOrderCount = state.minOrderProductCount,
            maxOrderCount = state.maxOrderProductCount
        )
    }

    /**
     * The price panel is shown while loading or after success and hidden on failure. On success,
     * each state variant picks its own message or the computed total.
     */
    private fun bindTotalOrderPrice(totalPriceState: Resource<OndcOrderTotalPriceState>) {
        when (totalPriceState) {
            is Success -> {
                binding.totalOrderPriceLayout.root.isVisible = true
                when (val data = totalPriceState.data) {
                    is OrderTotalPrice -> binding.totalOrderPriceLayout.root.showTotalOrderPrice(
                        totalPrice = data
                    )

                    SelectedAddressNotServiceable -> binding.totalOrderPriceLayout.root.showSelectedAddressNotServiceable()
                    CurrentlyNotServiceable -> binding.totalOrderPriceLayout.root.showCurrentlyNotServiceable()
                    NoAddressSelected -> binding.totalOrderPriceLayout.root.showNoAddressSelected()
                }
            }

            is Loading -> {
                binding.totalOrderPriceLayout.root.isVisible = true
                binding.totalOrderPriceLayout.root.showLoading()
            }

            is Failure -> {
                binding.totalOrderPriceLayout.root.isGone = true
            }
        }
    }

    private fun bindAddress(data: OndcUiAddressData?) {
        binding.addressLayout.root.bindAddress(data, true)
    }

    /**
     * Returns early when nothing changes, so repeated calls from observers do not touch the views
     * again.
     */
    private fun enableUi(isEnabled: Boolean) {
        if (isUiEnabled == isEnabled) return
        isUiEnabled = isEnabled
        binding.addressLayout.root.isEnabled = isEnabled
        binding.productAmountInput.inputView.isEnabled = isEnabled
        binding.removeButton.isEnabled = isEnabled
    }

    private fun showContent() {
        binding.progress.isGone = true
        binding.scrollContent.isVisible = true
        binding.selectPaymentButtonContainer.root.isVisible = true
        // The slide-in is posted so it starts after layout. The container moves from the offset
        // set in showLoading back to its resting position.
        binding.selectPaymentButtonContainer.root.post {
            binding.selectPaymentButtonContainer.root.animate().translationY(0f).start()
        }
    }

    private fun showLoading() {
        binding.scrollContent.isVisible = false
        stopPaymentButtonProgress(enableButton = false)
        enableUi(false)
        // Invisible rather than gone keeps the container measured. The posted block can then read
        // measuredHeight and push it fully below its resting position, ready for showContent to
        // slide it up.
        binding.selectPaymentButtonContainer.root.isInvisible = true
        binding.selectPaymentButtonContainer.root.post {
            binding.selectPaymentButtonContainer.root.translationY =
                binding.selectPaymentButtonContainer.root.measuredHeight.toFloat()
        }

        binding.progress.isVisible = true
    }

    /**
     * Drives the pay button from the payload resource. While loading, the other inputs stay
     * enabled but the button shows progress and is disabled. On success, the button is armed only
     * when a payload exists. On failure, an error dialog is shown.
     */
    private fun bindPayButtonState(paymentPayloadResult: Resource<OndcPaymentPayload?>) {
        when (paymentPayloadResult) {
            is Failure -> {
                stopPaymentButtonProgress(enableButton = false)
                showSelectProductError(paymentPayloadResult.failureType)
            }

            is Loading -> {
                enableUi(true)
                startPaymentButtonProgress()
            }

            is Success -> {
                val payload = paymentPayloadResult.data
                if (payload != null) {
                    // Each Success replaces the click listener, so a click always starts checkout
                    // with the latest payload.
                    binding.selectPaymentButtonContainer.selectPaymentButton.setOnClickListener {
                        viewModel.trackBeginCheckout()
                        startRazorPayCheckout(payload)
                    }
                }
                enableUi(true)
                stopPaymentButtonProgress(enableButton = payload != null)
                // After a reload that follows a payment error, the indefinite error snackbar is
                // dismissed two seconds after the new payload arrives.
                currentSnackBar?.also {
                    it.view.postOnAnimationDelayed(2000L) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    private fun stopPaymentButtonProgress(enableButton: Boolean) {
        binding.selectPaymentButtonContainer.buttonProgress.isVisible = false
        binding.selectPaymentButtonContainer.selectPaymentButton.isEnabled = enableButton
    }

    private fun startPaymentButtonProgress() {
        binding.selectPaymentButtonContainer.buttonProgress.isVisible = true
        binding.selectPaymentButtonContainer.selectPaymentButton.isEnabled = false
    }

    /**
     * The dialog's button leaves the screen for FATAL failures and reloads the payload for RETRY.
     * A back press in the dialog leaves the screen for either type.
     */
    private fun showSelectProductError(failureType: FailureType) {
        ErrorDialog.show(
            context = this,
            failureType = failureType,
            onAction = { action ->
                when (action) {
                    ErrorDialog.Action.BUTTON_CLICK -> {
                        when (failureType) {
                            FailureType.FATAL -> navigateBack()
                            FailureType.RETRY -> viewModel.retrySelectProduct()
                        }
                    }

                    ErrorDialog.Action.BACK_PRESS -> navigateBack()
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    /**
     * Marks payment as started in the view model and freezes the UI with button progress before
     * opening checkout. Both listener callbacks below resume recording and restore the UI or move
     * on.
     */
    private fun startRazorPayCheckout(payload: OndcPaymentPayload) {
        viewModel.setPaymentStarted()
        uxCam.pauseRecording()
        currentSnackBar?.dismiss()
        enableUi(false)
        startPaymentButtonProgress()

        val checkout = Checkout().apply {
            setKeyID(payload.razorPaymentInfo.apiKey)
            setImage(R.drawable.ic_farmer_app_icon)
        }

        // Checkout.open takes this activity, and the result arrives later through onPaymentSuccess
        // or onPaymentError.
        checkout.open(this, payload.toPayloadJson())
    }

    /**
     * Exceptions are caught and logged, so a missing saved payload in navigateToConfirm does not
     * crash the activity. In that case no navigation happens.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String, paymentData: PaymentData) {
        try {
            uxCam.resumeRecording()
            navigateToConfirm(paymentData)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Builds the confirmation by pairing the saved Plantix order id with the Razorpay payment id,
     * order id and signature. It throws if no payload was saved.
     */
    private fun navigateToConfirm(data: PaymentData) {
        val savedPayment = viewModel.savedPaymentPayload
            ?: throw IllegalArgumentException("Payment payload must not be null to confirm order.")

        val orderConfirmation = OndcOrderConfirmation(
            plantixOrderId = savedPayment.plantixOrderId,
            razorpayPayment = OndcOrderConfirmation.RazorpayPayment(
                id = data.paymentId,
                orderId = data.orderId,
                signature = data.signature
            )
        )
        paymentConfirmationActivityContract.launch(
            OndcPaymentConfirmationArguments(
                orderConfirmation = orderConfirmation,
                productOrder = savedPayment.productOrder
            )
        )
    }

    override fun onPaymentError(errorCode: Int, response: String?, paymentData: PaymentData?) {
        try {
            uxCam.resumeRecording()
            restorePaymentUiOnError(errorCode, response)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Error code 0 is handled as a user cancel, which only re-enables the screen and the button.
     * Any other code is logged, shows the error snackbar and reloads the payload through
     * retrySelectProduct, which passes through Loading to Success again.
     */
    private fun restorePaymentUiOnError(errorCode: Int, response: String?) {
        if (errorCode == 0) {
            val orderId = viewModel.savedPaymentPayload?.plantixOrderId
            Timber.i("Payment canceled by user. [plantix_order_id: '$orderId']")
            viewModel.setPaymentCanceled()
            enableUi(true)
            stopPaymentButtonProgress(enableButton = true)
        } else {
            Timber.e(
                IllegalStateException(
                    "Payment error with code: $errorCode. Response: $response"
                )
            )
            showPaymentErrorSnackBar()
            viewModel.retrySelectProduct()
        }
    }


    /**
     * The bar has indefinite length and is anchored above the pay-button container so it does not
     * cover the button. Dismissing it clears currentSnackBar through the callback.
     */
    private fun showPaymentErrorSnackBar() {
        currentSnackBar?.dismiss()
        currentSnackBar = Snackbar.make(
            binding.root,
            R.string.error_unexpected_try_again,
            Snackbar.LENGTH_INDEFINITE
        ).asWarningBar().setAction(R.string.action_dismiss) {
            currentSnackBar?.dismiss()
        }.setAnchorView(binding.selectPaymentButtonContainer.root).apply {
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    currentSnackBar = null
                }
            })
            show()
        }
    }

    /**
     * Builds the Razorpay options from the payload: currency, amount and order id, the recipient
     * prefill fields, the app name and a theme color.
     */
    private fun OndcPaymentPayload.toPayloadJson(): JSONObject {
        val payload = PayloadHelper(
            /* currency = */ razorPaymentInfo.currency,
            /* amount = */ razorPaymentInfo.amount,
            /* order_id = */ razorPaymentInfo.orderId
        )
        payload.prefillContact = recipientPhoneNumber
        payload.prefillEmail = recipientEmail
        payload.prefillName = recipientName
        payload.name = resources.getString(R.string.app_name)
        val secondaryColor = ContextCompat.getColor(this@OndcPaymentActivity, UiR.color.m3_secondary)
        // getColor returns an ARGB int, and the first two hex digits are dropped to remove alpha.
        // For example, 0xFF336699 becomes "ff336699", then "#336699". Locale.US keeps the
        // formatting independent of the device locale.
        val hexColor = String.format(Locale.US, "#%s", Integer.toHexString(secondaryColor).removeRange(0, 2))
        payload.color = hexColor

        return payload.getJson()
    }

    companion object {
        /**
         * The extra key is a plain string, so whatever reads these arguments has to use exactly
         * "OndcPaymentArguments".
         */
        fun getStartIntent(context: Context, arguments: OndcPaymentArguments): Intent {
            return Intent(context, OndcPaymentActivity::class.java).putExtra(
                "OndcPaymentArguments",
                arguments
            )
        }
    }
}
