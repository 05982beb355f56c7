/*
 * Shows a feedback screen for a delivered order. The view model's order, selectedRating and
 * feedbackOptions LiveData drive which views are visible, and input listeners write the rating,
 * chosen options and trimmed text back into the view model. After a rating is picked, a submit
 * button container slides up from below. The window draws edge to edge, so insets are applied by
 * hand, and they decide whether the upper or the lower submit button is shown. Submitting marks
 * the result OK, hands off to the view model and swaps the content for an inflated "feedback sent"
 * layout.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import coil.Coil
import coil.request.ImageRequest
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.databinding.ActivityOndcDeliveryFeedbackBinding
import com.lanrotro.plantix.ondc.databinding.OndcFeedbackSentLayoutBinding
import com.lanrotro.plantix.ondc.ui.OndcSubOrderStatusBadgePresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the Hilt_ base class that injects fields such as navigation during onCreate.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class OndcDeliveryFeedbackActivity : Hilt_OndcDeliveryFeedbackActivity() {

    private lateinit var binding: ActivityOndcDeliveryFeedbackBinding
    private val viewModel: OndcDeliveryFeedbackViewModel by viewModels()

    @Inject
    lateinit var navigation: OndcNavigation
    /**
     * Null until the first error inflates the stub, so the show methods can hide it without
     * forcing inflation.
     */
    private var errorContainer: ErrorContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // Sends system back through navigateBack, so it plays the same exit transition as the
        // toolbar home button.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        // Turns on edge-to-edge drawing; the insets listener below then turns system bar and
        // keyboard insets into margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityOndcDeliveryFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateRootViewInsets(insets)
            // Consuming the insets keeps children from padding a second time, since the root
            // margins already cover them.
            WindowInsetsCompat.CONSUMED
        }
        
        binding.feedbackTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A trimmed copy is stored, so input made only of spaces is saved as an empty
                // string.
                viewModel.savedFeedbackInput = s?.toString()?.trim()
            }
        })

        // The whole current selection is pushed on each change, not just the option that changed.
        binding.feedbackSelectionGroup.onSelectionChanged = {
            viewModel.setSelectedFeedbackOptions(binding.feedbackSelectionGroup.selectedOptions)
        }

        binding.feedbackSmilies.onFeedbackSelected = {
            viewModel.setSelectedFeedbackRating(it)
        }
        // Both containers submit the same way; updateRootViewInsets decides which one the user can
        // see and press.
        binding.upperButtonContainer.submitButton.setOnClickListener {
            submitFeedback()
        }
        binding.lowerButtonContainer.submitButton.setOnClickListener {
            submitFeedback()
        }

        viewModel.order.observe(this) { orderResource ->
            when (orderResource) {
                is Failure -> showError(orderResource.failureType)
                is Loading -> showLoading()
                is Success -> binding.onOrderSuccessfullyLoaded(orderResource.data)
            }
        }

        viewModel.selectedRating.observe(this) { rating ->
            binding.feedbackSmilies.select(rating)
            // A null rating hides every feedback section and slides the button out; any rating
            // reveals them and slides it in.
            showFeedbackUi(rating != null)
        }

        viewModel.feedbackOptions.observe(this) { options ->
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
                excludeTarget(binding.toolbar, true)
                setOrdering(TransitionSet.ORDERING_TOGETHER)
            })
            binding.feedbackSelectionGroup.setOptions(options)
        }
        // Starts the button hidden and parked below, so it can only slide in once a rating is
        // chosen.
        hideButtonContainer()
    }

    private fun ActivityOndcDeliveryFeedbackBinding.onOrderSuccessfullyLoaded(orderData: OndcDeliveryFeedbackOrderUiState) {
        orderDetailsButton.setOnClickListener {
            navigation.navigateToOrderDetails(this@OndcDeliveryFeedbackActivity, orderData.orderId)
        }
        val imageRequest = ImageRequest.Builder(orderProductImage.context)
            .data(orderData.productImage)
            .target(orderProductImage)
            .crossfade(true)
            .fallback(com.lanrotro.plantix.ondc_ui.R.drawable.ondc_product_image_placeholder)
            .error(com.lanrotro.plantix.ondc_ui.R.drawable.ondc_product_image_placeholder)
            .build()
        Coil.imageLoader(orderProductImage.context).enqueue(imageRequest)
        // The badge's label type, text and icon all come from the presentation looked up for the
        // sub-order status.
        val presentation = OndcSubOrderStatusBadgePresentation[orderData.subOrderStatus]
        statusBadge.bind(
            presentation.labelType,
            presentation.labelTextRes,
            presentation.labelIconRes
        )

        showContent()
    }

    private fun showFeedbackUi(show: Boolean) {
        binding.feedbackSelectionTitle.isVisible = show
        binding.feedbackSelectionGroup.isVisible = show
        binding.feedbackInputTitle.isVisible = show
        binding.feedbackTextInputLayout.isVisible = show
        if (show) moveButtonContainerIntoScreen()
        else moveButtonContainerOutOfScreen()
    }

    private fun submitFeedback() {
        // RESULT_OK is set as soon as submit is pressed, and the sent layout appears right away,
        // without waiting on the view model.
        setResult(Activity.RESULT_OK)
        viewModel.submitFeedback()
        showFeedbackSent()
    }

    private fun navigateBack() {
        // finishAfterTransition runs first, then the shared exit animation helper.
        finishAfterTransition()
        doExitActivityTransition()
    }

    private fun moveButtonContainerIntoScreen() {
        binding.upperButtonContainer.root.isVisible = true
        // Posting defers the slide until after the layout pass that follows making the view
        // visible.
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root.animate()
                .translationY(0f)
                .start()
        }
    }

    private fun moveButtonContainerOutOfScreen() {
        // Posted so measuredHeight holds the measured size; moving by its own height puts the
        // container just below its resting place.
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root.animate()
                .translationY(binding.upperButtonContainer.root.measuredHeight.toFloat())
                .start()
        }
    }

    private fun showFeedbackSent() {
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
            excludeTarget(binding.toolbar, true)
            setOrdering(TransitionSet.ORDERING_TOGETHER)
        })
        supportActionBar?.setTitle(R.string.feedback_sent)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_actionbar_close)
        binding.progress.isVisible = false
        binding.content.isVisible = false
        errorContainer?.isVisible = false
        hideButtonContainer()
        // Inflates the stub into the sent layout, which only offers a way to go to the home
        // screen.
        val sentBinding = OndcFeedbackSentLayoutBinding.bind(binding.feedbackSentLayout.inflate())
        sentBinding.feedbackContinueShoppingButton.setOnClickListener {
            navigation.navigateToHome(this@OndcDeliveryFeedbackActivity)
        }
    }

    private fun hideButtonContainer() {
        with(binding.upperButtonContainer.root) {
            // Invisible rather than gone keeps the view laid out, so measuredHeight is real when
            // the posted translation reads it.
            isInvisible = true
            post {
                translationY = binding.upperButtonContainer.root.measuredHeight.toFloat()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            navigateBack()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    private fun updateRootViewInsets(insets: WindowInsetsCompat) {
        // With the keyboard open, the bottom margin is the IME inset (for example 800px) instead
        // of the navigation bar inset (for example 48px), which lifts the content above the
        // keyboard.
        val isImeOpened = insets.isVisible(WindowInsetsCompat.Type.ime())
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBarInsets.top
            bottomMargin = if (isImeOpened) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                systemBarInsets.bottom
            }
        }
        // Reads the rating from the smilies view, not from the view model, at the moment the
        // insets arrive.
        val feedbackGiven = binding.feedbackSmilies.selectedRating != null

        // While the keyboard is open, the lower submit button replaces the upper one.
        binding.upperButtonContainer.root.isVisible = !isImeOpened || !feedbackGiven
        // Rating given, keyboard open: upper hidden, lower visible and clickable. Keyboard closed:
        // lower invisible and not clickable, upper visible. With no rating, the lower container is
        // left as it was.
        if (feedbackGiven) {
            binding.lowerButtonContainer.root.isInvisible = isImeOpened.not()
            binding.lowerButtonContainer.submitButton.isClickable = isImeOpened
        }
    }


    private fun showError(type: FailureType) {
        binding.content.isVisible = false
        binding.progress.isVisible = false

        hideButtonContainer()

        with(getErrorContainer()) {
            bindError(type)
            setOnButtonClicked {
                // RETRY asks the view model to load the order again; FATAL leaves the screen.
                when (type) {
                    FailureType.RETRY -> viewModel.retryLoadOrder()
                    FailureType.FATAL -> navigateBack()
                }
            }
            isVisible = true
        }
    }

    private fun showContent() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
        errorContainer?.isVisible = false
    }

    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
        errorContainer?.isVisible = false
        hideButtonContainer()
    }

    private fun getErrorContainer(): ErrorContainer {
        // Inflates the error stub on first use and caches the result, so later errors reuse the
        // same container.
        return errorContainer ?: (binding.errorStub.inflate() as ErrorContainer).apply {
            errorContainer = this
        }
    }

    companion object {

        fun getStartIntent(
            context: Context,
            arguments: OndcDeliveryFeedbackArguments,
        ): Intent {
            // The arguments travel as a Parcelable or Serializable extra under this key, and
            // whatever reads them must use the same key.
            return Intent(
                context,
                OndcDeliveryFeedbackActivity::class.java,
            ).putExtra("delivery_feedback_arguments", arguments)
        }
    }
}
