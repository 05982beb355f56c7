package com.lanrotro.plantix.community_account.adapter

import androidx.annotation.StringRes
import com.lanrotro.plantix.community_account.model.AccountItem

/**
 * One page of the account pager: its position, its tab title and its list.
 */
data class AccountTabContent(
    val position: Int,
    @StringRes val titleRes: Int,
    val items: List<AccountItem>,
)
