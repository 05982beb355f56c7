package com.lanrotro.plantix.community

import android.os.Parcelable

/** What the compose post screen is opened with: a new, an edited or a prefilled post, and where from. */
interface ComposePostArguments : Parcelable {
    val source: String
}
