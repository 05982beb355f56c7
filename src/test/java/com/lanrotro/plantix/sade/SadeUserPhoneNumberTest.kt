/*
 * Robolectric tests drive the Sade order flow across its screens. Denying contacts on
 * AutoMatchActivity leads to manual retailer-number entry, which passes the normalized number on
 * to ConfirmOrderActivity. ConfirmOrderActivity combines pathogen JSON served by LocalServer with
 * a diagnosis image stored in the Room database. With no signed-in user it asks for the user's
 * phone through a sign-up dialog before opening OrderSuccessActivity. The tests share the
 * application, the database singleton, FirebaseAuth and preferences, so each test sets the
 * language, sign-in state and rows it relies on.
 */
package com.lanrotro.plantix.sade

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.PeatPreferences
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class SadeUserPhoneNumberTest {

    /**
     * The Robolectric application, used to build intents and to open settings and the database.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutContactsTheTypedRetailerNumberGoesOnToTheOrderConfirmation() {
        // The first three arguments line up with the pathogen id, crop and image id that the other
        // tests store and serve.
        val details = SadeOrderDetails(7, "TOMATO", "leaf")
        val auto = Robolectric.buildActivity(AutoMatchActivity::class.java,
            Intent(app, AutoMatchActivity::class.java).putExtra(AutoMatchActivity.EXTRA_ORDER_DETAILS, details)).setup().get()
        // A denied READ_CONTACTS result under request code 1 makes AutoMatchActivity start the
        // manual entry screen, which the next line takes from the started-activity queue.
        auto.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_DENIED))

        val input = Robolectric.buildActivity(RetailerNumberInputActivity::class.java, shadowOf(auto).nextStartedActivity).setup().get()
        val number = input.findViewById<EditText>(R.id.retailer_phone_number_input)
        // Two digits are too few, so the submit button must stay disabled.
        number.setText("12")
        assertFalse(input.submitButton.isEnabled)
        // The spaced ten-digit entry is expected to arrive as "+919812345678": the space is
        // dropped and +91 is put in front.
        number.setText("98123 45678")
        input.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle() // lets ButterKnife's debouncing take clicks again

        val confirm = shadowOf(input).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, confirm.component!!.className)
        // The same order details travel on, now with the typed retailer number filled in.
        assertEquals("+919812345678", confirm.getParcelableExtra<SadeOrderDetails>(ConfirmOrderActivity.EXTRA_ORDER_DETAILS)!!.retailerPhoneNumber)
    }

    @Test
    fun withoutAKnownNumberConfirmingSignsUpWithThePhoneAndStoresTheNumber() {
        // The returned base URL is joined directly with paths such as "v1/pathogens/7", so it has
        // to end in a slash.
        val server = LocalServer.start()
        // Registers the JSON that the server answers for pathogen 7, the id used in the order
        // details and in the stored image.
        put(server, "v1/pathogens/7", """{"id":7,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg",
            "scientific_name":"Alternaria solani","pathogen_class":"fungi","spread_risk":"high","translated":true,"host_ids":["TOMATO"],
            "pathogen_images":[],"bullet_points":[],"symptoms":"","trigger":"","preventive_measures":[],"chemical_treatment":"",
            "alternative_treatment":"","stages":[]}""")
        AppSettingsImpl(app).language = "en"
        runBlocking { DatabaseProvider.getInstance(app).diagnosisImageDao().insert(diagnosisImage()) }
        // With nobody signed in, confirming cannot use a known user number and has to open the
        // sign-up dialog.
        FirebaseAuth.getInstance().signOut()

        val intent = Intent(app, ConfirmOrderActivity::class.java).putExtra(ConfirmOrderActivity.EXTRA_STARTED_FROM, 3)
            .putExtra(ConfirmOrderActivity.EXTRA_ORDER_DETAILS, SadeOrderDetails(7, "TOMATO", "leaf", "", "+919812345678"))
        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java, intent).setup().get()
        // The order can be confirmed only once the pathogen name from the server is on screen.
        waitFor { confirm.diagnosisText.text.toString() == "Early Blight" }
        confirm.findViewById<View>(R.id.activity_confirm_order_contactSms).performClick()
        confirm.confirmRetailerButton.performClick()

        // If any other kind of dialog is showing, the cast throws and the test fails.
        val dialog = ShadowDialog.getLatestDialog() as SignUpWithUserPhoneNumberDialog
        val phone = dialog.layoutSwitcher.phoneNumber
        phone.setName("Ravi")
        phone.setPhoneNumber("12")
        phone.submitBtn.performClick()
        // "12" is refused on the spot: the number field shows an error and no phone verification
        // starts, so verificationId stays null.
        assertTrue(phone.numberLayout.error != null)
        assertNull(dialog.viewModel.phoneAuth.verificationId)

        phone.setPhoneNumber("9876501234")
        phone.submitBtn.performClick()
        waitFor { dialog.layoutSwitcher.currentLayout == dialog.layoutSwitcher.verification }
        // The six-digit code is submitted, and the test then waits until FirebaseAuth reports a
        // user that has a phone number.
        dialog.layoutSwitcher.verification.codeInput.setText("123456")
        dialog.layoutSwitcher.verification.submitBtn.performClick()
        waitFor { FirebaseAuth.getInstance().currentUser?.phoneNumber != null }

        waitFor { shadowOf(confirm).peekNextStartedActivity() != null }
        assertEquals(OrderSuccessActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
        // The stored user number comes from the dialog, with +91 added, and not from the retailer
        // number in the order.
        assertEquals("+919876501234", PeatPreferences.USER_PHONE_NUMBER.get(""))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aPathogenThatCannotBeLoadedShowsTheErrorOnTheConfirmation() {
        // Nothing is put for pathogen 8, so the server has no answer for it.
        LocalServer.start()
        AppSettingsImpl(app).language = "en"
        runBlocking {
            DatabaseProvider.getInstance(app).diagnosisImageDao()
                .insert(diagnosisImage().copy(imageId = "stem", detectedPathogenId = 8, serverId = "server-stem", fileName = "stem.jpg"))
        }

        val intent = Intent(app, ConfirmOrderActivity::class.java).putExtra(ConfirmOrderActivity.EXTRA_STARTED_FROM, 3)
            .putExtra(ConfirmOrderActivity.EXTRA_ORDER_DETAILS, SadeOrderDetails(8, "TOMATO", "stem", "", "+919812345678"))
        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java, intent).setup().get()
        // A failed pathogen load shows the generic unexpected-error text instead of the diagnosis.
        waitFor { confirm.errorMessage.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.error_unexpected), confirm.errorMessage.text.toString())
    }

    /**
     * Builds a stored diagnosis image for "leaf" with pathogen 7 on tomato. Every constructor
     * field is given, and createdAt is the current time.
     */
    private fun diagnosisImage() = DiagnosisImageEntity(
        imageId = "leaf", imageUri = Uri.parse("file:///leaf.jpg"), diagnosisState = 3, isSelectedByUser = false,
        detectedPathogenId = 7, detectedCrop = Crop.TOMATO, cropGroupCrops = null, showBookingReminder = false,
        bookingReminderRetailerId = null, userId = "user", userCountry = "IN", userLanguage = "en", deviceCountry = "IN",
        imageSessionId = "session", fileName = "leaf.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
        latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
        serverId = "server-leaf", locationTime = 0L, adminArea = null, subAdminArea = null,
    )

    /**
     * Sends the body to server+path by HTTP PUT and fails the test unless the answer is 200.
     */
    private fun put(server: String, path: String, body: String) {
        val put = URL(server + path).openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    /**
     * Polls for up to 10 s, running the main looper and sleeping 20 ms per round. It does not
     * assert when time runs out, so a timeout shows up as the next assertion failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
