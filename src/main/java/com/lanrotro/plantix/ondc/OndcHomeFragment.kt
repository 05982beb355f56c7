/*
 * Shows a storefront screen that depends on the device location: a toolbar with an overflow menu,
 * a collapsible header holding a category grid and marketing banners, a search bar, and a category
 * pager kept in step with a tab row. The shared location view model's state picks the visible
 * panel: loading, a permission or GPS prompt, or, once a location arrives, the home view model's
 * ui state. A Success state binds the pager, tabs, grid and banners, and a Failure state shows an
 * error panel whose retry calls back into the view model. On resume, if permission has not yet
 * been seen granted here and no location is stored, the permission check runs again. Both view
 * models are scoped to the activity, so their state outlives this fragment's view.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcMarketingBanner
import com.lanrotro.plantix.domain.ondc.usecase.issue.IsIssueHistoryAccessEnabledUseCase
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.mainscreen_ui.LocationServiceRequired
import com.lanrotro.plantix.mainscreen_ui.LocationUpdated
import com.lanrotro.plantix.mainscreen_ui.MainScreenLocationViewModel
import com.lanrotro.plantix.mainscreen_ui.MainTabFragment
import com.lanrotro.plantix.mainscreen_ui.NoLocationPermission
import com.lanrotro.plantix.mainscreen_ui.RequestingLocation
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcHomePagerAdapter
import com.lanrotro.plantix.ondc.databinding.FragmentHomeOndcBinding
import com.lanrotro.plantix.ondc.databinding.OndcLocationPermissionLayoutBinding
import com.lanrotro.plantix.ondc_ui.OndcCategoryPresentation
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(MainTabFragment::class)
class OndcHomeFragment : Hilt_OndcHomeFragment(R.layout.fragment_home_ondc) {
    private val binding by viewBinding(FragmentHomeOndcBinding::bind)
    private val viewModel: OndcHomeViewModel by activityViewModels()
    private val locationViewModel: MainScreenLocationViewModel by activityViewModels()
    private val overflowMenuProvider = OverflowMenuProvider()
    /**
     * Created once per fragment instance and reused when the view is recreated; bindOndcCategories
     * installs it whenever the pager holds no OndcHomePagerAdapter.
     */
    private val pagerAdapter by lazy {
        OndcHomePagerAdapter(this)
    }
    @Inject
    lateinit var navigation: OndcNavigation
    @Inject
    lateinit var isIssueHistoryEnabled: IsIssueHistoryAccessEnabledUseCase
    @Inject
    lateinit var analyticsService: AnalyticsService
    /**
     * Belongs to the current view; it is detached and cleared before every rebind and in
     * onDestroyView so that only one mediator drives the tab row at a time.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Null until the permission or GPS prompt is first needed, then filled by
     * getPermissionBinding; cleared in onDestroyView because it points into the destroyed view.
     */
    private var locationPermissionBinding: OndcLocationPermissionLayoutBinding? = null
    /**
     * Set to true only after a Granted result; once true, onResume no longer calls
     * requestLocationIfNeeded.
     */
    private var isLocationPermissionGranted: Boolean = false

    private lateinit var locationPermissionRequestLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher
    @Inject
    lateinit var locationStorage: LocationStorage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionbar(binding.toolbar)
        locationPermissionRequestLauncher = LocationPermissionRequest.registerPermissionRequest(this)
        // Keeps one page on each side of the current category page alive.
        binding.viewPager.offscreenPageLimit = 1
        // Tied to the view lifecycle, so the menu is removed with the view and a recreated view
        // adds only one copy.
        requireActivity().addMenuProvider(overflowMenuProvider, viewLifecycleOwner)

        // Each location state maps to exactly one panel; LocationUpdated can arrive more than
        // once, so loadOndc must tolerate repeat calls.
        locationViewModel.locationResult.observe(viewLifecycleOwner) { locationResult ->
            when (locationResult) {
                is LocationUpdated -> loadOndc()
                is RequestingLocation -> showLoading()
                is NoLocationPermission -> showLocationPermissionRequired(locationResult.isPermissionPermanentDenied)
                is LocationServiceRequired -> showLocationServiceRequired()
            }
        }
    }

    private fun loadOndc() {
        handleArguments(arguments)
        // Without this, each repeated LocationUpdated would stack another observer and every ui
        // state would be bound several times.
        viewModel.uiState.removeObservers(viewLifecycleOwner)
        viewModel.uiState.observe(viewLifecycleOwner) { homeUiState ->
            when (homeUiState) {
                is Success -> {
                    bindOndcCategories(homeUiState.data)
                    bindAppBar(homeUiState.data)
                    showContent()
                }

                is Loading -> showLoading()
                is Failure -> showError(homeUiState.failureType) { viewModel.retry() }
            }
        }
    }

    /**
     * New arguments go to the view model only; any resulting change reaches the screen through the
     * uiState observer.
     */
    override fun onArgumentsUpdate(argumentsBundle: Bundle) {
        handleArguments(argumentsBundle)
    }

    private fun handleArguments(bundle: Bundle?) {
        viewModel.bindArguments(bundle)
    }

    private fun showLoading() {
        hidePermissionView()
        binding.errorContainer.isVisible = false
        showOndcUi(false)
        binding.loadingOndcProgress.isVisible = true
    }

    private fun showContent() {
        showOndcUi(true)
        hidePermissionView()
        binding.loadingOndcProgress.isVisible = false
        binding.errorContainer.isVisible = false
    }

    /**
     * The retry listener is set for every failure type, but for FATAL the button is hidden, so
     * only RETRY failures can be retried.
     */
    private fun showError(type: FailureType, onRetry: () -> Unit) {
        hidePermissionView()
        binding.loadingOndcProgress.isVisible = false
        showOndcUi(false)
        binding.errorContainer.isVisible = true
        binding.errorContainer.bindError(type)
        binding.errorContainer.errorButton.isVisible = when (type) {
            FailureType.RETRY -> true
            FailureType.FATAL -> false
        }
        binding.errorContainer.setOnButtonClicked { onRetry() }
    }

    private fun showOndcUi(visible: Boolean) {
        binding.categoryHead.root.isVisible = visible
        binding.tabLayout.isVisible = visible
        binding.viewPager.isVisible = visible
        binding.searchBarContainer.root.isVisible = visible
    }

    /**
     * Three cases: no adapter yet, so a full bind; a category list that differs by equality, so a
     * full rebind; an equal list, so only a pending preselection is applied, with a smooth page
     * change and an animated header collapse. preSelectCategory is set to null on the shared
     * state, so a preselection is applied once, even if the same state is delivered again after
     * the view is recreated.
     */
    private fun bindOndcCategories(uiState: OndcHomeUiState) {
        val pagerAdapterInternal = binding.viewPager.adapter
        if (pagerAdapterInternal !is OndcHomePagerAdapter) {
            binding.viewPager.adapter = pagerAdapter
            bindViewPager(uiState)
        } else {
            if (pagerAdapterInternal.homeCategories != uiState.categories) {
                bindViewPager(uiState)
            } else {
                uiState.preSelectCategory?.let { preSelect ->
                    val index = uiState.categories.indexOf(preSelect)
                    // A preselected category missing from the list gives index -1; nothing moves,
                    // but the preselection is still consumed below.
                    if (index >= 0) {
                        binding.viewPager.setCurrentItem(index)
                        binding.appbarLayout.setExpanded(false, true)
                    }
                    uiState.preSelectCategory = null
                }
            }
        }
    }

    private fun bindViewPager(uiState: OndcHomeUiState) {
        // Detached first so the old mediator stops writing into the same TabLayout and ViewPager
        // before a new one is attached.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        val categories = uiState.categories
        // Tab titles are looked up by pager position, so this list must stay in the same order as
        // the categories handed to the adapter.
        val categoryNames = categories.map { OndcCategoryPresentation.get(it).nameRes }
            .map { getString(it) }
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = categoryNames[position]
        }.also { it.attach() }
        pagerAdapter.bindCategories(categories)
        uiState.preSelectCategory?.let { preSelect ->
            val index = categories.indexOf(preSelect)
            if (index >= 0) {
                // On a full bind the page jump and header collapse run without animation, unlike
                // the smooth jump in bindOndcCategories.
                binding.viewPager.setCurrentItem(index, false)
                binding.appbarLayout.setExpanded(false, false)
            }
        }
        // Tapping a grid category moves the pager to that category's page and collapses the header
        // so the page is visible.
        binding.categoryHead.categoriesGrid.onCategoryClicked = { clickedCategory ->
            binding.viewPager.currentItem = categories.indexOf(clickedCategory)
            binding.appbarLayout.setExpanded(false)
        }
        binding.categoryHead.categoriesGrid.bindCategories(categories)
        uiState.preSelectCategory = null
    }

    private fun bindAppBar(ondcHomeUiState: OndcHomeUiState) {
        // The banner view is hidden for an empty list, and its click handler and data are bound
        // only when there is at least one banner.
        binding.categoryHead.marketingBannersView.isVisible = ondcHomeUiState.banners.isNotEmpty()

        if (ondcHomeUiState.banners.isNotEmpty()) {
            binding.categoryHead.marketingBannersView.onBannerClicked = ::onBannerClicked
            binding.categoryHead.marketingBannersView.bindBanners(ondcHomeUiState.banners)
        }
        // Reassigned on every Success state; each tap opens product search through the navigation
        // object.
        binding.searchBarContainer.clickView.setOnClickListener {
            navigation.navigateToProductSearch(requireActivity())
        }
    }

    private fun onBannerClicked(banner: OndcMarketingBanner) {
        // openCustomTab reports whether the URL could be opened; when it could not, a generic
        // no-application toast is shown.
        val wasHandled = CustomTabsHelper.openCustomTab(
            requireContext(),
            banner.targetUrl.toUri()
        )
        if (!wasHandled) {
            showToast(ResR.string.error_generic_no_application)
        }
    }

    override fun onDestroyView() {
        // Runs before super so the mediator and the cached prompt binding drop their references to
        // the old view while it is being torn down.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        locationPermissionBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Covers a return from the system permission dialog or settings, and a first show before
        // any Granted result.
        if (!isLocationPermissionGranted) {
            requestLocationIfNeeded()
        }
    }

    /**
     * Shares the stub panel with the permission prompt and changes only the title and button text.
     */
    private fun showLocationServiceRequired() {
        showOndcUi(false)
        binding.loadingOndcProgress.isVisible = false
        binding.errorContainer.isVisible = false
        val permissionBinding = getPermissionBinding()
        permissionBinding.root.isVisible = true
        permissionBinding.permissionTitle.setText(ResR.string.location_gps_disabled_title)
        permissionBinding.permissionButton.setText(ResR.string.action_enable)
        permissionBinding.permissionButton.setOnClickListener { onRequestLocationClicked() }
    }

    private fun hidePermissionView() {
        locationPermissionBinding?.root?.isVisible = false
    }

    private fun showLocationPermissionRequired(permanentlyDenied: Boolean) {
        showOndcUi(false)
        binding.loadingOndcProgress.isVisible = false
        binding.errorContainer.isVisible = false
        val permissionBinding = getPermissionBinding()
        permissionBinding.root.isVisible = true
        permissionBinding.permissionTitle.setText(ResR.string.dukaan_location_request_permission_title)
        permissionBinding.permissionButton.setText(ResR.string.action_allow_location)
        permissionBinding.permissionButton.setOnClickListener { onRequestLocationClicked() }
    }

    private fun requestLocationIfNeeded() {
        // A location already in storage skips the request entirely, even if
        // isLocationPermissionGranted is still false.
        if (locationStorage.getLocation() == null) {
            requestLocationAndLoadContent()
        }
    }

    /**
     * On Granted the view model is asked for a location; the result returns through the
     * locationResult observer, and its LocationUpdated state calls loadOndc.
     */
    private fun requestLocationAndLoadContent() {
        when (checkCoarseLocationPermission()) {
            Granted -> {
                isLocationPermissionGranted = true
                locationViewModel.requestLocationUpdate()
            }

            NotGranted -> showLocationPermissionRequired(permanentlyDenied = false)
            Denied -> showLocationPermissionRequired(permanentlyDenied = false)
            PermanentDenied -> showLocationPermissionRequired(permanentlyDenied = true)
        }
    }

    /**
     * Button handler: Granted goes straight to the request, NotGranted and Denied open the
     * permission dialog, and PermanentDenied sends the user to app settings, where a true result
     * starts the request again.
     */
    private fun onRequestLocationClicked() {
        when (checkCoarseLocationPermission()) {
            Granted -> requestLocationAndLoadContent()
            NotGranted, Denied -> {
                locationPermissionRequestLauncher.requestPermission { grantState ->
                    onLocationPermissionResult(grantState)
                }
            }

            PermanentDenied -> {
                locationPermissionRequestLauncher.requestViaAppSettings { grantState ->
                    if (grantState) requestLocationAndLoadContent()
                }
            }
        }
    }

    /**
     * Mirrors the Granted branch of requestLocationAndLoadContent, so a granted dialog result
     * leads to the same location update.
     */
    private fun onLocationPermissionResult(state: PermissionState) {
        when (state) {
            Granted -> {
                isLocationPermissionGranted = true
                locationViewModel.requestLocationUpdate()
            }

            Denied, NotGranted -> showLocationPermissionRequired(permanentlyDenied = false)
            PermanentDenied -> showLocationPermissionRequired(permanentlyDenied = true)
        }
    }

    /**
     * The stub is inflated only on the first call; later calls return the cached binding until
     * onDestroyView clears it, and the next view then inflates its own stub.
     */
    private fun getPermissionBinding(): OndcLocationPermissionLayoutBinding {
        var presentationLocationPermissionBinding = locationPermissionBinding
        if (presentationLocationPermissionBinding == null) {
            val stubView = binding.locationPermissionLayout.inflate()
            presentationLocationPermissionBinding =
                OndcLocationPermissionLayoutBinding.bind(stubView)
            locationPermissionBinding = presentationLocationPermissionBinding
        }
        return presentationLocationPermissionBinding
    }

    override fun onFragmentReselected() {
        // Do nothing
    }

    /**
     * Adds the home overflow menu to the host activity and sends its items to the navigation
     * object.
     */
    private inner class OverflowMenuProvider : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_ondc_home, menu)
            val debugAddressesItem = menu.findItem(R.id.action_debug_addresses)
            debugAddressesItem.isVisible = false

            val issueHistoryItem = menu.findItem(R.id.action_open_issue_history)
            // The use case is invoked each time the menu is created, so the issue history item
            // follows its current answer.
            issueHistoryItem.isVisible = isIssueHistoryEnabled()
        }

        override fun onPrepareMenu(menu: Menu) {
            // Optional icons can only be enabled on a MenuBuilder, so for other Menu types the
            // items show without icons.
            if (menu is MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
        }

        /**
         * Returns true only for the three known item ids; any other id returns false so other menu
         * providers can handle it.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.action_open_order_history -> {
                    navigation.navigateToOrderHistory(requireActivity())
                    return true
                }

                R.id.action_open_issue_history -> {
                    navigation.navigateToIssueHistory(requireActivity())
                    return true
                }

                R.id.action_debug_addresses -> {
                    navigation.navigateToAddressSelection(requireActivity())
                    return true
                }

                else -> return false
            }
        }
    }
}
