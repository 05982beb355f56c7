/*
 * Shows one product's details: a collapsing image pager, a list of detail items, a bottom buy bar
 * and a share action in the toolbar. The view model's uiState picks one of three modes through
 * showLoading, showError or showContent. Each mode toggles toolbar collapsing, view visibility and
 * the showShareButton flag, then invalidates the options menu so onPrepareOptionsMenu rebuilds the
 * share item. selectedQuantity updates the buy bar's price and quantity text on its own. Contact
 * callbacks from the items adapter record analytics first, then launch the dialer or an email app.
 */
package com.lanrotro.plantix.ondc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcProductDetailsImagesAdapter
import com.lanrotro.plantix.ondc.adapter.OndcProductDetailsItemsAdapter
import com.lanrotro.plantix.ondc.databinding.ActivityOndcProductDetailsBinding
import com.lanrotro.plantix.ondc.share.OndcProductShareTask
import com.lanrotro.plantix.ondc.ui.OndcBottomBackgroundDecorator
import com.lanrotro.plantix.ondc.ui.ProductQuantity
import com.lanrotro.plantix.res.R.drawable
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.share.ShareListener
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.view.ActionbarShareIconM3
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class OndcProductDetailsActivity : Hilt_OndcProductDetailsActivity() {

    companion object {
        /**
         * The extra's key is the simple class name of OndcProductDetailsArguments, so whatever
         * reads the arguments back must use the same key.
         */
        fun getStartIntent(context: Context, arguments: OndcProductDetailsArguments): Intent {
            return Intent(context, OndcProductDetailsActivity::class.java)
                .putExtra(OndcProductDetailsArguments::class.java.simpleName, arguments)
        }
    }

    private lateinit var binding: ActivityOndcProductDetailsBinding
    /**
     * Null until the first error, when getErrorContainer inflates it from the stub; the show
     * methods therefore use safe calls on it.
     */
    private var errorContainer: ErrorContainer? = null
    /**
     * Turns the linear expansion fraction of the app bar into the image alpha, so images fade
     * slowly at first and faster near collapse.
     */
    private val interpolator = DecelerateInterpolator()
    /**
     * Read by onPrepareOptionsMenu; each show method sets it before calling
     * supportInvalidateOptionsMenu.
     */
    private var showShareButton: Boolean = false
    /**
     * Set by the share listener callbacks; it blocks a second share from starting while one is
     * still in progress.
     */
    private var isSharing: Boolean = false

    val viewModel: OndcProductDetailsViewModel by viewModels()

    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var navigation: OndcNavigation
    @Inject lateinit var buildInformation: BuildInformation

    private val imagesAdapter = OndcProductDetailsImagesAdapter()
    /**
     * Each help callback records the contact method before starting the intent, so the event is
     * tracked even when no app can handle the intent.
     */
    private val adapter: OndcProductDetailsItemsAdapter = OndcProductDetailsItemsAdapter(
        onHelpCallButtonClicked = { helpPhoneNumber ->
            trackContact(AnalyticsService.ContactMethod.CALL)
            contactByCall(helpPhoneNumber)
        },
        onHelpEmailButtonClicked = { helpEmailAddress ->
            trackContact(AnalyticsService.ContactMethod.EMAIL)
            contactByEmail(helpEmailAddress)
        },
        onQuantitySelected = { productQuantity ->
            viewModel.onSelectQuantity(productQuantity)
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // Back presses go through navigateBack, so they run the same exit transition as the
        // toolbar's up button.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        binding = ActivityOndcProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The title stays hidden until a Success state sets the product name.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.appbarLayout.addOnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val maxScroll = appBarLayout.totalScrollRange.toFloat()
            // When the app bar has no scroll range, this check avoids a division by zero and
            // leaves the alpha unchanged.
            if (maxScroll > 0) {
                // The offset runs from 0 when fully expanded to minus the scroll range when
                // collapsed. For example, with a range of 400 and an offset of -100, percentage is
                // 0.75. The default decelerate curve 1-(1-x)² maps that to an alpha of 0.9375.
                val percentage = 1 - abs(verticalOffset.toFloat()) / maxScroll
                binding.productImages.root.alpha = interpolator.getInterpolation(percentage)
            }
        }

        binding.content.adapter = adapter
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, color.m3_surface_container_low),
                dividerPadding = 16.dpToPx
            )
        )
        binding.content.addItemDecoration(OndcBottomBackgroundDecorator(this))
        binding.buyButtonContainer.root.addOnLayoutChangeListener { _, _, top: Int, _, bottom: Int, _, _, _, _ ->
            val buyButtonHeight = bottom - top
            // The list's bottom padding is the buy bar's height plus 32dp, so the last items can
            // scroll above the bar. For example, a 56dp bar gives 88dp of padding, and the padding
            // is recomputed whenever the bar is laid out again.
            val padding = 32.dpToPx.toInt() + buyButtonHeight
            binding.content.setPadding(
                binding.content.paddingLeft,
                binding.content.paddingTop,
                binding.content.paddingRight,
                padding
            )
        }

        // The indicator follows the pager's pages; it is shown only when bindImages finds more
        // than one image.
        binding.productImages.pagerIndicator.attachToViewPager2(binding.productImages.viewPager)
        binding.productImages.viewPager.adapter = imagesAdapter

        // This is kept apart from uiState: the price and quantity label follow whatever the items
        // adapter reported through onQuantitySelected.
        viewModel.selectedQuantity.observe(this) { productQuantity: ProductQuantity ->
            binding.buyButtonContainer.productPrice.text = productQuantity.price
            binding.buyButtonContainer.productQuantity.text = productQuantity.quantityName
        }
        viewModel.uiState.observe(this) { resource: Resource<OndcProductDetailsUiState> ->
            when (resource) {
                is Success -> {
                    // The data is bound before showContent, so the toolbar and buy bar appear with
                    // their final content.
                    val data = resource.data
                    supportActionBar?.title = data.product.name
                    supportActionBar?.setDisplayShowTitleEnabled(true)
                    adapter.updateItems(data.detailsItems)
                    bindBuyButtonContent(data)
                    bindImages(data)
                    showContent()
                }

                is Failure -> {
                    showError(resource.failureType)
                }

                is Loading -> {
                    showLoading()
                }
            }
        }
    }

    /**
     * An empty image list shows the placeholder instead of the pager. The click lambda captures
     * this call's list and is replaced on every Success, so the fullscreen viewer always opens the
     * latest images.
     */
    fun bindImages(data: OndcProductDetailsUiState) {
        val images = data.product.images
        binding.productImages.noProductImagesView.isVisible = images.isEmpty()
        binding.productImages.viewPager.isVisible = images.isNotEmpty()
        binding.productImages.pagerIndicator.isVisible = images.size > 1
        imagesAdapter.update(images)
        imagesAdapter.onImageClicked = { position, imageView ->
            val arguments = FullscreenImageFragment.createAnimationArgsByView(imageView)
            FullscreenImageFragment.show(
                activity = this,
                images = images.map { FullScreenImage(Uri.parse(it)) },
                preSelect = position,
                animation = arguments,
            )
        }
    }

    fun bindBuyButtonContent(data: OndcProductDetailsUiState) {
        // With the purchase feature off, the button is disabled and reads "coming soon", whatever
        // the stock state.
        if (!viewModel.isPurchaseFeatureEnabled) {
            binding.buyButtonContainer.buyButton.isEnabled = false
            binding.buyButtonContainer.buyButton.setText(string.action_coming_soon)
        } else {
            binding.buyButtonContainer.buyButton.isEnabled = data.product.inStock
            // When the product is out of stock, no listener is set and the button is only
            // disabled.
            if (data.product.inStock) binding.buyButtonContainer.buyButton.setOnClickListener {
                // The quantity sent to tracking and payment is the product's minimum order count.
                val quantity = data.product.minOrderCount
                viewModel.trackAddProductToCart(
                    product = data.product,
                    quantity = quantity,
                )
                navigation.navigateToPayment(
                    activity = this,
                    bapId = data.product.id,
                    productName = data.product.name,
                    productBrand = data.product.brand,
                    providerName = data.product.provider.name,
                    productCategory = data.product.category,
                    imageUrl = data.product.thumbnail,
                    minQuantity = data.product.minOrderCount,
                    maxQuantity = data.product.maxOrderCount,
                    quantity = quantity,
                    price = data.product.price,
                    vegQuantity = data.product.quantity,
                    quantityUnit = data.product.quantityUnit,
                )
            }
        }
    }

    fun contactByEmail(email: String) {
        try {
            val emailIntent = Intent()
            emailIntent.action = Intent.ACTION_SENDTO
            // Uri.fromParts builds the mailto URI from its parts, so the address is encoded and
            // need not be escaped by hand.
            emailIntent.data = Uri.fromParts("mailto", email, null)
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            // When no installed app handles the intent, the error is logged and a toast is shown
            // instead of crashing; contactByCall does the same.
            showToast(string.error_generic_no_application)
        }
    }

    private fun contactByCall(phoneNumber: String) {
        try {
            val dialIntent = Intent()
            dialIntent.action = Intent.ACTION_DIAL
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            dialIntent.data = "tel:$phoneNumber".toUri()
            startActivity(dialIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            showToast(string.error_generic_no_application)
        }
    }

    private fun showContent() {
        enableToolbarContent()
        errorContainer?.isVisible = false
        binding.progress.isVisible = false
        binding.content.isVisible = true
        binding.buyButtonContainer.root.isVisible = true
        // Posting defers the slide until after layout. The animation brings the bar back up from
        // the offset that showLoading set.
        binding.buyButtonContainer.root.post {
            binding.buyButtonContainer.root.animate().translationY(0f).start()
        }
        showShareButton = true
        supportInvalidateOptionsMenu()
    }

    private fun showLoading() {
        disableToolbarContent()
        binding.content.isVisible = false
        errorContainer?.isVisible = false
        binding.buyButtonContainer.buyButton.isEnabled = false
        // The bar is invisible rather than gone, so it stays measured and the posted step below
        // can read its height.
        binding.buyButtonContainer.root.isInvisible = true
        // After layout, the bar is pushed down by its own measured height, so showContent can
        // animate it up into view.
        binding.buyButtonContainer.root.post {
            binding.buyButtonContainer.root.translationY = binding.buyButtonContainer.root.measuredHeight.toFloat()
        }
        binding.progress.isVisible = true
        showShareButton = false
        supportInvalidateOptionsMenu()
    }

    private fun showError(failureType: FailureType) {
        disableToolbarContent()
        binding.content.isVisible = false
        binding.progress.isVisible = false
        binding.buyButtonContainer.root.isVisible = false
        binding.buyButtonContainer.buyButton.isEnabled = false
        // On the first error the container is inflated. Its button closes the screen for FATAL
        // failures and calls viewModel.retry for RETRY failures.
        getErrorContainer().apply {
            bindError(failureType)
            setOnButtonClicked {
                when (failureType) {
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> viewModel.retry()
                }
            }
            isVisible = true
        }
        showShareButton = false
        supportInvalidateOptionsMenu()
    }

    fun disableToolbarContent() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Collapses the app bar and hides the images. With scroll flags at 0, the collapsing
        // toolbar no longer scrolls, so it cannot be pulled open during loading or errors.
        binding.appbarLayout.setExpanded(false)
        binding.productImages.root.isVisible = false
        binding.collapsingToolbarLayout.updateLayoutParams<AppBarLayout.LayoutParams> {
            scrollFlags = 0
        }
    }

    fun enableToolbarContent() {
        binding.appbarLayout.setExpanded(true)
        binding.productImages.root.isVisible = true
        binding.collapsingToolbarLayout.updateLayoutParams<AppBarLayout.LayoutParams> {
            // Restores scrolling, so the collapsing toolbar exits until collapsed as the content
            // scrolls.
            scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
    }

    private fun getErrorContainer(): ErrorContainer {
        // The result is cached because a view stub can be inflated only once; a second inflate
        // call would fail.
        return errorContainer ?: (binding.errorStub.inflate() as ErrorContainer).apply {
            errorContainer = this
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ondc_product_details, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_share)?.apply {
            // Visibility follows showShareButton. The action view's icon and click handler are
            // rebound each time the menu is prepared.
            isVisible = if (showShareButton) {
                val shareActionView = actionView as? ActionbarShareIconM3
                shareActionView?.apply {
                    // The icon depends on whether the view model reports the user as being in a
                    // South Asian country.
                    val shareIcon = if (viewModel.isUserInSouthAsianCountry) {
                        drawable.ic_actionbar_whatsapp_black
                    } else {
                        drawable.ic_share_international
                    }
                    showButton(true)
                    setButton(shareIcon, string.action_share)
                    setOnClickListener {
                        // Taps are ignored while a share is running; the listener callbacks clear
                        // isSharing again.
                        if (!isSharing) {
                            startShare(shareActionView)
                        }
                    }
                }
                true
            } else {
                false
            }
        }
        return true
    }

    fun startShare(actionbarShareIcon: ActionbarShareIconM3) {
        // This throws an IllegalStateException unless uiState holds a Success. The share button is
        // shown only in the content state.
        val data = (viewModel.uiState.value as? Success)?.data
            ?: error("No product loaded.")
        val ondcProductShareTask = OndcProductShareTask(
            context = this,
            language = viewModel.userLanguage,
            product = data.product,
            buildInfo = buildInformation
        )
        ondcProductShareTask.share(
            activity = this,
            isSouthAsianUser = viewModel.isUserInSouthAsianCountry,
            shareListener = object : ShareListener {
                // Sets isSharing and shows the spinner. Each of the three ending callbacks below
                // clears isSharing and hides the spinner.
                override fun onShareInProgress() {
                    isSharing = true
                    actionbarShareIcon.showProgress()
                }

                override fun onShareApplicationStarted(
                    itemId: String,
                    contentType: String,
                    method: String,
                    campaign: String,
                ) {
                    isSharing = false
                    // Both analytics events are recorded only once a share app has actually
                    // started.
                    analyticsService.onShare(itemId, contentType, method)
                    analyticsService.onDynamicLinkShare(campaign, method)
                    actionbarShareIcon.hideProgress()
                }

                override fun onLinkCreationFailed() {
                    showToast(string.error_generic_network)
                    isSharing = false
                    actionbarShareIcon.hideProgress()
                }

                override fun onNoApplicationFound() {
                    showToast(string.error_generic_no_application)
                    isSharing = false
                    actionbarShareIcon.hideProgress()
                }
            },
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        // Finishes the activity, running any shared-element return transition, and then applies
        // the exit transition.
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    fun trackContact(method: AnalyticsService.ContactMethod) {
        // The contact event is sent with an empty retailer id and ONDC as the contact source.
        analyticsService.onContactRetailer(
            retailerId = "",
            contactMethod = method,
            contactSource = AnalyticsService.ContactSource.ONDC
        )
    }
}
