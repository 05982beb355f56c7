/*
 * Shows one product as offered by one shop. The view model's shopDetails stream switches the
 * screen between loading, error and content. On success the fragment fills the shop card, the
 * variant chips with their price, and the product header and image. The contact buttons open the
 * dialer or WhatsApp, log the attempt and, on success, tell the feedback view model; its
 * showFeedback stream opens a feedback bottom sheet when it emits true. For shops without
 * delivery, an embedded map shows the shop position; shopLocation must be set before getMapAsync,
 * and the map view needs the fragment's lifecycle calls forwarded.
 */
package com.lanrotro.plantix.partner_dukaan

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.load
import coil.target.ImageViewTarget
import coil.transform.CircleCropTransformation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.dukaan.DukaanShopProductOffers
import com.lanrotro.plantix.domain.dukaan.ShopServiceOffer
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanVariantChipBinding
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanShopProductDetailsBinding
import com.lanrotro.plantix.partner_dukaan.share.ProductShareTask
import com.lanrotro.plantix.partner_dukaan.ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.partner_dukaan.ui.DukaanProductDescriptionPresentation
import com.lanrotro.plantix.share.ShareIntentHelper
import com.lanrotro.plantix.share.ShareListener
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.ui.view.ActionbarShareIcon
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements OnMapReadyCallback for the embedded map and MenuProvider for the share action. The
 * layout resource goes to the superclass constructor, so the view binding only binds to an already
 * inflated view.
 */
@AndroidEntryPoint(Fragment::class)
class DukaanShopProductDetailsFragment : Hilt_DukaanShopProductDetailsFragment(
    R.layout.fragment_dukaan_shop_product_details
), OnMapReadyCallback, MenuProvider {

    private val binding by viewBinding(FragmentDukaanShopProductDetailsBinding::bind)
    private val viewModel by viewModels<DukaanShopProductDetailsViewModel>()
    /**
     * Scoped to this fragment, but it also observes the activity lifecycle; see onViewCreated and
     * onDestroyView.
     */
    private val feedbackViewModel by viewModels<DukaanShopContactFeedbackViewModel>()
    /**
     * True from onShareInProgress until a share callback ends the share; taps on the share icon
     * are ignored meanwhile.
     */
    private var isSharing: Boolean = false
    /**
     * Read by onPrepareMenu. showLoading clears it and showContent sets it, and each follows the
     * change with invalidateMenu so the menu is prepared again.
     */
    private var showShareButton: Boolean = false
    /**
     * Set in bindShop only when the shop has both latitude and longitude and offers no delivery;
     * onMapReady does nothing while it is null.
     */
    private var shopLocation: LatLng? = null

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var buildInformation: BuildInformation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added to the activity lifecycle, not the view's, and removed in onDestroyView, so each
        // view creation pairs one add with one remove.
        requireActivity().lifecycle.addObserver(feedbackViewModel)
        binding.contact.contactTitle.isGone = true
        // The top window inset becomes the root's top padding so content starts below the status
        // bar; side and bottom padding are reset to zero.
        binding.root.onApplyWindowTopInsets { topInset ->
            binding.root.setPadding(0, topInset, 0, 0)
        }
        requireActivity().updateStatusBarIcons(false)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and is
        // not registered twice after the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        binding.shopContent.chevron.isGone = true
        // The factory builds each text view the price widget uses: one line, no font padding,
        // semibold subtitle style in the primary color, and 16 dp of start and end padding.
        binding.productHead.productPrice.setFactory {
            AppCompatTextView(requireContext()).apply {
                includeFontPadding = false
                maxLines = 1
                TextViewCompat.setTextAppearance(
                    this,
                    com.lanrotro.plantix.ui.R.style.TextAppearance_Subtitle1_Semibold
                )
                setTextColor(ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.colorPrimary))
                16.dpToPx.toInt().let { padding ->
                    applyPadding(start = padding, end = padding)
                }
            }
        }
        // Hidden until bindShop has coordinates; bindShop checks this visibility so the fade-in
        // runs only once.
        binding.shopLocationContent.mapLayout.isVisible = false
        // The map view needs the host's lifecycle forwarded: onCreate here, the other calls in the
        // lifecycle overrides below.
        binding.shopLocationContent.mapView.onCreate(savedInstanceState)
        viewModel.shopDetails.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Failure -> {
                    showError(resource.failureType)
                }

                is Loading -> {
                    showLoading()
                }

                is Success -> {
                    val (shopAndDistance, product, offers, services) = resource.data
                    // The variants of all offers are flattened into one list, and its first entry
                    // is preselected, so that entry's price shows first.
                    val allVariants = offers
                        .flatMap { offer -> offer.shopVariantOffers }
                    bindShop(shopAndDistance, product, services)
                    bindVariants(allVariants, allVariants[0])
                    bindProduct(product)
                    // showContent comes after binding so the contact container is visible by the
                    // time its height is measured for the bottom padding.
                    showContent()
                }
            }
        }

        // Each true emission opens the feedback bottom sheet, and the user's answer is passed to
        // sendFeedback.
        feedbackViewModel.showFeedback.observe(viewLifecycleOwner) { show ->
            if (show) DukaanShopContactFeedback.showBottomSheet(
                this,
                feedbackViewModel::sendFeedback
            )
        }
    }

    /**
     * Rebuilds the chip group on each call. It binds the selected variant's price first, then adds
     * one chip per variant whose view id is the variant's list index; the checked-change listener
     * maps a checked id back through the same index map. For offers A, B and C the chips get ids
     * 0, 1 and 2, and checking the chip with id 1 binds B's price.
     */
    private fun bindVariants(
        variants: List<DukaanShopProductOffers>,
        selectedVariant: DukaanShopProductOffers
    ) {
        bindVariant(selectedVariant)

        // Old chips are removed so that a repeated Success emission replaces the chips instead of
        // appending duplicates.
        binding.productVariants.chipGroup.removeAllViews()
        // This index-to-offer map shadows the parameter; both the chip ids and the listener lookup
        // use it.
        val variants = variants.withIndex().associate { it.index to it.value }
        variants.forEach { (id: Int, variantOffers: DukaanShopProductOffers) ->
            val chipBinding = DukaanVariantChipBinding.inflate(
                /* inflater = */ LayoutInflater.from(context),
                /* parent = */ binding.productVariants.chipGroup,
                /* attachToParent = */ false
            )
            chipBinding.root.apply {
                this.id = id
                text = variantOffers.quantity
                // A chip starts checked only when its offer equals selectedVariant.
                isChecked = variantOffers == selectedVariant
            }
            binding.productVariants.chipGroup.addView(chipBinding.root)
        }
        // Replaces any earlier listener. A checked id with no entry in the map, as when no chip is
        // checked, finds nothing and leaves the price unchanged.
        binding.productVariants.chipGroup.setOnCheckedChangeListener { _, checkedId ->
            variants[checkedId]?.let { variantOffers ->
                bindVariant(variantOffers)
            }
        }
    }

    /**
     * Shows the price of the variant's first shop-and-price entry, formatted by the view model.
     */
    private fun bindVariant(selectedVariant: DukaanShopProductOffers) {
        binding.productHead.productPrice.isVisible = true
        binding.productHead.productPrice.setText(
            viewModel.getFormattedPrice(selectedVariant.shopsAndPrices[0].price)
        )
    }

    private fun bindProduct(product: DukaanProduct) {
        val productName: String = product.name
        val localizedName: String? = product.localizedName
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            // With a non-blank localized name, the title uses a format string that combines both
            // names; a null or blank localized name leaves just the product name.
            title = if (!localizedName.isNullOrBlank()) {
                getString(
                    com.lanrotro.plantix.res.R.string.dukaan_product_name_with_localization,
                    productName,
                    product.localizedName,
                )
            } else {
                productName
            }
        }
        // The brand text goes through HTML formatting; the same Spanned, as plain text, becomes
        // the caption in the fullscreen viewer.
        val brand: String = getString(com.lanrotro.plantix.res.R.string.dukaan_by_brand, product.companyName)
        val formattedBrand: Spanned =
            HtmlCompat.fromHtml(brand, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.productHead.productName.text = productName
        binding.productHead.productCompany.text = formattedBrand
        if (!localizedName.isNullOrBlank()) {
            binding.productHead.productNameLocalized.isVisible = true
            binding.productHead.productNameLocalized.text = product.localizedName
        } else {
            binding.productHead.productNameLocalized.isGone = true
        }
        // The description section shows only when the product has properties, and its text is
        // built from them.
        if (product.properties.isNotEmpty()) {
            binding.productDescription.root.isVisible = true
            binding.productDescription.productDescriptionText.text =
                DukaanProductDescriptionPresentation.getDescription(
                    context = requireContext(),
                    properties = product.properties
                )
        } else {
            binding.productDescription.root.isGone = true
        }
        // The category enum is mapped to a string resource, then inserted into an HTML format
        // string.
        val categoryName: String = getString(
            DukaanProductCategoryPresentation.get(product.category).nameRes
        )
        val category: String = getString(com.lanrotro.plantix.res.R.string.dukaan_product_category, categoryName)
        binding.productHead.productCategory.text =
            HtmlCompat.fromHtml(category, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Either URL may be null. The thumbnail loads first and the full image replaces it later.
        val thumbUri: Uri? = product.imageThumbnailUrl?.let(Uri::parse)
        val imageUri: Uri? = product.imageUrl?.let(Uri::parse)
        // Disabled until the thumbnail loads: the listener's onSuccess enables it and onError
        // disables it again, so taps are ignored until a thumbnail has loaded.
        binding.appbarIllustrationClickView.isEnabled = false

        // With no full image URL no click listener is set, so the view does nothing when tapped
        // even after it is enabled.
        if (imageUri != null) {
            binding.appbarIllustrationClickView.setOnClickListener {
                // The animation arguments are taken from the header image view, so the viewer's
                // transition starts from that view.
                val animationArguments = FullscreenImageFragment.createAnimationArgsByView(
                    view = binding.appbarIllustration
                )
                FullscreenImageFragment.show(
                    fragment = this,
                    images = listOf(
                        FullScreenImage(
                            imageUri = imageUri,
                            thumbnailUri = thumbUri,
                            title = productName,
                            caption = formattedBrand.toString()
                        )
                    ),
                    animation = animationArguments,
                )
            }
        }
        // The thumbnail request uses the large placeholder for null data, for errors and while
        // loading.
        binding.appbarIllustration.load(thumbUri) {
            crossfade(enable = true)
            fallback(R.drawable.dukaan_product_image_placeholder_large)
            error(R.drawable.dukaan_product_image_placeholder_large)
            placeholder(R.drawable.dukaan_product_image_placeholder_large)
            // On failure the header gets a grey background; on success it gets a white one and may
            // start the full image request.
            listener(
                onError = { _, _ ->
                    binding.appbarIllustrationClickView.isEnabled = false
                    binding.appbarIllustration.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.lanrotro.plantix.ui.R.color.neutrals_grey_200
                        )
                    )
                },
                onSuccess = { _, result ->
                    binding.appbarIllustrationClickView.isEnabled = true
                    binding.appbarIllustration.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), com.lanrotro.plantix.ui.R.color.white)
                    )
                    if (imageUri != null && thumbUri != imageUri) {
                        binding.appbarIllustration.load(imageUri) {
                            // The thumbnail's memory cache key serves as the placeholder, so the
                            // thumbnail stays on screen while the full image loads instead of the
                            // generic placeholder.
                            placeholderMemoryCacheKey(result.memoryCacheKey)
                            crossfade(enable = true)
                            // Keeps the preview image shown if the HD image fails to load.
                            target(object : ImageViewTarget(binding.appbarIllustration) {
                                // Holds the drawable passed to onStart, the cached thumbnail, so
                                // that onError can put it back.
                                private var previewDrawable: Drawable? = null

                                override fun onStart(placeholder: Drawable?) {
                                    previewDrawable = placeholder
                                    updateDrawable(placeholder)
                                }

                                override fun onError(error: Drawable?) {
                                    updateDrawable(previewDrawable)
                                }

                                override fun onSuccess(result: Drawable) {
                                    updateDrawable(result)
                                }
                            })
                        }
                    }
                }
            )
        }
    }

    /**
     * Fills the shop card, the owner section, the location section and the service list, and wires
     * both contact buttons. Whether the shop offers delivery decides whether address, distance and
     * map are shown at all.
     */
    private fun bindShop(
        distance: DukaanShopAndDistance,
        product: DukaanProduct,
        services: Set<ShopServiceOffer>
    ) {
        val shop: DukaanShop = distance.shop
        // The shop-front image may be missing; the load below then relies on its fallback
        // drawable.
        val illustration = shop.images
            .firstOrNull { it.imageType == DukaanShop.Image.Type.SHOP_FRONT }

        // Delivery shops hide the whole location section and the distance; the other branch shows
        // address and distance only when their text is non-null.
        val isDelivery: Boolean = services.contains(ShopServiceOffer.DELIVERY)
        if (isDelivery) {
            binding.shopLocationContent.root.isGone = true
            binding.shopContent.distanceToShop.isGone = true
        } else {
            getAddressText(shop)?.let { address ->
                binding.shopLocationContent.address.isVisible = true
                binding.shopLocationContent.address.text = address
            } ?: run {
                binding.shopLocationContent.address.isGone = true
            }
            getDistanceText(distance)?.let { distanceText ->
                binding.shopContent.distanceToShop.text = distanceText
            } ?: run {
                binding.shopContent.distanceToShop.isGone = true
            }
        }
        binding.shopContent.shopName.text = shop.name
        // fallback covers null data and error covers a failed load; both show the shop
        // placeholder.
        binding.shopContent.shopImage.load(AdaptiveUrl(illustration?.url).getUri(AdaptiveSize.THUMB)) {
            crossfade(enable = true)
            fallback(com.lanrotro.plantix.res.R.drawable.ic_agrishop_placeholder)
            error(com.lanrotro.plantix.res.R.drawable.ic_agrishop_placeholder)
        }
        binding.shopContent.badge.root.isVisible = shop.isFromPartner
        // The owner section shows only when there is a non-blank owner name, and the owner photo
        // is cropped to a circle.
        if (!shop.ownerName.isNullOrBlank()) {
            val ownerImage = shop.images
                .firstOrNull { it.imageType == DukaanShop.Image.Type.SHOP_OWNER }
            binding.ownerDetailsContent.root.isVisible = true
            // The divider shows only when the location section below it is shown, that is, when
            // the shop offers no delivery.
            binding.ownerDetailsContentDivider.isVisible = !isDelivery
            binding.ownerDetailsContent.ownerName.text = shop.ownerName
            binding.ownerDetailsContent.ownerImage
                .load(AdaptiveUrl(ownerImage?.url).getUri(AdaptiveSize.THUMB)) {
                    crossfade(enable = true)
                    fallback(R.drawable.owner_image_placeholder)
                    transformations(CircleCropTransformation())
                }
        } else {
            binding.ownerDetailsContent.root.isGone = true
            binding.ownerDetailsContentDivider.isGone = true
        }

        // The service descriptions show only when there are services; they are bound with the view
        // model's shopServiceDiscount in either case.
        binding.shopContent.shopServiceDescriptions.isVisible = services.isNotEmpty()
        binding.shopContent.shopServiceDescriptions
            .bindShopServiceDescriptions(services, viewModel.shopServiceDiscount)

        // Both buttons pass the same shop and product data. Only the method differs, and
        // contactShop maps it to a call or a WhatsApp message.
        binding.contact.whatsAppContactButton.setOnClickListener {
            contactShop(
                shopId = shop.id,
                productName = product.name,
                phoneNumber = shop.ownerPhoneNumber,
                isDelivery = isDelivery,
                method = AnalyticsService.ContactMethod.WHATS_APP_FOR_PRODUCT
            )
        }
        binding.contact.callContactButton.setOnClickListener {
            contactShop(
                shopId = shop.id,
                productName = product.name,
                phoneNumber = shop.ownerPhoneNumber,
                isDelivery = isDelivery,
                method = AnalyticsService.ContactMethod.CALL_FOR_PRODUCT
            )
        }
        // A map needs both coordinates; if either is null, shopLocation stays as it was and the
        // map stays hidden.
        if (!isDelivery) {
            shop.latitude?.let { lat ->
                shop.longitude?.let { lon ->
                    shopLocation = LatLng(lat, lon)
                    binding.shopLocationContent.mapView.getMapAsync(this)
                    binding.shopLocationContent.mapLayout.apply {
                        // Only the first bind fades the map in. Later Success emissions find it
                        // visible and skip the animation, but they still set shopLocation and
                        // request the map again.
                        if (!isVisible) {
                            isVisible = true
                            alpha = 0f
                            ViewCompat.animate(this).alpha(1f).start()
                        }
                    }
                }
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission. Returns
     * false and shows a toast when no app can handle the intent.
     */
    private fun contactByCall(phoneNumber: String?): Boolean {
        return try {
            val intent = Intent().apply {
                action = Intent.ACTION_DIAL
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(intent)
            true
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception)
            this.showToast(com.lanrotro.plantix.res.R.string.error_generic_no_application)
            false
        }
    }

    /**
     * Builds a message naming the product and hands it to the WhatsApp helper; returns the
     * helper's result.
     */
    private fun contactByWhatsApp(
        phoneNumber: String?,
        productName: String?,
        isDelivery: Boolean
    ): Boolean {
        // Delivery shops get a message text for delivery, and other shops the plain contact text.
        @StringRes val textRes = if (isDelivery) {
            com.lanrotro.plantix.res.R.string.dukaan_retailer_contact_delivery_text
        } else {
            com.lanrotro.plantix.res.R.string.dukaan_retailer_contact_text
        }
        val text = getString(
            textRes,
            productName
        )
        return ShareIntentHelper.openWhatsAppConversation(
            requireContext(),
            phoneNumber,
            text
        ).also { success ->
            if (!success) {
                // A false result also shows the no-application toast, so the caller only needs the
                // boolean.
                this.showToast(com.lanrotro.plantix.res.R.string.error_generic_no_application)
            }
        }
    }

    /**
     * Logs the contact, runs the chosen method, and reports to the feedback view model only when
     * an app was actually opened.
     */
    private fun contactShop(
        shopId: Int,
        productName: String?,
        phoneNumber: String?,
        isDelivery: Boolean,
        method: AnalyticsService.ContactMethod
    ) {
        // Logged before the attempt, so failed attempts are counted too.
        analyticsService.onDukaanContactRetailer(shopId.toLong(), method)
        val success = when (method) {
            AnalyticsService.ContactMethod.CALL_FOR_PRODUCT ->
                contactByCall(phoneNumber = phoneNumber)

            AnalyticsService.ContactMethod.WHATS_APP_FOR_PRODUCT ->
                contactByWhatsApp(
                    phoneNumber = phoneNumber,
                    productName = productName,
                    isDelivery = isDelivery
                )

            // No button here passes these methods; error throws IllegalStateException if one is
            // ever reached.
            AnalyticsService.ContactMethod.WHATS_APP -> {
                error("$method not supported.")
            }

            AnalyticsService.ContactMethod.CALL, AnalyticsService.ContactMethod.EMAIL -> {
                error("$method not supported.")
            }
        }
        // A failed dial or WhatsApp attempt does not reach the feedback view model.
        if (success) {
            feedbackViewModel.onContactingShop()
        }
    }

    /**
     * Shows the error dialog and decides from the button or back press what happens next.
     */
    private fun showError(type: FailureType) {
        ErrorDialog.show(this, type) { userAction ->
            when (userAction) {
                // FATAL leaves the screen. RETRY shows the spinner again and asks the view model
                // to reload; other types do nothing here.
                ErrorDialog.Action.BUTTON_CLICK -> when (type) {
                    FailureType.FATAL -> requireActivity().onBackPressedDispatcher.onBackPressed()
                    FailureType.RETRY -> {
                        showLoading()
                        viewModel.retry()
                    }

                    else -> Unit
                }

                // A back press in the dialog leaves the screen whatever the failure type.
                ErrorDialog.Action.BACK_PRESS -> {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                else -> Unit
            }
        }
    }

    /**
     * Joins address and village when both are non-blank; "Main Rd" and "Rampur" give "Main Rd,
     * Rampur". If only one is non-blank, it returns that one, and it returns null when both are
     * blank or the village is null.
     */
    private fun getAddressText(shop: DukaanShop): String? {
        return when {
            shop.address.isNotBlank() && !shop.village.isNullOrBlank() -> {
                "${shop.address}, ${shop.village}"
            }

            shop.address.isNotBlank() -> {
                shop.address
            }

            else -> {
                shop.village?.takeIf { it.isNotBlank() }
            }
        }
    }

    /**
     * Picks a format by which parts exist. Distance 3.5 and village "Rampur" nest the
     * distance-with-unit string inside the village string. Distance alone gives only the
     * distance-with-unit string, village alone gives the village, and neither gives null, which
     * hides the view.
     */
    private fun getDistanceText(shopAndDistance: DukaanShopAndDistance): CharSequence? {
        val distance = shopAndDistance.distanceInKm
        val village = shopAndDistance.shop.village
        return if (distance != null && !village.isNullOrBlank()) {

            val unit = getString(com.lanrotro.plantix.res.R.string.unit_short_kilometre)
            val distanceWithUnit = getString(com.lanrotro.plantix.res.R.string.sade_retailer_distance, distance, unit)
            getString(com.lanrotro.plantix.res.R.string.dukaan_distance_village, distanceWithUnit, village)
        } else if (distance != null) {
            val unit = getString(com.lanrotro.plantix.res.R.string.unit_short_kilometre)
            getString(com.lanrotro.plantix.res.R.string.sade_retailer_distance, distance, unit)
        } else if (village.isNullOrBlank()) {
            null
        } else {
            village
        }
    }

    /**
     * Called once the map is ready. It places a marker and the camera on the shop, and turns the
     * map into a static preview that opens a maps link when tapped.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val targetLocation = shopLocation ?: return
        googleMap.apply {
            uiSettings.apply {
                // With the toolbar and all gestures off, the map cannot be panned or zoomed; taps
                // go to the map click listener below.
                isMapToolbarEnabled = false
                setAllGesturesEnabled(false)
            }
            addMarker(
                MarkerOptions().position(targetLocation)
            )
            moveCamera(
                CameraUpdateFactory.newLatLng(targetLocation)
            )
            // The tap is logged with the link before the link opens, so a tap is logged even when
            // no app can open it.
            setOnMapClickListener {
                val link = ShareIntentHelper.createGoogleMapsLink(
                    latitude = targetLocation.latitude,
                    longitude = targetLocation.longitude
                )
                analyticsService.onLinkOpen("partner_dukaan_map", link)
                val uri = Uri.parse(link)
                openBrowser(uri)
            }
            // Returning true consumes marker taps, so the map skips its default marker handling,
            // such as moving the camera or showing an info window.
            setOnMarkerClickListener { true }
        }
    }

    /**
     * Shows the no-application toast instead of crashing when nothing can handle the VIEW intent.
     */
    private fun openBrowser(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exception: ActivityNotFoundException) {
            val errorMessage = getString(com.lanrotro.plantix.res.R.string.error_generic_no_application)
            this.showToast(errorMessage)
        }
    }

    /**
     * Hides content and contact bar, shows the spinner, and removes the share action through a
     * fresh menu preparation.
     */
    private fun showLoading() {
        binding.content.isVisible = false
        binding.contactContainer.isVisible = false
        binding.progress.isVisible = true
        showShareButton = false
        requireActivity().invalidateMenu()
    }

    private fun showContent() {
        binding.content.isVisible = true
        binding.contactContainer.isVisible = true
        binding.progress.isVisible = false
        // Posted so the contact container, just made visible, has been measured. A container
        // measured at 180 px gives a bottom padding of 180 px plus 16 dp in pixels, so the details
        // can scroll clear of it.
        binding.contactContainer.post {
            binding.details.applyPadding(
                bottom = binding.contactContainer.measuredHeight + 16.dpToPx.toInt()
            )
        }
        showShareButton = true
        requireActivity().invalidateMenu()
    }

    /**
     * The map view's start and resume come after super, and its pause and stop come before super.
     */
    override fun onStart() {
        super.onStart()
        binding.shopLocationContent.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.shopLocationContent.mapView.onResume()
    }

    override fun onPause() {
        binding.shopLocationContent.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.shopLocationContent.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map belongs to the view, so it is destroyed with the view; the activity observer is
        // removed afterwards so the feedback view model stops getting activity events.
        binding.shopLocationContent.mapView.onDestroy()
        super.onDestroyView()
        requireActivity().lifecycle.removeObserver(feedbackViewModel)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_product_details, menu)
    }

    /**
     * Runs after each invalidateMenu. The share item shows only in the content state and then gets
     * an icon and a click handler.
     */
    override fun onPrepareMenu(menu: Menu) {
        val shareMenuItem = menu.findItem(R.id.action_share)

        shareMenuItem?.apply {
            isVisible = showShareButton
            if (showShareButton) {
                (actionView as? ActionbarShareIcon)?.let { shareIcon ->
                    val shareIconDrawableRes =
                        if (viewModel.isUserInSouthAsianCountry()
                        ) {
                            com.lanrotro.plantix.res.R.drawable.ic_actionbar_whatsapp_black
                        } else {
                            com.lanrotro.plantix.res.R.drawable.ic_share_international
                        }
                    shareIcon.showButton(true)
                    shareIcon.setButton(
                        shareIconDrawableRes,
                        com.lanrotro.plantix.res.R.string.action_share
                    )
                    // The listener is replaced at each preparation, and taps are dropped while
                    // isSharing is true.
                    shareIcon.setOnClickListener {
                        if (!isSharing) {
                            startShare(shareIcon)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a share of the view model's product, with its id, name and image URL and the user's
     * language. Progress and results come back through the listener, which keeps isSharing and the
     * icon's spinner in step.
     */
    private fun startShare(actionbarShareIcon: ActionbarShareIcon) {
        val product = viewModel.product

        ProductShareTask(
            context = requireContext(),
            language = viewModel.getUserLangIso(),
            productId = product.id,
            productName = product.name,
            productImageUrl = product.imageUrl,
            buildInformation = buildInformation,
        ).share(
            activity = requireActivity() as AppCompatActivity,
            isSouthAsianUser = viewModel.isUserInSouthAsianCountry(),
            shareListener = object : ShareListener {
                override fun onShareInProgress() {
                    // Setting isSharing here, and not at the tap, means a tap before this callback
                    // is not blocked.
                    isSharing = true
                    actionbarShareIcon.showProgress()
                }

                // The share app has opened; the share is logged with item id, content type and
                // method, and campaign is not logged.
                override fun onShareApplicationStarted(
                    itemId: String,
                    contentType: String,
                    method: String,
                    campaign: String,
                ) {
                    isSharing = false
                    analyticsService.onShare(itemId, contentType, method)
                    actionbarShareIcon.hideProgress()
                }

                // Failure to create the link shows a network error and ends the share state so the
                // icon can be tapped again.
                override fun onLinkCreationFailed() {
                    this@DukaanShopProductDetailsFragment.showToast(
                        com.lanrotro.plantix.res.R.string.error_generic_network
                    )
                    isSharing = false
                    actionbarShareIcon.hideProgress()
                }

                // With no app to share to, a toast is shown and the share state ends the same way.
                override fun onNoApplicationFound() {
                    this@DukaanShopProductDetailsFragment.showToast(
                        com.lanrotro.plantix.res.R.string.error_generic_no_application
                    )
                    isSharing = false
                    actionbarShareIcon.hideProgress()
                }
            }
        )
    }

    /**
     * Returns false for every item; the share action works through the icon's own click listener
     * set in onPrepareMenu.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }
}
