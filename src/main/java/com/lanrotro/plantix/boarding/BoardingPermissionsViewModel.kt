package com.lanrotro.plantix.boarding

import android.os.Build
import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.domain.app.usecase.SetupNotificationChannelsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Permission steps of boarding: notifications need asking only from Android 13 on, and their
 * channels are set up once they may be shown.
 */
@HiltViewModel
class BoardingPermissionsViewModel @Inject constructor(
    private val setupNotificationChannelsUseCase: SetupNotificationChannelsUseCase,
) : ViewModel() {
    fun isDeviceTiramisuOrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun setupNotificationChannels() {
        setupNotificationChannelsUseCase()
    }
}
