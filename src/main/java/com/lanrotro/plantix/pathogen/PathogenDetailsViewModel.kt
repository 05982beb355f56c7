package com.lanrotro.plantix.pathogen

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PathogenDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    pathogenRepository: PathogenRepository,
    userSettingsRepository: UserSettingsRepository,
    appSettings: AppSettings,
) : ViewModel() {

    val arguments: PathogenDetailsArguments = savedStateHandle.get<PathogenDetailsArguments>(PathogenDetailsActivity.EXTRA_ARGUMENTS)
        ?: throw IllegalStateException("No arguments set.")
    val language: String = appSettings.language
    val isSouthAsianUser: Boolean = LanguageHelper.isCountryInSouthAsia(appSettings.userCountryCode)
    private val getPathogen = GetPathogenUseCase(pathogenRepository, userSettingsRepository)

    val pathogen: LiveData<Resource<Pathogen>> = liveData {
        emit(Loading())
        emit(getPathogen(arguments.pathogenId, arguments.crop))
    }
}
