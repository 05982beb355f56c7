package com.lanrotro.plantix.partner_dukaan

import android.view.View

import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanShopBinding

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function object that binds an already inflated view to FragmentDukaanShopBinding; the name and
 * signature strings describe that bind method.
 */
internal class DukaanShopBindingFunction : FunctionReferenceImpl(
    1,
    FragmentDukaanShopBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/lanrotro/plantix/partner_dukaan/databinding/FragmentDukaanShopBinding;",
    0
), (View) -> FragmentDukaanShopBinding {

    override fun invoke(view: View): FragmentDukaanShopBinding = FragmentDukaanShopBinding.bind(view)

    companion object {
        @JvmField
        val INSTANCE = DukaanShopBindingFunction()
    }
}
