package com.lanrotro.plantix.di.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.lanrotro.plantix.chat_bot.ChatBotActivity
import com.lanrotro.plantix.chat_bot.ChatBotArguments
import com.lanrotro.plantix.diagnosis.CropDetectedArguments
import com.lanrotro.plantix.diagnosis.DiagnosisNavigationDirections
import com.lanrotro.plantix.navigation.DiagnosisNavigation

class DiagnosisNavigationImpl : DiagnosisNavigation {

    override fun navigateToCropDetected(navController: NavController, imageId: String, isPathogenUpdate: Boolean) {
        navController.navigate(
            DiagnosisNavigationDirections.actionToCropDetected(CropDetectedArguments(imageId, isPathogenUpdate))
        )
    }

    override fun navigateToChatBot(activity: Activity, source: String) {
        activity.startActivity(ChatBotActivity.getStartIntent(activity, ChatBotArguments.StartChat(source)))
    }
}
