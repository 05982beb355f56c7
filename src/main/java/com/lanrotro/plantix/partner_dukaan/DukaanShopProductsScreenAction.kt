package com.lanrotro.plantix.partner_dukaan

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference that forwards to showProductsScreen; the signature carries the
 * module-suffixed name an internal member gets on the JVM.
 */
class DukaanShopProductsScreenAction(private val fragment: DukaanShopFragment) :
    FunctionReferenceImpl(
        0,
        fragment,
        DukaanShopFragment::class.java,
        "showProductsScreen",
        "showProductsScreen\$feature_partner_dukaan_previewRelease()V",
        0
    ),
    () -> Unit {

    override operator fun invoke(): Unit = fragment.showProductsScreen()
}
