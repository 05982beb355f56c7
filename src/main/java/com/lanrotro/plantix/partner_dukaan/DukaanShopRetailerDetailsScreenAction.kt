package com.lanrotro.plantix.partner_dukaan

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference that forwards to showShopRetailerDetailsScreen; the signature string uses the
 * module-suffixed JVM name of that internal member.
 */
class DukaanShopRetailerDetailsScreenAction(private val fragment: DukaanShopFragment) :
    FunctionReferenceImpl(
        0,
        fragment,
        DukaanShopFragment::class.java,
        "showShopRetailerDetailsScreen",
        "showShopRetailerDetailsScreen\$feature_partner_dukaan_previewRelease()V",
        0
    ),
    () -> Unit {

    override operator fun invoke(): Unit = fragment.showShopRetailerDetailsScreen()
}
