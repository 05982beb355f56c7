/*
 * Shows the retailer details of a Dukaan shop: address, owner, service offers, contact buttons and
 * a small map. Shop data comes from view models scoped to the parent fragment, so this screen
 * shares state with its sibling screens, and the whole view is rebound each time shopDetails
 * emits. The contact buttons log analytics and open WhatsApp or the dialer; only a successful
 * launch tells the feedback view model, which can later show a feedback bottom sheet. The embedded
 * MapView needs each lifecycle callback passed on by hand. bindShop stores the location, and
 * onMapReady reads it once the map is ready.
 */
package com.lanrotro.plantix.partner_dukaan

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.dukaan.ShopServiceOffer
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanShopRetailerDetailsBinding
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.share.ShareIntentHelper
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.Pair
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class DukaanShopRetailerDetailsFragment :
    Hilt_DukaanShopRetailerDetailsFragment(R.layout.fragment_dukaan_shop_retailer_details),
    OnMapReadyCallback {

    private val binding by viewBinding(FragmentDukaanShopRetailerDetailsBinding::bind)

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Set by bindShop before getMapAsync and read later in onMapReady; while it is null the map is
     * left empty.
     */
    private var shopLocation: LatLng? = null
    /**
     * Both view models are looked up in the parent fragment's store, so siblings get the same
     * instances. The lazy cast throws on first access if there is no parent fragment.
     */
    private val viewModel by viewModels<DukaanShopViewModel>({ parentFragment as ViewModelStoreOwner })
    private val feedbackViewModel by viewModels<DukaanShopContactFeedbackViewModel>({ parentFragment as ViewModelStoreOwner })

    private fun bindShop(shopDetails: Pair<DukaanShopAndDistance, Set<ShopServiceOffer>>) {
        val shop = shopDetails.first.shop
        val availableServices = shopDetails.second
        // True whenever the offer set contains DELIVERY, even if other offers are present; it
        // hides the address, the owner divider and the map.
        val onlyDelivers = availableServices.contains(ShopServiceOffer.DELIVERY)

        val shopOwnerImage = shop.images.find {
            it.imageType == DukaanShop.Image.Type.SHOP_OWNER
        }

        val shopOwnerImageUrl = AdaptiveUrl(shopOwnerImage?.url)
        if (onlyDelivers) {
            binding.shopLocationContent.root.isGone = true
        } else {
            // With no usable address or village, the address row is hidden rather than left
            // showing stale text.
            getAddressText(shop)?.let { address ->
                binding.shopLocationContent.address.isVisible = true
                binding.shopLocationContent.address.text = address
            } ?: run {
                binding.shopLocationContent.address.isVisible = false
            }
        }

        if (!shop.ownerName.isNullOrBlank()) {
            binding.ownerDetailsContent.root.isVisible = true
            // The divider separates the owner block from the location block, so it is shown only
            // when the location block can appear.
            binding.ownerDetailsContentDivider.isVisible = onlyDelivers.not()
            binding.ownerDetailsContent.apply {
                ownerName.text = shop.ownerName
                val imageLoader = Coil.imageLoader(ownerImage.context)
                val imageRequest = ImageRequest.Builder(ownerImage.context)
                    .data(shopOwnerImageUrl.getUri(AdaptiveSize.THUMB))
                    .target(ownerImage)
                    .crossfade(true)
                    .fallback(R.drawable.owner_image_placeholder)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(imageRequest)
            }
        } else {
            binding.ownerDetailsContent.root.isGone = true
            binding.ownerDetailsContentDivider.isGone = true
        }
        // Offers and their divider are toggled together, so an empty set leaves no dangling
        // divider.
        if (availableServices.isNotEmpty()) {
            binding.specialOffers.root.isVisible = true
            binding.specialContentDivider.isVisible = true
            binding.specialOffers.shopServiceDescriptions.bindShopServiceDescriptions(
                availableServices,
                viewModel.shopServiceDiscount
            )
        } else {
            binding.specialOffers.root.isGone = true
            binding.specialContentDivider.isGone = true
        }

        // Contact the shop.
        binding.contactContainer.whatsAppContactButton.setOnClickListener {
            contactShop(
                shop.id, shop.ownerPhoneNumber, AnalyticsService.ContactMethod.WHATS_APP
            )
        }
        binding.contactContainer.callContactButton.setOnClickListener {
            contactShop(shop.id, shop.ownerPhoneNumber, AnalyticsService.ContactMethod.CALL)
        }

        // Both coordinates are needed; a shop with only one of them gets no map. Calling
        // getMapAsync on every emission is fine because onMapReady reads the latest shopLocation.
        if (onlyDelivers.not() && shop.latitude != null && shop.longitude != null) {
            shopLocation = LatLng(shop.latitude!!, shop.longitude!!)
            binding.shopLocationContent.mapView.getMapAsync(this)

            binding.shopLocationContent.apply {
                // Fade the map in when it becomes visible.
                if (!mapLayout.isVisible) {
                    mapLayout.isVisible = true
                    mapLayout.alpha = 0f
                    ViewCompat.animate(mapLayout).alpha(1f).start()
                }
            }
        }
    }

    private fun contactShop(
        shopId: Int,
        phoneNumber: String?,
        contactMethod: AnalyticsService.ContactMethod,
    ) {
        // Logged before the attempt, so a contact is counted even when no app can handle it.
        analyticsService.onDukaanContactRetailer(shopId.toLong(), contactMethod)
        // Only CALL and WHATS_APP reach this screen. The product-specific methods and e-mail throw
        // an IllegalStateException.
        val initiateNegotiationSuccess = when (contactMethod) {
            AnalyticsService.ContactMethod.CALL -> contactByCall(phoneNumber)
            AnalyticsService.ContactMethod.WHATS_APP -> contactByWhatsApp(phoneNumber)
            AnalyticsService.ContactMethod.WHATS_APP_FOR_PRODUCT,
            AnalyticsService.ContactMethod.CALL_FOR_PRODUCT,
            AnalyticsService.ContactMethod.EMAIL -> error("$contactMethod not supported.")
        }
        // Feedback is requested only when an app actually opened, so a failed launch that ended in
        // a toast does not prompt for feedback.
        if (initiateNegotiationSuccess) {
            feedbackViewModel.onContactingShop()
        }
    }

    private fun contactByWhatsApp(phoneNumber: String?): Boolean {
        val defaultMessage = getString(ResR.string.dukaan_retailer_contact_default_text)
        return ShareIntentHelper.openWhatsAppConversation(
            requireContext(),
            phoneNumber,
            defaultMessage
        ).also { success ->
            if (success.not()) {
                // The helper's boolean is passed back unchanged; the toast is just a side effect
                // on failure.
                showToast(ResR.string.error_generic_no_application)
            }
        }
    }

    private fun contactByCall(phoneNumber: String?): Boolean {
        return try {
            startActivity(Intent().apply {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                action = Intent.ACTION_DIAL
                data = Uri.parse("tel:$phoneNumber")
            })
            true
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception)
            showToast(ResR.string.error_generic_no_application)
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The feedback view model follows the activity lifecycle; onDestroyView removes it so each
        // view only keeps it registered while it exists.
        requireActivity().lifecycle.addObserver(feedbackViewModel)
        binding.shopLocationContent.mapLayout.isGone = true
        // MapView must get onCreate before getMapAsync is called in bindShop, and the overrides
        // below pass on the rest of the lifecycle.
        binding.shopLocationContent.mapView.onCreate(savedInstanceState)

        // Click listeners are set again on each emission, so they always capture the current shop.
        viewModel.shopDetails.observe(viewLifecycleOwner, ::bindShop)
        viewModel.products.observe(viewLifecycleOwner) { products ->
            if (products.isNotEmpty()) {
                binding.productsNavButton.buttonText.setText(ResR.string.dukaan_shop_details_to_products_button)
                binding.productsNavButton.root.setOnClickListener {
                    val parentFragment = parentFragment
                    // Navigation is delegated to the parent, so the button only works when this
                    // fragment is hosted by DukaanShopFragment.
                    if (parentFragment is DukaanShopFragment) {
                        parentFragment.showProductsScreen()
                    } else error("Parent fragment is no ${DukaanShopFragment::class.simpleName}.")
                }
                binding.productsNavButton.root.isVisible = true
                binding.productsNavButtonDivider.isVisible = true
            }
        }
        feedbackViewModel.showFeedback.observe(viewLifecycleOwner) { showFeedback ->
            if (showFeedback) {
                // Shown on each true emission; sendFeedback is called once the sheet finishes.
                DukaanShopContactFeedback.showBottomSheet(
                    fragment = this,
                    onFeedbackDone = feedbackViewModel::sendFeedback
                )
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        binding.shopLocationContent.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.shopLocationContent.mapView.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the map before super, the reverse of start and resume, so the map
        // winds down while the fragment is still active.
        binding.shopLocationContent.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.shopLocationContent.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.shopLocationContent.mapView.onDestroy()
        super.onDestroyView()
        // Runs after super, while the fragment is still attached, so requireActivity does not
        // throw here.
        requireActivity().lifecycle.removeObserver(feedbackViewModel)
    }

    private fun getAddressText(shop: DukaanShop): String? {
        val village = shop.village

        // Example: address "Main Rd" and village "Rampur" give "Main Rd, Rampur"; a blank address
        // with village "Rampur" gives "Rampur"; both blank give null.
        return if (shop.address.isNotBlank() && village.isNullOrBlank().not()) {
            "${shop.address}, ${shop.village}"
        } else if (shop.address.isNotBlank()) {
            shop.address
        } else if (village.isNullOrBlank().not()) {
            village
        } else {
            null
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        shopLocation?.let { safeLocation ->
            googleMap.uiSettings.apply {
                // The map works as a static preview: gestures and the toolbar are off, and a tap
                // opens the full location elsewhere.
                setAllGesturesEnabled(false)
                isMapToolbarEnabled = false
            }
            googleMap.addMarker(MarkerOptions().position(safeLocation))
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(safeLocation))
            // A tap anywhere on the map logs the link and opens it outside the app through
            // ACTION_VIEW.
            googleMap.setOnMapClickListener {
                val link =
                    ShareIntentHelper.createGoogleMapsLink(safeLocation.latitude, safeLocation.longitude)
                analyticsService.onLinkOpen("partner_dukaan_map", link)
                link.toUri().openBrowser()
            }
            googleMap.setOnMarkerClickListener {
                // Returning true consumes marker taps, so the map's default marker handling does
                // not run.
                true
            }
        }
    }

    private fun Uri.openBrowser() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, this
                )
            )
        } catch (exception: ActivityNotFoundException) {
            // Unlike contactByCall, a missing handler here only shows a toast and is not logged.
            showToast(getString(ResR.string.error_generic_no_application))
        }
    }
}
