/*
 * Routes are split by the host they need: the two detected-result routes move within a
 * NavController graph, while post creation and the chat bot start from an Activity.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity
import android.net.Uri
import androidx.navigation.NavController
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Between the screens of the diagnosis graph.
 */
interface DiagnosisNavigation {
    fun navigateToCropDetected(navController: NavController, imageId: String, isPathogenUpdate: Boolean)
    /**
     * Takes the user's image id and a pathogen id, unlike navigateToCropDetected, which takes only
     * an image id.
     */
    fun navigateToPathogenDetected(navController: NavController, userCdbImageId: String, userPathogenId: Int, isPathogenUpdate: Boolean)
    fun navigateToPostCreationWithPrefillText(
        launchActivity: Activity,
        postCrop: Crop,
        postImageUri: Uri,
        postPathogenIds: List<Int>,
        cameraExitType: String,
    )
    fun navigateToChatBot(activity: Activity, source: String, imageId: String)
}
