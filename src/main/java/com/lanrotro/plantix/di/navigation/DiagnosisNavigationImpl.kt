/*
 * Moves within the diagnosis flow through NavController actions for the crop-detected and
 * pathogen-detected screens, and leaves it by starting the compose-post or chat bot activity. The
 * in-graph routes pass the isPathogenUpdate flag through their Safe Args arguments unchanged.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import android.net.Uri
import androidx.navigation.NavController
import com.lanrotro.plantix.chat_bot.ChatBotActivity
import com.lanrotro.plantix.chat_bot.ChatBotArguments
import com.lanrotro.plantix.community.ComposePostActivity
import com.lanrotro.plantix.community.DiagnosisTextTemplatePostArguments
import com.lanrotro.plantix.diagnosis.CropDetectedArguments
import com.lanrotro.plantix.diagnosis.DiagnosisNavigationDirections
import com.lanrotro.plantix.diagnosis.PathogenDetectedArguments
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.navigation.DiagnosisNavigation

class DiagnosisNavigationImpl : DiagnosisNavigation {

    override fun navigateToCropDetected(navController: NavController, imageId: String, isPathogenUpdate: Boolean) {
        navController.navigate(
            DiagnosisNavigationDirections.actionToCropDetected(CropDetectedArguments(imageId, isPathogenUpdate))
        )
    }

    override fun navigateToPathogenDetected(
        navController: NavController,
        userCdbImageId: String,
        userPathogenId: Int,
        isPathogenUpdate: Boolean,
    ) {
        // PathogenDetectedArguments takes the pathogen id before the image id, the reverse of this
        // method's parameters; isPathogenUpdate is named, so any parameters between keep their
        // defaults.
        navController.navigate(
            DiagnosisNavigationDirections.actionToPathogenDetected(
                PathogenDetectedArguments(userPathogenId, userCdbImageId, isPathogenUpdate = isPathogenUpdate)
            )
        )
    }

    override fun navigateToPostCreationWithPrefillText(
        launchActivity: Activity,
        postCrop: Crop,
        postImageUri: Uri,
        postPathogenIds: List<Int>,
        cameraExitType: String,
    ) {
        // Packs crop, image URI, pathogen ids and camera exit type into the template arguments for
        // the post screen; the id list is passed on as it is, empty or not.
        launchActivity.startActivity(
            ComposePostActivity.getStartIntent(
                launchActivity,
                DiagnosisTextTemplatePostArguments(postCrop, postImageUri, postPathogenIds, cameraExitType)
            )
        )
    }

    override fun navigateToChatBot(activity: Activity, source: String, imageId: String) {
        // StartChat carries the source and image id; the chat starts from the caller activity, not
        // through a NavController.
        activity.startActivity(ChatBotActivity.getStartIntent(activity, ChatBotArguments.StartChat(source, imageId)))
    }
}
