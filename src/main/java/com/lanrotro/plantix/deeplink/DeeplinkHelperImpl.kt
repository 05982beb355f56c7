package com.lanrotro.plantix.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanrotro.plantix.domain.deeplink.DeeplinkHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Starts a deeplink when one of the app's own screens takes it (the deeplink trampoline's hosts).
 */
class DeeplinkHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : DeeplinkHelper {

    override fun startDeeplink(deepLinkUrl: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
