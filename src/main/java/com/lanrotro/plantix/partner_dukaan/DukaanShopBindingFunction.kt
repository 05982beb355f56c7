package com.lanrotro.plantix.partner_dukaan

import android.view.View

import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanShopBinding

/**
 * Function object that binds an already inflated view to FragmentDukaanShopBinding.
 */
internal class DukaanShopBindingFunction : (View) -> FragmentDukaanShopBinding {

    override fun invoke(view: View): FragmentDukaanShopBinding = FragmentDukaanShopBinding.bind(view)

    companion object {
        @JvmField
        val INSTANCE = DukaanShopBindingFunction()
    }
}
