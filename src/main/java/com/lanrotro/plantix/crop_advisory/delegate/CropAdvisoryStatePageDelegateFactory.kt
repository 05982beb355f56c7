/*
 * Builds the adapterdelegates4 delegates that render each crop advisory state page (error,
 * location request, advisory not available, loading) in a list of CropAdvisoryStatePage items.
 * Each delegate is typed to one page subtype, so the adapter picks the delegate by the item's
 * class. Callers pass click callbacks into the factory methods, and the delegates invoke them with
 * the current page's data. The location request and not-available pages share
 * CropAdvisoryRequestLayoutBinding, which the private extension helpers fill with crop-specific
 * strings and a button action.
 */
package com.lanrotro.plantix.crop_advisory.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryErrorItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryProgressItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryRequestLayoutBinding
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryErrorStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLoadingStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLocationRequestStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLocationRequestStatePage.LocationState.LOCATION_SERVICE_NOT_ENABLED
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLocationRequestStatePage.LocationState.PERMISSION_NOT_GRANTED
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLocationRequestStatePage.LocationState.PERMISSION_PERMANENT_DENIED
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryNotAvailableStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryStatePage
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.res.R

object CropAdvisoryStatePageDelegateFactory {

    fun createErrorStatePage(
        onErrorButtonClicked: (failureType: FailureType) -> Unit
    ): AdapterDelegate<List<CropAdvisoryStatePage>> {
        // The type arguments are the handled page type, the list element type and the inflated
        // binding; only CropAdvisoryErrorStatePage items reach this delegate.
        return adapterDelegateViewBinding<CropAdvisoryErrorStatePage, CropAdvisoryStatePage, CropAdvisoryErrorItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropAdvisoryErrorItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.errorContainer.setOnButtonClicked {
                    // The listener is attached once per view holder, not in bind, but it reads
                    // item when clicked, so a recycled holder reports the failure type of the page
                    // it currently shows.
                    onErrorButtonClicked(item.failureType)
                }
                bind {
                    // Runs on every (re)bind, so the error view always matches the current item's
                    // failure type.
                    binding.errorContainer.bindError(item.failureType)
                }
            },
        )
    }

    fun createCropAdvisoryLocationRequestStatePage(
        onLocationRequestButtonClicked: (state: CropAdvisoryLocationRequestStatePage.LocationState) -> Unit
    ): AdapterDelegate<List<CropAdvisoryStatePage>> {
        return adapterDelegateViewBinding<CropAdvisoryLocationRequestStatePage, CropAdvisoryStatePage, CropAdvisoryRequestLayoutBinding>(
            viewBinding = { layoutInflater, parent ->
                CropAdvisoryRequestLayoutBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                bind {
                    // Each of the three LocationState values selects its own layout helper; all of
                    // them forward the same callback, which receives item.state so the caller can
                    // tell which action was requested.
                    when (item.state) {
                        PERMISSION_NOT_GRANTED -> {
                            showPermissionRequiredLayout(onLocationRequestButtonClicked)
                        }

                        PERMISSION_PERMANENT_DENIED -> {
                            showLocationPermanentDeniedLayout(onLocationRequestButtonClicked)
                        }

                        LOCATION_SERVICE_NOT_ENABLED -> {
                            showDeviceLocationServiceRequiredUi(onLocationRequestButtonClicked)
                        }
                    }
                }
            }
        )
    }

    fun createCropAdvisoryNotAvailableStatePage(
        onRequestAdvisoryClicked: (crop: Crop) -> Unit
    ): AdapterDelegate<List<CropAdvisoryStatePage>> {
        return adapterDelegateViewBinding<CropAdvisoryNotAvailableStatePage, CropAdvisoryStatePage, CropAdvisoryRequestLayoutBinding>(
            viewBinding = { layoutInflater, parent ->
                CropAdvisoryRequestLayoutBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                bind {
                    // The flag comes from the item, so every rebind re-derives whether the
                    // requested state or the request button is shown.
                    val isSelectedCropAdvisoryRequestedByUser = item.isAdvisoryRequestedByUser
                    if (isSelectedCropAdvisoryRequestedByUser) {
                        showAdvisoryRequested()
                    } else {
                        val cropName = getString(CropPresentation.get(item.crop).nameRes)
                        val message = getString(
                            R.string.home_advisory_no_advisory_existent,
                            cropName
                        )
                        // Gets the same message as the requested state but no action text, plus a
                        // click handler in the last argument that offers the request.
                        binding.root.showNoAdvisoryAvailable(
                            message,
                            null
                        ) {
                            // The view is switched to the requested state before the callback
                            // runs, so the tap is reflected at once; if the item is later rebound
                            // with isAdvisoryRequestedByUser still false, the request button shows
                            // again.
                            showAdvisoryRequested()
                            onRequestAdvisoryClicked(item.crop)
                        }
                    }
                }
            }
        )
    }

    fun createLoadingItemDelegate(): AdapterDelegate<List<CropAdvisoryStatePage>> {
        // The progress layout needs no per-item data, so the block installs no bind step.
        return adapterDelegateViewBinding<CropAdvisoryLoadingStatePage, CropAdvisoryStatePage, CropAdvisoryProgressItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropAdvisoryProgressItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {}
        )
    }

    /**
     * Reuses the no-advisory message and adds action text built from the same crop name; no click
     * handler is passed.
     */
    private fun AdapterDelegateViewBindingViewHolder<CropAdvisoryNotAvailableStatePage, CropAdvisoryRequestLayoutBinding>.showAdvisoryRequested() {
        val cropName = getString(CropPresentation.get(item.crop).nameRes)
        val message = getString(R.string.home_advisory_no_advisory_existent, cropName)
        val actionText = getString(R.string.info_advisory_requested, cropName)
        binding.root.showNoAdvisoryAvailable(message, actionText, null)
    }

    /**
     * Used when the device location service is off; the message names the crop and the button is
     * labelled with action_ok.
     */
    private fun AdapterDelegateViewBindingViewHolder<CropAdvisoryLocationRequestStatePage, CropAdvisoryRequestLayoutBinding>.showDeviceLocationServiceRequiredUi(
        onLocationStateClicked: (state: CropAdvisoryLocationRequestStatePage.LocationState) -> Unit
    ) {
        val cropName = getString(CropPresentation.get(item.crop).nameRes)
        val message = getString(R.string.home_advisory_no_location_service, cropName)
        binding.root.showRequestLocation(message, R.string.action_ok) {
            // item.state is read at click time, so the callback gets the state of the currently
            // bound page.
            onLocationStateClicked(item.state)
        }
    }

    /**
     * Unlike the other two location helpers, this message takes no crop name; the button is
     * labelled with action_open_settings.
     */
    private fun AdapterDelegateViewBindingViewHolder<CropAdvisoryLocationRequestStatePage, CropAdvisoryRequestLayoutBinding>.showLocationPermanentDeniedLayout(
        onLocationStateClicked: (state: CropAdvisoryLocationRequestStatePage.LocationState) -> Unit
    ) {
        val message = getString(R.string.error_open_settings_for_permissions_failed)
        binding.root.showRequestLocation(message, R.string.action_open_settings) {
            onLocationStateClicked(item.state)
        }
    }

    /**
     * Used when the location permission has not been granted; the message names the crop and the
     * button is labelled with action_allow.
     */
    private fun AdapterDelegateViewBindingViewHolder<CropAdvisoryLocationRequestStatePage, CropAdvisoryRequestLayoutBinding>.showPermissionRequiredLayout(
        onLocationStateClicked: (state: CropAdvisoryLocationRequestStatePage.LocationState) -> Unit
    ) {
        val cropName = getString(CropPresentation.get(item.crop).nameRes)
        val message = getString(R.string.home_advisory_no_location_permission, cropName)
        binding.root.showRequestLocation(message, R.string.action_allow) {
            onLocationStateClicked(item.state)
        }
    }
}
