package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The background view of the partner cards (DukaanJoinPartnerItemBinding, home's
 * PartnerPromotionItemBinding). The bindings only look it up, so it is a plain view.
 */
class PartnerItemBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
