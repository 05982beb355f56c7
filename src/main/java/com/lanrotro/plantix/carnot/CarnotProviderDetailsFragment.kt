/*
 * Shows the details of one Carnot provider, picked by the provider and location ids in the
 * navigation arguments. It observes a provider resource from the activity-scoped view model and
 * switches the screen between loading, content and error states. The content state fills the list
 * adapter with a description and a tractor row, fills the collapsing header, and wires the call
 * and WhatsApp buttons, each of which logs an analytics event. The observed LiveData and the
 * lazily inflated error view are kept in fields, so observeShop can be called again after a retry
 * without leaving the old observer attached.
 */
package com.lanrotro.plantix.carnot

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.appbar.AppBarLayout
import com.lanrotro.plantix.carnot.adapter.CarnotProviderDetailsItemsAdapter
import com.lanrotro.plantix.carnot.databinding.FragmentCarnotProviderDetailsBinding
import com.lanrotro.plantix.carnot.model.CarnotProviderDetailsDescriptionItem
import com.lanrotro.plantix.carnot.model.CarnotProviderDetailsItem
import com.lanrotro.plantix.carnot.model.CarnotProviderDetailsTractorsRowItem
import com.lanrotro.plantix.carnot.model.CarnotTractorUiItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.res.R as UiR
import com.lanrotro.plantix.share.ShareIntentHelper
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class CarnotProviderDetailsFragment : Hilt_CarnotProviderDetailsFragment(
    R.layout.fragment_carnot_provider_details
) {

    /**
     * The trailing block clears the stored provider LiveData along with the binding, so a later
     * observeShop does not act on a stale source.
     */
    private val binding by viewBinding(FragmentCarnotProviderDetailsBinding::bind) {
        providerLiveData = null
    }
    /**
     * Scoped to the activity, so provider state and retry are shared with other fragments of the
     * same activity.
     */
    private val viewModel by activityViewModels<CarnotProvidersViewModel>()
    private val args by navArgs<CarnotProviderDetailsFragmentArgs>()
    /**
     * Created once per fragment instance and set on the list again in every onViewCreated.
     */
    private val adapter = CarnotProviderDetailsItemsAdapter()
    /**
     * Null until the first error, because the stub can only be inflated once.
     */
    private var errorContainer: ErrorContainer? = null
    /**
     * Held so that observeShop can detach the previous source before it subscribes to a new one.
     */
    private var providerLiveData: LiveData<Resource<CarnotProvider>>? = null

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.adapter = adapter
        // Throws ClassCastException if the host is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        // Keep the list content clear of the overlaying contact buttons.
        binding.contactButtonContainer.root.addOnLayoutChangeListener { _, _, childTop, _, childBottom, _, _, _, _ ->
            val footerHeight = (childBottom - childTop) + 32.dpToPx.toInt()
            // Example: with a 150 px tall footer and 32.dpToPx giving 64, the list gets 214 px of
            // bottom padding, so its last item can scroll above the buttons.
            binding.content.setPadding(
                binding.content.paddingLeft,
                binding.content.paddingTop,
                binding.content.paddingRight,
                footerHeight
            )
        }

        // Show the title only once the app bar is mostly collapsed.
        with(binding.appbarLayout) {
            // verticalOffset is zero or negative, so with a range of 300 an offset of -240 gives
            // progress 0.8 and shows the title. While scroll flags are 0 the range can be 0, and
            // 0/0 gives NaN, which keeps the title hidden.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val progress =
                    abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
                activity.supportActionBar?.setDisplayShowTitleEnabled(
                    progress >= 0.8
                )
            })
        }

        // Runs after the listeners are in place, so the first emission already meets configured
        // views.
        observeShop()
    }

    fun observeShop() {
        // Without this, a retry would leave two observers, and each emission would render twice.
        providerLiveData?.removeObservers(viewLifecycleOwner)
        providerLiveData = viewModel.getProvider(
            args.providerDetailsArguments.providerId,
            args.providerDetailsArguments.locationId
        ).apply {
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed
            // but the fragment is not.
            observe(viewLifecycleOwner) { shopResource ->
                when (shopResource) {
                    is Loading -> showLoading()
                    is Success -> {
                        // Binding comes first: setOnClickListener makes the contact buttons
                        // clickable again after showLoading disabled them.
                        bindProviderDetails(shopResource.data)
                        showContent()
                    }

                    is Failure -> showError(shopResource.failureType)
                }
            }
        }
    }

    private fun showContent() {
        binding.progress.isGone = true
        errorContainer?.isGone = true
        binding.content.isVisible = true

        enableAppBarContent()
        binding.contactButtonContainer.root.isVisible = true
        // Posted so the slide runs after layout, animating from the offset set in showLoading back
        // to 0.
        binding.contactButtonContainer.root.post {
            binding.contactButtonContainer.root.animate().translationY(0f).start()
        }
    }

    private fun showLoading() {
        disableAppBarContent()
        binding.content.isGone = true
        errorContainer?.isGone = true
        (requireActivity() as AppCompatActivity).supportActionBar?.title = " "

        // Blocks taps on listeners left over from an earlier provider while new data loads.
        binding.contactButtonContainer.callContactButton.isClickable = false
        binding.contactButtonContainer.whatsAppContactButton.isClickable = false

        // Invisible rather than gone keeps the container measured, so the posted step can push it
        // down by its full height for the slide-in.
        binding.contactButtonContainer.root.isInvisible = true
        binding.contactButtonContainer.root.post {
            binding.contactButtonContainer.root.translationY =
                binding.contactButtonContainer.root.measuredHeight.toFloat()
        }

        binding.progress.isVisible = true
    }

    /**
     * Hides everything but the error view, including the contact buttons.
     */
    private fun showError(type: FailureType) {
        disableAppBarContent()
        binding.content.isGone = true
        binding.progress.isGone = true
        binding.contactButtonContainer.root.isGone = true

        (requireActivity() as AppCompatActivity).supportActionBar?.title = " "
        with(getErrorContainer()) {
            bindError(type)
            // Replaced on each call so the button matches the latest failure type. For RETRY the
            // view model retries before observeShop subscribes again, and FATAL leaves the screen
            // through the back dispatcher.
            setOnButtonClicked {
                when (type) {
                    FailureType.RETRY -> {
                        viewModel.retry()
                        observeShop()
                    }

                    FailureType.FATAL -> requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            isVisible = true
        }
    }

    /**
     * Inflates the stub on first use and caches the result for later errors.
     */
    private fun getErrorContainer(): ErrorContainer {
        errorContainer?.let {
            return it
        }
        val newErrorContainer = binding.errorStub.inflate() as ErrorContainer
        errorContainer = newErrorContainer
        return newErrorContainer
    }

    fun disableAppBarContent() {
        // Collapsing the bar and clearing the scroll flags pins the toolbar, so the empty header
        // cannot be dragged open during loading or error.
        binding.appbarLayout.setExpanded(false)
        binding.headContent.root.isGone = true
        with(binding.collapsingToolbar) {
            updateLayoutParams<AppBarLayout.LayoutParams> {
                scrollFlags = 0
            }
        }
    }

    fun enableAppBarContent() {
        // Restores the scroll flags that let the header collapse until only the toolbar is left.
        binding.appbarLayout.setExpanded(true)
        binding.headContent.root.isVisible = true
        with(binding.collapsingToolbar) {
            updateLayoutParams<AppBarLayout.LayoutParams> {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }
        }
    }

    /**
     * The list always holds exactly two items: the description, then one row with all the tractors
     * and their price texts from the view model.
     */
    fun bindProviderDetails(provider: CarnotProvider) {
        val description = CarnotProviderDetailsDescriptionItem(provider.description)
        val tractors = provider.tractors.map {
            CarnotTractorUiItem(
                tractor = it,
                pricePerAreaText = viewModel.getTractorPriceText(it),
            )
        }
        adapter.updateItems(
            listOf<CarnotProviderDetailsItem>(
                description,
                CarnotProviderDetailsTractorsRowItem(tractors),
            )
        )

        (requireActivity() as AppCompatActivity).supportActionBar?.title = provider.name
        with(binding.headContent) {
            providerName.text = provider.name
            distanceToProvider.text = viewModel.getDistanceToProviderText(provider)
            with(providerImage) {
                // The placeholder covers both a null URL (fallback) and a failed load (error).
                load(provider.imageUrl) {
                    crossfade(true)
                    fallback(UiR.drawable.ic_agrishop_placeholder)
                    error(UiR.drawable.ic_agrishop_placeholder)
                    transformations(RoundedCornersTransformation(8.dpToPx))
                }
            }
        }

        // The contact is tracked before the intent starts, so it is logged even when no app can
        // handle it.
        binding.contactButtonContainer.callContactButton.setOnClickListener {
            trackContact(provider.id, AnalyticsService.ContactMethod.CALL)
            contactByCall(provider.phoneNumber)
        }

        binding.contactButtonContainer.whatsAppContactButton.setOnClickListener {
            trackContact(provider.id, AnalyticsService.ContactMethod.WHATS_APP)
            contactByWhatsApp(provider.phoneNumber)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. The returned result is ignored by the click listener.
     */
    private fun contactByCall(phoneNumber: String): Boolean {
        return try {
            val callIntent = Intent().apply {
                action = Intent.ACTION_DIAL
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(callIntent)
            true
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception)
            showToast(UiR.string.error_generic_no_application)
            false
        }
    }

    /**
     * The helper's boolean decides whether the toast appears. No message text is passed.
     */
    private fun contactByWhatsApp(phoneNumber: String): Boolean {
        val success = ShareIntentHelper.openWhatsAppConversation(requireContext(), phoneNumber, null)
        if (!success) {
            showToast(UiR.string.error_generic_no_application)
        }
        return success
    }

    /**
     * Every contact from this screen is reported with the CARNOT source.
     */
    fun trackContact(providerId: String, contactMethod: AnalyticsService.ContactMethod) {
        analyticsService.onContactRetailer(
            providerId,
            contactMethod,
            AnalyticsService.ContactSource.CARNOT,
        )
    }
}
