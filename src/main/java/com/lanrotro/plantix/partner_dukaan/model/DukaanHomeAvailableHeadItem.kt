package com.lanrotro.plantix.partner_dukaan.model

/** Heads the shops when none of them is verified. */
data object DukaanHomeAvailableHeadItem : DukaanHomeItem
