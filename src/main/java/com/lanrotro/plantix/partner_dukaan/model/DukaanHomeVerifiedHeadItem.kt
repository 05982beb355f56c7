package com.lanrotro.plantix.partner_dukaan.model

/** Heads the partner (verified) shops. */
data object DukaanHomeVerifiedHeadItem : DukaanHomeItem
