/*
 * Debug screen that lets the user pick images through several picker mechanisms and shows each
 * image's EXIF tags, next to a live device-direction reading and the GPS bearing. All result
 * launchers are registered in onCreate, and every picker result is passed to
 * onGalleryImagesPicked, which reads tags through ExifHelper using the set chosen by the switch.
 * Location updates come from a fused location callback on a private single-thread executor and are
 * posted back to the views; onDestroy unregisters that callback and then shuts the executor down.
 * The ACCESS_MEDIA_LOCATION permission state decides whether the permission button requests it
 * directly, sends the user to app settings, or is disabled.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.text.HtmlCompat
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lanrotro.plantix.databinding.ActivityDebugExifBinding
import com.lanrotro.plantix.image_ui.ExifHelper
import com.lanrotro.plantix.image_ui.ImagePickerContract
import com.lanrotro.plantix.image_ui.ImagesPickerContract
import com.lanrotro.plantix.location.DirectionService
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.location.checkFineLocationPermission
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.permissions.AppSettingsLauncher
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.permissions.PermissionStateHelper
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class DebugExifActivity : Hilt_DebugExifActivity() {

    /**
     * Non-null only after requestLocationUpdates returned without throwing; observeLocation
     * requires it to be null, and onDestroy uses it to unregister.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Runs location callbacks off the main thread, which is why updateLocationBearing posts its
     * view update instead of writing the text directly.
     */
    private val locationExecutor = Executors.newSingleThreadExecutor()

    private lateinit var binding: ActivityDebugExifBinding
    /**
     * Initialized only on API 29 and above; the PermanentDenied branch that uses it cannot be
     * reached below that, because the permission check reports Granted there.
     */
    private lateinit var permissionsAppSettingsLauncher: AppSettingsLauncher
    private lateinit var accessMediaLocationPermissionContract: ActivityResultLauncher<String>

    private lateinit var galleryPhotoPickerContract: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var galleryIntentContract: ActivityResultLauncher<Intent>
    private lateinit var customImagePickerContract: ActivityResultLauncher<Unit>
    private lateinit var customImagesPickerContract: ActivityResultLauncher<Unit>

    @Inject
    lateinit var directionService: DirectionService

    @Inject
    lateinit var locationStorage: LocationStorage

    /**
     * Number of location results received so far; it is shown in the bearing text as an update
     * counter.
     */
    private var locationUpdates = 0

    /**
     * Unchecked switch means only the GPS tag set is read; the value is checked when a pick result
     * arrives, not when the picker opens.
     */
    val showOnlyGPSExifData: Boolean
        get() {
            return !binding.switchExifData.isChecked
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every launcher is registered here in onCreate, before the activity starts, as the
        // Activity Result API requires; none of them needs the views, so they come before
        // inflation.
        accessMediaLocationPermissionContract = registerAccessMediaLocationPermissionContract()
        // ACCESS_MEDIA_LOCATION exists only from API 29 (Q), so the settings round-trip is set up
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsAppSettingsLauncher = PermissionAppSettingsRequest.registerToPermissionResult(
                activity = this,
                permissions = listOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
            ) { allGranted ->
                if (allGranted) {
                    // Re-reading the state after returning from settings refreshes the label and
                    // re-wires the button.
                    loadAccessMediaLocationPermissionState()
                } else {
                    showToast("Not granted via settings. Try again.")
                }
            }
        }

        galleryPhotoPickerContract = registerForActivityResult(PickVisualMedia()) { uri ->
            if (uri != null) {
                onGalleryImagePicked(uri)
            }
        }

        // Works with all three Intent-based pickers; a result that is RESULT_OK but has no data
        // URI is silently ignored.
        galleryIntentContract =
            registerForActivityResult(StartActivityForResult()) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
                    activityResult.data?.data?.let { imageUri ->
                        onGalleryImagePicked(imageUri)
                    }
                }
            }

        customImagePickerContract = registerForActivityResult(ImagePickerContract()) { uri ->
            if (uri != null) {
                onGalleryImagePicked(uri)
            }
        }

        // Receives the whole list; an empty list still replaces the output with just the two
        // headings.
        customImagesPickerContract = registerForActivityResult(ImagesPickerContract()) { uris ->
            onGalleryImagesPicked(uris)
        }

        binding = ActivityDebugExifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView because it writes to views held by the binding.
        loadAccessMediaLocationPermissionState()

        binding.clearExifButton.setOnClickListener {
            clearTagContent()
        }

        binding.pickGalleryPhotoPicker.setOnClickListener {
            // Each picker button clears first, so a cancelled pick leaves empty output instead of
            // the previous image's tags.
            clearTagContent()
            showToast("Use photo picker contract.")
            openGalleryPhotoPicker()
        }

        binding.pickGalleryActionOpenDoc.setOnClickListener {
            clearTagContent()
            showToast("Intent: Action: Open Document")
            openGalleryActionOpenDocument()
        }

        binding.pickGalleryActionGetContent.setOnClickListener {
            clearTagContent()
            showToast("Intent: Action: Get Content")
            openGalleryActionGetContent()
        }

        binding.pickGalleryActionPick.setOnClickListener {
            clearTagContent()
            showToast("Intent: Action: Pick")
            openGalleryActionPickChooser()
        }

        binding.pickGalleryCustomPicker.setOnClickListener {
            clearTagContent()
            showToast("CustomContract(Single)")
            openCustomImagePickerContract()
        }

        binding.pickGalleryCustomMultiplePicker.setOnClickListener {
            clearTagContent()
            showToast("CustomContract(Multi)")
            openCustomImagesPickerContract()
        }

        // Lets the long tag text scroll inside its TextView.
        binding.exifTagsTv.movementMethod = ScrollingMovementMethod()

        binding.pauseResumeDirection.setOnClickListener {
            pauseOrResumeDirectionObservation()
        }

        // Direction observation always starts; location observation starts only when coarse
        // location is granted.
        observeDirection()
        observeLocation()
    }

    fun observeDirection() {
        directionService.observeDirection(this) { directionFloat ->
            binding.deviceDirectionTv.post {
                binding.deviceDirectionTv.text = "Device (sensor) direction: ${directionFloat.roundToInt()}"
            }
        }
    }

    private fun observeLocation() {
        // Coarse permission is enough to start; fine permission only raises the request priority
        // in the overload below.
        if (checkCoarseLocationPermission() is Granted) {
            observeLocation(this, onError = { exception ->
                Timber.e(exception)
                binding.gpsBearingTv.text = "GPS bearing direction: ERROR. See logcat."
            }, onLocationUpdated = { location ->
                updateLocationBearing(location)
                locationUpdates++
            })
        } else {
            binding.gpsBearingTv.text = "GPS bearing direction: No permission."
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback before shutting the executor down, so no new results are queued to
        // a dead executor.
        locationCallback?.let { callback ->
            val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            mFusedLocationClient.removeLocationUpdates(callback)
        }
        locationExecutor.shutdown()
    }

    fun observeLocation(
        context: Activity,
        onError: ((error: Exception) -> Unit),
        onLocationUpdated: ((location: Location) -> Unit)
    ) {
        // Throws IllegalArgumentException if updates are already registered, so only one callback
        // is ever active.
        require(locationCallback == null)
        try {
            val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

            // With fine permission the request uses high accuracy; with only coarse permission it
            // uses balanced power accuracy.
            val priority = when (context.checkFineLocationPermission() is Granted) {
                true -> Priority.PRIORITY_HIGH_ACCURACY
                false -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
            }

            val locationRequest =
                LocationRequest.Builder(priority, 1000L).setMaxUpdateAgeMillis(0L).build()

            val mLocationCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // A result can batch several fixes, and only the newest is forwarded; a null
                    // lastLocation is skipped.
                    locationResult.lastLocation?.let { location ->
                        onLocationUpdated(location)
                    }
                }
            }
            // Initialize location updates
            mFusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationExecutor,
                mLocationCallback
            )
            // Stored only after the request call returns, so a throwing request leaves the field
            // null and onDestroy has nothing to remove.
            locationCallback = mLocationCallback
        } catch (exception: Exception) {
            // Failures such as a SecurityException from the location client are handed to the
            // caller instead of crashing the activity.
            onError(exception)
        }
    }


    /**
     * Builds two texts side by side: a URI list for the title and bold-headed tag blocks for the
     * body. For two URIs a and b the title becomes "Uris:\n\n#0: a\n\n#1: b".
     */
    fun onGalleryImagesPicked(uris: List<Uri>) {
        val uriContent = StringBuilder().append("Uris:\n\n")
        val tagContent = SpannableStringBuilder().append("Images:\n\n")
        val relevantExifTags = getExifTags()

        uris.forEachIndexed { index: Int, uri: Uri ->
            uriContent.append("#$index: $uri")
            // fromHtml returns a Spanned with a bold span, and SpannableStringBuilder keeps that
            // styling when appending.
            tagContent.append(HtmlCompat.fromHtml("<b>#$index:</b>", 0))
                .append("\n\n")
            // Each image is read separately through the content resolver, with the tag set fetched
            // once before the loop.
            ExifHelper.readExifData(uri, contentResolver, relevantExifTags).forEach { (key, value) ->
                tagContent.append(HtmlCompat.fromHtml("<b>$key</b>", 0))
                    .append(": ")
                    .append("$value")
                    .append("\n")
            }
            // Separators go only between entries, so the last block has no trailing blank lines.
            if (index < uris.lastIndex) {
                uriContent.append("\n\n")
                tagContent.append("\n\n")
            }
        }
        binding.exifTagsTitle.text = uriContent
        binding.exifTagsTv.text = tagContent
    }

    fun updateLocationBearing(location: Location) {
        binding.gpsBearingTv.post {
            // When the fix has no bearing, the text shows "Not given"; otherwise it shows the
            // bearing float in degrees.
            val bearing = location.takeIf { location.hasBearing() }?.bearing ?: "Not given"
            binding.gpsBearingTv.text = "GPS bearing direction(#$locationUpdates): $bearing"
        }
    }

    fun pauseOrResumeDirectionObservation() {
        if (directionService.isPaused()) {
            directionService.resume()
        } else {
            directionService.pause()
        }
        // The label is refreshed after every toggle; until the first toggle it keeps its text from
        // the layout.
        invalidateDirectionUI()
    }

    fun invalidateDirectionUI() {
        val isPaused = directionService.isPaused()
        if (isPaused) {
            binding.pauseResumeDirection.text = "Resume"
        } else {
            binding.pauseResumeDirection.text = "Pause"
        }
    }

    fun clearTagContent() {
        binding.exifTagsTitle.text = "EXIF tags:"
        binding.exifTagsTv.text = ""
    }

    fun loadAccessMediaLocationPermissionState() {
        val permissionState = checkAccessMediaLocationPermission()

        // Shows the state's class name, for example "Media Location: Denied".
        binding.accessMediaPermissionStateTv.text = "Media Location: ${permissionState.javaClass.simpleName}"
        if (permissionState is Denied || permissionState is NotGranted) {
            binding.accessPermissionButton.isEnabled = true
            binding.accessPermissionButton.setOnClickListener {
                // Greater than P is the same as Q or above; below Q the state is always Granted,
                // so this branch is not entered there.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    TabsColoring.rememberRequest(Manifest.permission.ACCESS_MEDIA_LOCATION)
                    accessMediaLocationPermissionContract.launch(Manifest.permission.ACCESS_MEDIA_LOCATION)
                } else {
                    throw IllegalStateException("Permission denied for access media location on api level < Q")
                }
            }
        } else if (permissionState is PermanentDenied) {
            binding.accessPermissionButton.isEnabled = true
            binding.accessPermissionButton.setOnClickListener {
                PermissionAppSettingsRequest.showDialog(
                    context = this,
                    message = "Please allow us to access media images, " + "to gather GPS Location from exif data.",
                    onAppSettingsClicked = permissionsAppSettingsLauncher::launch,
                )
            }
        } else {
            // A Granted state needs no action, so the button is disabled.
            binding.accessPermissionButton.isEnabled = false
        }
    }

    fun openGalleryPhotoPicker() {
        try {
            // Restricts the system photo picker to images; videos are excluded.
            val readImagesPickerRequest = PickVisualMediaRequest.Builder().setMediaType(ImageOnly).build()
            galleryPhotoPickerContract.launch(readImagesPickerRequest)
        } catch (activityNotFound: ActivityNotFoundException) {
            // Thrown when no installed app can handle the launch; the same handling is used for
            // every picker below.
            showToast(R.string.error_generic_no_application)
        }
    }

    fun openGalleryActionOpenDocument() {
        try {
            val chooseIntent =
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    // CATEGORY_OPENABLE limits results to URIs that can be opened as streams,
                    // which reading EXIF through the content resolver needs.
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                }

            galleryIntentContract.launch(chooseIntent)
        } catch (activityNotFound: ActivityNotFoundException) {
            showToast(R.string.error_generic_no_application)
        }
    }

    fun openGalleryActionGetContent() {
        try {
            val chooseIntent =
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                }
            galleryIntentContract.launch(chooseIntent)
        } catch (activityNotFound: ActivityNotFoundException) {
            showToast(R.string.error_generic_no_application)
        }
    }

    fun openGalleryActionPickChooser() {
        try {
            val extraIntent =
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }

            val pickIntent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
            // The chooser lists ACTION_PICK handlers and adds the open-document intent as an extra
            // initial option; either result returns through galleryIntentContract.
            val chooserIntent = Intent.createChooser(pickIntent, "Import photos from")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(extraIntent))
            galleryIntentContract.launch(chooserIntent)
        } catch (activityNotFound: ActivityNotFoundException) {
            showToast(R.string.error_generic_no_application)
        }
    }

    fun openCustomImagePickerContract() {
        try {
            // The contract takes Unit as input, so what it opens is defined entirely by
            // ImagePickerContract.
            customImagePickerContract.launch(Unit)
        } catch (activityNotFound: ActivityNotFoundException) {
            showToast(R.string.error_generic_no_application)
        }
    }

    fun openCustomImagesPickerContract() {
        try {
            customImagesPickerContract.launch(Unit)
        } catch (activityNotFound: ActivityNotFoundException) {
            showToast(R.string.error_generic_no_application)
        }
    }

    private fun onGalleryImagePicked(uri: Uri) {
        // A single URI is wrapped in a one-element list, so single and multi picks share the same
        // output format.
        onGalleryImagesPicked(listOf(uri))
    }


    /**
     * With the switch off, only the five GPS tags (altitude, latitude, longitude, image direction
     * and its reference) are read; with it on, the broader ExifHelper set is used.
     */
    fun getExifTags(): Set<String> = if (showOnlyGPSExifData) {
        setOf(
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_IMG_DIRECTION,
            ExifInterface.TAG_GPS_IMG_DIRECTION_REF
        )
    } else {
        ExifHelper.RELEVANT_EXIF_TAGS
    }

    fun checkAccessMediaLocationPermission(): PermissionState {
        return when {
            // The permission exists only from API 29, so older devices report Granted and never
            // show the request button.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                PermissionStateHelper.checkPermissionState(this, Manifest.permission.ACCESS_MEDIA_LOCATION)
            }

            else -> {
                Granted
            }
        }
    }

    fun registerAccessMediaLocationPermissionContract(): ActivityResultLauncher<String> {
        // The granted flag is ignored; the state is re-read so that a denial that has become
        // permanent is detected as PermanentDenied.
        return registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            loadAccessMediaLocationPermissionState()
        }
    }
}
