package com.lanrotro.plantix.di.navigation

import androidx.navigation.NavController
import com.lanrotro.plantix.diagnosis.CropDetectedArguments
import com.lanrotro.plantix.diagnosis.DiagnosisNavigationDirections
import com.lanrotro.plantix.navigation.DiagnosisNavigation

class DiagnosisNavigationImpl : DiagnosisNavigation {

    override fun navigateToCropDetected(navController: NavController, imageId: String, isPathogenUpdate: Boolean) {
        navController.navigate(
            DiagnosisNavigationDirections.actionToCropDetected(CropDetectedArguments(imageId, isPathogenUpdate))
        )
    }
}
