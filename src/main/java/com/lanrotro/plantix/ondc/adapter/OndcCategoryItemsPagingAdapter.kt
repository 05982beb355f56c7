/*
 * Pages category product rows through AbsPagingDataDelegateAdapter, which is given
 * SimpleDiffCallback's item callback to compare loaded items. It keeps no list of its own; its one
 * delegate, fixed at view type 1, binds products and forwards taps to onProductClicked.
 */
package com.lanrotro.plantix.ondc.adapter

import com.lanrotro.plantix.ondc.delegate.OndcCategoryItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcCategoryItem
import com.lanrotro.plantix.ondc.model.OndcCategoryProductItem
import com.lanrotro.plantix.ui.recycler_view.AbsPagingDataDelegateAdapter
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class OndcCategoryItemsPagingAdapter(
    onProductClicked: (OndcCategoryProductItem) -> Unit,
) : AbsPagingDataDelegateAdapter<OndcCategoryItem>(SimpleDiffCallback.DefaultItemCallback()) {

    init {
        with(delegatesManager) {
            // View type 1 is the product item
            addDelegate(
                1,
                OndcCategoryItemsDelegateFactory.createProductItemDelegate(onProductClicked)
            )
        }
    }
}
