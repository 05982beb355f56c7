/*
 * Turns a remote-config fetch callback into LiveData: onRemoteConfigFetched pushes Unit into a
 * state flow, and observers are told once it leaves null.
 */
package com.lanrotro.plantix.mainscreen_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class MainScreenRemoteConfigViewModel : ViewModel() {

    /**
     * Starts null so observers get nothing before the first fetch; StateFlow drops equal values,
     * so later Unit emissions do not notify again.
     */
    private val remoteConfigSyncedState = MutableStateFlow<Unit?>(null)
    val remoteConfigSynced: LiveData<Unit> = remoteConfigSyncedState
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    fun onRemoteConfigFetched() {
        viewModelScope.launch { remoteConfigSyncedState.emit(Unit) }
    }
}
