/*
 * Shows one event of the advisory time line, picked by the integer id in the intent, and hands
 * loading and rendering to EventDetailsContent. IntentBuilder is the way in: getInstance sets the
 * event id and the crop, setPathogenImage adds the optional image, and start launches the screen.
 */
package com.lanrotro.plantix.crop_advisory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisoryEventDetailsUseCase
import com.lanrotro.plantix.navigation.CropAdvisoryNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * An event of the crop's advisory time line, with the week it falls in.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CropAdvisoryEventDetailsActivity : Hilt_CropAdvisoryEventDetailsActivity() {

    @Inject
    lateinit var getEventDetails: GetCropAdvisoryEventDetailsUseCase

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
        // A missing extra reads as -1, which is passed to the use case unchanged.
        loadEvent(intent.getIntExtra(EXTRA_EVENT_ID, -1))
    }

    private fun loadEvent(eventId: Int) {
        // The use case call is wrapped in a lambda so that the error item's retry can run it again
        // with the same id.
        EventDetailsContent.load(this, progress, content, navigation, intent.getStringExtra(EXTRA_PATHOGEN_IMAGE)) { getEventDetails(eventId) }
    }

    /**
     * The private constructor leaves getInstance as the only way to build one, so every builder's
     * intent carries an event id and a crop.
     */
    class IntentBuilder private constructor(private val intent: Intent) {

        fun setPathogenImage(pathogenImage: String?): IntentBuilder = apply {
            intent.putExtra(EXTRA_PATHOGEN_IMAGE, pathogenImage)
        }

        fun start(context: Context) {
            context.startActivity(intent)
        }

        companion object {
            fun getInstance(context: Context, eventId: Int, crop: Crop): IntentBuilder {
                // The cast picks the Parcelable overload of putExtra for the crop.
                val intent = Intent(context, CropAdvisoryEventDetailsActivity::class.java)
                    .putExtra(EXTRA_EVENT_ID, eventId)
                    .putExtra(EXTRA_CROP, crop as Parcelable)
                // Started from a non-Activity context, the screen needs a task of its own.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return IntentBuilder(intent)
            }
        }
    }

    private companion object {
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_CROP = "crop"
        const val EXTRA_PATHOGEN_IMAGE = "pathogen_image"
    }
}
