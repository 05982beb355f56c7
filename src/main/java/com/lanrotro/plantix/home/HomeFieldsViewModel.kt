/*
 * Feeds the home screen's fields card through a StateFlow exposed as LiveData. With the fields
 * feature enabled, it starts in a loading state, and loadFields turns each new fields list into an
 * entrance item when the list is empty, or otherwise into a list item carrying the area unit and a
 * newly added field id. On resume, a changed area unit setting triggers a reload. The flow's
 * current value serves as the previous state when finding the new field.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.domain.fields.FieldSettings
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.fields.usecase.GetAllUserFieldsUseCase
import com.lanrotro.plantix.domain.fields.usecase.IsFieldsFeatureEnabledUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.home.model.HomeFieldsEntranceItem
import com.lanrotro.plantix.home.model.HomeFieldsFeatureItem
import com.lanrotro.plantix.home.model.HomeFieldsItem
import com.lanrotro.plantix.home.model.HomeFieldsLoadingItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class HomeFieldsViewModel @Inject constructor(
    private val getAllUserFields: GetAllUserFieldsUseCase,
    private val isFieldsFeatureEnabled: IsFieldsFeatureEnabledUseCase,
    private val fieldSettings: FieldSettings,
    private val appSettings: AppSettings
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Held so that a new loadFields call can cancel the previous collection instead of running two
     * at once.
     */
    private var loadFieldsJob: Job? = null
    /**
     * Starts as null when the feature is disabled; null is filtered out below, so observers then
     * receive nothing.
     */
    private val fieldsItemsFlow = MutableStateFlow<HomeFieldsFeatureItem?>(
        value = if (isFeatureEnabled()) HomeFieldsLoadingItem else null
    )
    val fieldsItemsLiveData: LiveData<HomeFieldsFeatureItem> = fieldsItemsFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Cached unit, read with the acre id as the fallback argument; onResume compares it with the
     * current setting.
     */
    private var areaUnit: AreaUnit = AreaUnit.byId(appSettings.getAreaUnitId(AreaUnit.Acre.id))

    fun isFeatureEnabled(): Boolean {
        return isFieldsFeatureEnabled.invoke()
    }

    init {
        if (isFeatureEnabled()) loadFields()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isFeatureEnabled()) checkAreaUnitChange()
    }

    private fun checkAreaUnitChange() {
        viewModelScope.launch {
            // Only a shown fields list depends on the unit, so the loading and entrance states
            // skip this check.
            val currentItem = fieldsItemsFlow.value as? HomeFieldsItem
            if (currentItem != null) {
                val loadedAreaUnit = AreaUnit.byId(appSettings.getAreaUnitId(AreaUnit.Acre.id))

                if (areaUnit != loadedAreaUnit) {
                    areaUnit = loadedAreaUnit
                    loadFields()
                }
            }
        }
    }

    fun loadFields() {
        // Cancelling first keeps a stale collection from overwriting newer items.
        loadFieldsJob?.cancel()
        loadFieldsJob = viewModelScope.launch {
            getAllUserFields()
                .distinctUntilChanged()
                .collectLatest { fields ->
                    val item = if (fields.isEmpty()) {
                        HomeFieldsEntranceItem(showNewBadge = !fieldSettings.hasUserVisitedFields())
                    } else {
                        HomeFieldsItem(
                            fields,
                            areaUnit,
                            findNewFieldId(fields)
                        )
                    }
                    fieldsItemsFlow.emit(item)
                }
        }
    }

    // Id of the last field in the list that was not part of the previously shown fields.
    fun findNewFieldId(fields: List<UserField>): String? {
        val oldFields = fieldsItemsFlow.value
        return when (oldFields) {
            is HomeFieldsEntranceItem -> {
                // Coming from the empty state, the first field counts as new.
                fields.firstOrNull()?.id
            }

            is HomeFieldsItem -> {
                val oldFieldIds = oldFields.fields.map { it.id }
                // Scanning from the end means, for example, old ids [a, b] and new ids [a, b, c,
                // d] give d.
                fields.asReversed().firstOrNull {
                    oldFieldIds.none { oldId -> oldId == it.id }
                }?.id
            }

            else -> null
        }
    }
}
