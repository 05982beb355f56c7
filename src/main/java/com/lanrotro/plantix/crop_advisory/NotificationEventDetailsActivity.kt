/*
 * Shows an advisory event reached by a string identifier rather than a time line id. It uses the
 * same layout and the same EventDetailsContent flow as the time line's details screen.
 * getStartIntent puts the identifier into the intent, together with a crop key and an origin.
 */
package com.lanrotro.plantix.crop_advisory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisoryNotificationEventDetailsUseCase
import com.lanrotro.plantix.navigation.CropAdvisoryNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * An advisory event opened from a notification or a link, loaded by its identifier.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class NotificationEventDetailsActivity : Hilt_NotificationEventDetailsActivity() {

    @Inject
    lateinit var getEventDetails: GetCropAdvisoryNotificationEventDetailsUseCase

    @Inject
    lateinit var navigation: CropAdvisoryNavigation

    private lateinit var progress: View
    private lateinit var content: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_details_page)
        setSupportActionBar(findViewById(R.id.toolbar))
        progress = findViewById(R.id.event_details_page_progress)
        content = findViewById(R.id.event_details_page_content)
        // Without an identifier there is nothing to load, so onCreate throws
        // IllegalArgumentException.
        loadEvent(intent.getStringExtra(EXTRA_EVENT_IDENTIFIER) ?: throw IllegalArgumentException("No event defined."))
    }

    private fun loadEvent(eventIdentifier: String) {
        // No event image is passed, so the page shows an image only when the event has a pathogen.
        EventDetailsContent.load(this, progress, content, navigation, null) { getEventDetails(eventIdentifier) }
    }

    companion object {
        private const val EXTRA_EVENT_IDENTIFIER = "event_identifier"
        private const val EXTRA_CROP_KEY = "crop_key"
        private const val EXTRA_ORIGIN = "origin"

        @JvmStatic
        fun getStartIntent(context: Context, eventIdentifier: String, cropKey: String?, origin: String): Intent =
            Intent(context, NotificationEventDetailsActivity::class.java)
                .putExtra(EXTRA_EVENT_IDENTIFIER, eventIdentifier)
                .putExtra(EXTRA_CROP_KEY, cropKey)
                .putExtra(EXTRA_ORIGIN, origin)
    }
}
