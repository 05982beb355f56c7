/*
 * Shows the details of one crop advisory event. onCreate reads the event id and crop key from the
 * launching intent, pushes the id into the view model, and observes the resulting details.
 * onLoadedEvent switches between progress, empty, error and content states. On the first success
 * it builds the list, may offer a feedback survey bar and logs the opening. SurveyClickedListener
 * records the thumbs-up or thumbs-down answer and removes the bar. IntentBuilder writes the extras
 * and Resolver reads them, and both use the keys in the companion object.
 */
package com.lanrotro.plantix.crop_calendar

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl
import com.lanrotro.plantix.deeplink.AdvisoryEventShareTask
import com.lanrotro.plantix.domain.AdaptiveUrl
import com.lanrotro.plantix.domain.CropAdvisoryEvent
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.fertilizer.NpkCalculatorActivity
import com.lanrotro.plantix.library.PathogenDetailActivity
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.repositories.calendar.CropAdvisoryRepositoryImpl
import com.lanrotro.plantix.tracking.Firebase
import com.lanrotro.plantix.ui.StickyBottomBarLayout
import com.lanrotro.plantix.util.PathogenImageHolder
import java.util.Random

class CropAdvisoryEventDetailsActivity : EventDetailsBaseActivity() {
    private var cropKey: String? = null
    /**
     * Stays -1 when the intent carries no event id extra.
     */
    private var eventId = -1
    private lateinit var eventViewModel: CropAdvisoryEventDetailsViewModel
    private lateinit var event: CropAdvisoryEvent
    private var eventDateHolder: EventDateHolder? = null
    /**
     * LiveData can deliver success more than once, for example after a retry. This flag makes the
     * list build, the survey and the tracking run only once.
     */
    private var isDataInitialized = false
    private lateinit var intentResolver: IntentBuilder.Resolver
    private var surveyBottomBar: StickyBottomBarLayout? = null
    /**
     * Bottom padding saved before the survey bar adds its space, so feedback can animate back to
     * it.
     */
    private var initialRecyclerViewPadding = 0
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Progress is shown before the observer delivers its first resource.
        showProgress()
        intentResolver = IntentBuilder.Resolver(intent)
        cropKey = intentResolver.intent.getStringExtra(IntentBuilder.EXTRA_CROP)
        eventId = intentResolver.intent.getIntExtra(IntentBuilder.EXTRA_EVENT_ID, -1)
        eventViewModel = ViewModelProvider(
            this,
            CropAdvisoryEventDetailsViewModel.Factory()
        ).get(CropAdvisoryEventDetailsViewModel::class.java)
        eventViewModel.eventDetailsLiveData.observe(
            this
        ) { resource: NetworkBoundResource<EventDetails?>? ->
            onLoadedEvent(
                resource
            )
        }
        // Assigning the id, here and in onRetryLoading, is the only input the activity gives the
        // view model. Results come back through the observer above.
        eventViewModel.eventIdLiveData.value = eventId
        appBarLayout.visibility = View.GONE
        // The app bar is hidden, and its offset listener is dropped so it no longer reacts to
        // scrolling.
        appBarLayout.removeOnOffsetChangedListener(appbarListener)
    }

    fun onLoadedEvent(resource: NetworkBoundResource<EventDetails?>?) {
        // A null resource is handled like loading. Checks run in a fixed order: loading, empty,
        // failure, then success. Any other state throws.
        if (resource == null || resource.isLoading) {
            showProgress()
        } else if (resource.isEmpty) {
            showNoContent()
        } else if (resource.isFailure) {
            onError()
        } else if (resource.isSuccess) {
            // Assumes a success resource always carries data.
            val eventDetails = resource.data!!
            // event and eventDateHolder are refreshed on every success, but the UI below is built
            // only the first time.
            event = eventDetails.event
            eventDateHolder = eventDetails.eventDateHolder
            if (!isDataInitialized) {
                isDataInitialized = true
                val pathogen = eventDetails.pathogen
                val eventDetailsItemsBuilder =
                    EventDetailsItemsBuilder(event)
                eventDetailsItemsBuilder.dateHolder = eventDateHolder
                if (pathogen != null) {
                    eventDetailsItemsBuilder.pathogenId = pathogen.id
                    eventDetailsItemsBuilder.pathogenImageHolders = PathogenImageHolder.create(
                        pathogen,
                        cropKey,
                        intentResolver.pathogenImage
                    )
                }
                showEventDetails(event, eventDateHolder, eventDetailsItemsBuilder.build())
                // The survey is offered only for a dated event that is not missed and not yet
                // rated (userRating 0), and then with a 20% chance. nextInt(100) yields 0 to 99,
                // and +1 gives 1 to 100, so only draws 1 through 20 pass.
                if (eventDateHolder != null
                    && !eventDateHolder!!.isMissed
                    && event.userRating == 0
                    && Random().nextInt(100) + 1 <= 20
                ) {
                    // Captured before showSurveyBottomBar adds 48dp, so it holds the padding
                    // without the bar.
                    initialRecyclerViewPadding = recyclerView.paddingBottom
                    // The base activity keeps the inflated bar, so it is inflated only once.
                    if (super.surveyBottomBar == null) {
                        super.surveyBottomBar =
                            surveyBottomBarStub.inflate() as StickyBottomBarLayout
                    }
                    surveyBottomBar = super.surveyBottomBar
                    val bottomBar = surveyBottomBar
                    val surveyClickedListener = SurveyClickedListener()
                    bottomBar!!.findViewById<View>(R.id.activity_event_details_surveyThumbUp)
                        .setOnClickListener(surveyClickedListener)
                    bottomBar.findViewById<View>(R.id.activity_event_details_surveyThumbDown)
                        .setOnClickListener(surveyClickedListener)
                    // The bar is shown either when its layout becomes prepared or right away if
                    // that has already happened.
                    bottomBar.onLayoutPreparedListener =
                        StickyBottomBarLayout.OnLayoutPreparedListener { layout -> showSurveyBottomBar(layout) }
                    if (bottomBar.isLayoutPrepared) {
                        showSurveyBottomBar(bottomBar)
                    }
                }
                val eventCropKey = cropKey
                val eventCategory = event.eventCategory
                val eventIdentifier = event.getIdentifier()
                val bundle = Bundle()
                bundle.putString("crop_id", eventCropKey)
                bundle.putString("event_category", eventCategory)
                bundle.putString("event_identifier", eventIdentifier)
                // The analytics bundle carries the crop key, event category and event identifier.
                Firebase.track("guide_event_detail_opened", bundle)
                trackOpenEvent("guide", cropKey, event.eventCategory, event.getIdentifier())
            }
        } else {
            throw IllegalStateException("Unknown NetworkBoundResource state: $resource")
        }
    }

    /**
     * Adds 48dp below the list so the bar does not cover the last items. The bar then expands 2500
     * ms later on the animation timeline.
     */
    private fun showSurveyBottomBar(surveyBottomBar: StickyBottomBarLayout) {
        recyclerView.setPadding(
            0,
            0,
            0,
            recyclerView.paddingBottom + resources.getDimensionPixelSize(R.dimen.d_48dp)
        )
        surveyBottomBar.postOnAnimationDelayed({ surveyBottomBar.showExpanded() }, 2500)
    }

    override fun onRetryLoading() {
        eventViewModel.eventIdLiveData.value = eventId
    }

    /**
     * Needs event to be loaded, or reading the lateinit property throws.
     */
    override fun onShare() {
        val userCountry = (eventViewModel.userRepository as UserRepositoryImpl).getUserCountry()
        val userLanguage = (eventViewModel.userRepository as UserRepositoryImpl).getUserLanguage()
        val event = event
        val eventImage = intentResolver.pathogenImage
        // Image choice: the pathogen image from the intent first, then the event's first image
        // name, otherwise none, in which case the share has no image URI.
        val eventImageUrl: AdaptiveUrl? = if (eventImage != null) {
            AdaptiveUrlImpl(eventImage)
        } else if (event.imageNames.isNotEmpty()) {
            AdaptiveUrlImpl(event.imageNames[0])
        } else {
            null
        }
        val eventImageUri = if (eventImageUrl != null) {
            // The URI is requested at 600 by 600 pixels.
            eventImageUrl.getUri(600, 600)?.toString()
        } else {
            null
        }
        val advisoryEventShareTask = AdvisoryEventShareTask(
            userCountry,
            userLanguage,
            event,
            eventImageUri,
            "advisory_event_detail"
        )
        advisoryEventShareTask.share(this, this)
    }

    override fun openFertilizerCalculator() {
        // The crop key is passed on to the calculator, which opens with the forward slide
        // animation.
        NpkCalculatorActivity.start(this, cropKey)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun openPathogenDetails(pathogenId: Int) {
        val intentBuilder =
            PathogenDetailActivity.IntentBuilder(this, pathogenId, 1, "crop_guide_event_learn_more")
        // Hands the same default image and crop key to the pathogen screen.
        intentBuilder.setDefaultImage(intentResolver.pathogenImage)
        intentBuilder.setCropKey(cropKey)
        startActivity(intentBuilder.intent)
    }

    /**
     * One instance serves both thumb buttons. The clicked view's id tells them apart, so any id
     * other than thumbs-up counts as negative.
     */
    private inner class SurveyClickedListener : View.OnClickListener {
        override fun onClick(view: View) {
            val checkedId = view.id
            val positive = checkedId == R.id.activity_event_details_surveyThumbUp
            val identifier = event.getIdentifier()
            val bundle = Bundle()
            bundle.putString("event_id", identifier)
            // Logged as 1 for thumbs-up and 0 for thumbs-down.
            bundle.putInt("feedback", if (positive) 1 else 0)
            Firebase.track("guide_event_feedback", bundle)
            if (surveyBottomBar != null) {
                surveyBottomBar!!.hide()
                // Animates the bottom padding from its current value back to the value saved
                // before the bar appeared.
                val valueAnimator =
                    ValueAnimator.ofInt(recyclerView.paddingBottom, initialRecyclerViewPadding)
                valueAnimator.addUpdateListener { updatedAnimation: ValueAnimator ->
                    recyclerView.setPadding(
                        0,
                        0,
                        0,
                        updatedAnimation.animatedValue as Int
                    )
                }
                valueAnimator.start()
                // If the list leaves the window mid-animation, the animator is cancelled and this
                // listener removes itself.
                recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Empty by intent.
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        v.removeOnAttachStateChangeListener(this)
                        if (valueAnimator.isRunning) {
                            valueAnimator.cancel()
                        }
                    }
                })
            }
            // The stored rating is 2 for thumbs-up and 1 for thumbs-down, so it is non-zero and
            // the survey condition in onLoadedEvent no longer matches this event.
            val eventId = eventViewModel.eventIdLiveData.value
            if (eventId != null) {
                val calendarRepository = eventViewModel.calendarRepository as CropAdvisoryRepositoryImpl
                if (positive) {
                    calendarRepository.updateEventUserRating(eventId, 2)
                } else {
                    calendarRepository.updateEventUserRating(eventId, 1)
                }
            }
            // A confirmation snackbar is shown from the clicked view, whether or not a rating was
            // stored.
            Snackbar.make(
                view,
                R.string.cc_user_request_feedback_text,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds the launch intent. Resolver reads back what the intent carries.
     */
    class IntentBuilder(context: Context, eventId: Int, cropKey: String?) {
        val intent: Intent = Intent(context, CropAdvisoryEventDetailsActivity::class.java)

        class Resolver(val intent: Intent) {
            // IntentBuilder's init does not set this extra, so it is null unless a caller adds it
            // to the intent.
            val pathogenImage: String?
                get() = intent.getStringExtra(EXTRA_PATHOGEN_IMAGE)
        }

        companion object {
            /**
             * Keys are prefixed with the activity's class name.
             */
            val EXTRA_EVENT_ID = CropAdvisoryEventDetailsActivity::class.java.name + ".EXTRA_EVENT_ID"
            val EXTRA_CROP = CropAdvisoryEventDetailsActivity::class.java.name + ".EXTRA_CROP"
            val EXTRA_PATHOGEN_IMAGE = CropAdvisoryEventDetailsActivity::class.java.name + ".EXTRA_PATHOGEN_IMAGE"
        }

        init {
            this.intent.putExtra(EXTRA_EVENT_ID, eventId)
            this.intent.putExtra(EXTRA_CROP, cropKey)
            // A non-Activity context has no task to launch into, so Android needs
            // FLAG_ACTIVITY_NEW_TASK to start the activity from it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
