package com.lanrotro.plantix.debug.fragments.ab_tests_content

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.ab_test.AbTest
import com.lanrotro.plantix.debug.adapter.DebugContentFactory
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.ui.utils.showToast

/**
 * One A/B test on the debug screen's A/B tests page: its current group and a button that sets
 * each group; updateList rebuilds the page to show the new state.
 */
abstract class DebugAbTestContent(
    fragment: Fragment,
    private val abTest: AbTest,
    private val title: String,
    private val updateList: () -> Unit,
) : DebugContentFactory(fragment.requireContext()) {

    override fun getListHead(): String = title

    /** Items shown under the variant buttons. */
    open fun DebugItemListBuilder.addExtras() = Unit

    override fun getItemsBuilder(): DebugItemListBuilder = DebugItemListBuilder().apply {
        addText("Current variant: ${abTest.variant}")
        abTest.variants.forEach { variantName ->
            addButton("SET $variantName") {
                abTest.setVariant(variantName)
                context.showToast("$variantName set.")
                updateList()
            }
        }
        addExtras()
    }
}
