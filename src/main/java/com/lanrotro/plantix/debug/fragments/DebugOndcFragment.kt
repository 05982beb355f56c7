/*
 * Builds a debug screen for the ONDC flow as a single RecyclerView whose rows come from
 * DebugItemListBuilder and are shown by DebugItemsAdapter. onCreateView builds the rows and the
 * view in code instead of inflating a layout, and keeps the view in a field until onDestroyView
 * clears it. The buttons open the address selection screen, open the payment confirmation screen
 * with fixed sample arguments, or ask the injected OndcRepository to delete all stored user
 * addresses.
 */
package com.lanrotro.plantix.debug.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.domain.ondc.OndcOrderConfirmation
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.ondc.OndcAddressSelectionActivity
import com.lanrotro.plantix.ondc.OndcPaymentConfirmationActivity
import com.lanrotro.plantix.ondc.OndcPaymentConfirmationArguments
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
internal class DebugOndcFragment : Hilt_DebugOndcFragment() {

    @Inject
    lateinit var ondcRepository: OndcRepository

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each view creation makes a new adapter, so the list is rebuilt from scratch whenever the
        // fragment's view is recreated.
        val itemsAdapter = DebugItemsAdapter()
        itemsAdapter.updateList(createContentList())

        val recyclerView = RecyclerView(requireContext())
        recyclerView.adapter = itemsAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With clipToPadding off, rows scroll into the padding, so the 32 dp bottom padding shows
        // as empty space after the last row instead of a band that cuts rows off.
        recyclerView.clipToPadding = false
        val sideMargin = getDpToPx(16).toInt()
        recyclerView.applyPadding(
            start = sideMargin,
            end = sideMargin,
            bottom = getDpToPx(32).toInt(),
        )
        this.recyclerView = recyclerView
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding on to the destroyed view while
        // the fragment object itself lives on.
        recyclerView = null
    }

    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("ONDC")
            addDebugScreensContent()
        }.build()
    }

    /**
     * The click lambdas run later, when a button is tapped, so requireContext() is evaluated at
     * that moment and needs the fragment to still be attached.
     */
    private fun DebugItemListBuilder.addDebugScreensContent() {
        addButton("Show addresses") {
            startActivity(OndcAddressSelectionActivity.getStartIntent(requireContext()))
        }

        addButton("Show Success order screen") {
            // The arguments are fixed so the confirmation screen can be shown without placing a
            // real order. The same fake id fills both plantixOrderId and the Razorpay orderId.
            startActivity(
                OndcPaymentConfirmationActivity.getStartIntent(
                    context = requireContext(),
                    arguments = OndcPaymentConfirmationArguments(
                        orderConfirmation = OndcOrderConfirmation(
                            plantixOrderId = "DEBUG_FAKE_SUCCESS_ORDER_ID",
                            razorpayPayment = OndcOrderConfirmation.RazorpayPayment(
                                id = "",
                                orderId = "DEBUG_FAKE_SUCCESS_ORDER_ID",
                                signature = "debug_sig",
                            ),
                        ),
                        productOrder = OndcPaymentConfirmationArguments.ProductOrder(
                            productId = "",
                            productBrand = "",
                            productName = "",
                            productCategory = OndcProductCategory.FERTILIZER,
                            productPrice = 0.0,
                            orderProductCount = 1,
                            orderPrice = 0.0,
                            orderCurrency = "IND",
                        )
                    )
                )
            )
        }

        addButton("Clear all addresses") {
            // The deletion runs in a coroutine on the fragment's lifecycleScope, which cancels it
            // if the fragment is destroyed before it finishes.
            lifecycleScope.launch {
                ondcRepository.deleteAllUserAddresses()
            }
            showToast("Cleared.")
        }
    }
}
