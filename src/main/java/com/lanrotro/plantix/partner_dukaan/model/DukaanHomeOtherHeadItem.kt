package com.lanrotro.plantix.partner_dukaan.model

/** Heads the other shops, below the verified ones. */
data object DukaanHomeOtherHeadItem : DukaanHomeItem
