package com.lanrotro.plantix.domain.app.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfig
import javax.inject.Inject

class FetchRemoteConfigUseCase @Inject constructor(
    private val remoteConfig: RemoteConfig
) {
    operator fun invoke(onFetchDone: () -> Unit) {
        remoteConfig.fetch(onFetchDone)
    }
}
