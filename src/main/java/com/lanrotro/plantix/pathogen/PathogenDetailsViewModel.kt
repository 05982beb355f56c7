package com.lanrotro.plantix.pathogen

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PathogenDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    pathogenRepository: PathogenRepository,
    userSettingsRepository: UserSettingsRepository,
) : ViewModel() {

    val arguments: PathogenDetailsArguments = savedStateHandle.get<PathogenDetailsArguments>(PathogenDetailsActivity.EXTRA_ARGUMENTS)
        ?: throw IllegalStateException("No arguments set.")
    private val getPathogen = GetPathogenUseCase(pathogenRepository, userSettingsRepository)

    val pathogen: LiveData<Resource<Pathogen>> = liveData {
        emit(Loading())
        emit(getPathogen(arguments.pathogenId, arguments.crop))
    }
}
