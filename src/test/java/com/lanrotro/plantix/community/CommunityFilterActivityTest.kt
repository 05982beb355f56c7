/*
 * Walks the community filter screen. It picks two crops through the crop picker's result, removes
 * one chip, chooses the global feed and saves, then reads the stored feed and crops back through a
 * new repository.
 */
package com.lanrotro.plantix.community

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.Chip
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.community.databinding.ActivityCommunityFilterBinding
import com.lanrotro.plantix.data.repositories.CommunityFilterRepositoryImpl
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.crop.Crop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CommunityFilterActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun picksCropsAndFeedAndStoresThemOnSave() {
        val activity = Robolectric.buildActivity(CommunityFilterActivity::class.java).setup().get()
        idle()
        // The binding is attached to the root view the activity already inflated, so clicks act on
        // the real screen.
        val binding = ActivityCommunityFilterBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        binding.cropFilterChangeButton.performClick()
        val cropPicker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CommunityFilterCropSelectionActivity::class.java.name, cropPicker.intent.component!!.className)
        val result = Intent().putExtra(CommunityFilterCropSelectionActivity.RESULT_SELECTIONS, arrayListOf(Crop.TOMATO, Crop.APPLE))
        // Feeds the picker's result back as if it had returned TOMATO and APPLE.
        shadowOf(activity).receiveResult(cropPicker.intent, Activity.RESULT_OK, result)
        idle()
        assertEquals(2, binding.cropFilterChips.childCount)

        (binding.cropFilterChips.getChildAt(0) as Chip).performCloseIconClick()
        idle()
        assertEquals(1, binding.cropFilterChips.childCount)

        // The radio buttons are taken to be in the same order as CommunityFeedType.entries.
        binding.feedRadioButtonGroup.getChildAt(CommunityFeedType.entries.indexOf(CommunityFeedType.GLOBAL)).performClick()
        idle()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_done_button))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // A fresh repository over fresh settings reads what was persisted, not what the activity
        // holds in memory.
        val stored = CommunityFilterRepositoryImpl(CommunitySettingsImpl(RuntimeEnvironment.getApplication()))
        assertEquals(CommunityFeedType.GLOBAL, stored.getFeed())
        assertEquals(setOf(Crop.TOMATO), stored.getFilterCrops())
    }
}
