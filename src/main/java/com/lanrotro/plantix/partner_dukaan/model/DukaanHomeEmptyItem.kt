package com.lanrotro.plantix.partner_dukaan.model

/** No shop was found near the user. */
data object DukaanHomeEmptyItem : DukaanHomeItem
