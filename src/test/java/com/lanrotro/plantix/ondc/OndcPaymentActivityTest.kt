/*
 * Drives the ONDC buying screens under Robolectric against LocalServer, which the tests fill by
 * PUTting JSON to the paths the app later reads. The buy test chains the screens, building each
 * one from the intent the previous one started. It goes through open, which records every
 * controller so stop can end them in reverse order and then stop the server. waitFor and the
 * remote-config loop both advance the main looper and sleep, because replies come in on other
 * threads and only reach the views once main-thread work runs. The last test checks the amount
 * view's buttons on their own, with no server.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.ondc.ui.OndcOrderAmountInputView
import com.razorpay.PaymentData
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class OndcPaymentActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every controller that open built, in opening order, so stop can end each screen the test
     * left open.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Ends the screens the test opened, so no work of theirs outlives the test. */
    @After
    fun stop() {
        // Reversed so the screen opened last, such as the confirmation, ends before the payment
        // and details screens it was started from.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Runs after every test, including the amount test, which never starts the server.
        LocalServer.stop()
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The controller is
     * recorded before the activity is returned, which is what lets stop end it.
     */
    private fun <T : Activity> open(activityClass: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(activityClass, intent).setup().also { opened += it }.get()

    @Test
    fun buyAsksForAnAddressThenPricesTheOrderAndConfirmsItsPayment() {
        // The returned base is joined directly to each path below.
        val server = LocalServer.start()
        // PRODUCT is stored for id p-1. SELECTED_ORDER is the reply the app gets once it prices
        // the order.
        put(server + "client/v1/items/p-1", PRODUCT)
        put(server + "client/v1/select", SELECTED_ORDER)
        // Anonymous sign-in gives the app a signed-in user, and initializeAuthentication makes the
        // repository pick that user up.
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        // Buying is on where the remote config says so; the app's start sets the config's (empty) defaults a moment later.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Counts the polls in a row on which the flag reads true. Ten polls at 20 ms each means it
        // has stayed on for at least 200 ms. Any false read sets the test's default again and
        // restarts the count.
        var onInARow = 0
        while (onInARow < 10) {
            // Runs pending main-thread work, such as the completion of a setDefaultsAsync call,
            // before the flag is read.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            if (remoteConfig.getBoolean("ondc_product_purchase_enabled")) onInARow++
            else onInARow = 0.also { remoteConfig.setDefaultsAsync(mapOf<String, Any>("ondc_product_purchase_enabled" to true)) }
        }
        // Opened only after the flag has held steady.
        val details = open(OndcProductDetailsActivity::class.java, OndcProductDetailsActivity.getStartIntent(app, OndcProductDetailsArguments("p-1", "test")))
        // waitFor fails the test after ten seconds if the button never turns enabled.
        waitFor { details.findViewById<View>(R.id.buy_button).isEnabled }
        details.findViewById<View>(R.id.buy_button).performClick()

        // Robolectric records started activities rather than launching them. The intent from the
        // buy click is built here, so the payment screen gets its extras.
        val payment = open(OndcPaymentActivity::class.java, shadowOf(details).nextStartedActivity)
        // The scroll content is shown only after the screen has loaded, so the product name below
        // can be read.
        waitFor { payment.findViewById<View>(R.id.scroll_content).isShown }
        assertEquals("Neem oil", payment.findViewById<TextView>(R.id.product_name).text.toString())
        payment.findViewById<View>(R.id.add_address_button).performClick()
        // Only the map's launch is checked. The test then opens the address input itself with a
        // location.
        assertEquals(OndcAddressMapActivity::class.java.name, shadowOf(payment).nextStartedActivity.component!!.className)

        // The map hands the place the user chose on to the address input.
        val input = saveAddress(OndcAddressInputActivity.getStartIntent(app, OndcAddressInputArguments.NewAddress(OndcAddressLocationSelection(18.52, 73.85))), "Pune")
        // RESULT_OK is read after saveAddress has seen the input finish, so the save has gone
        // through.
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)

        // The saved address is the selected one: the order is priced for it and can be paid.
        val pay = payment.findViewById<View>(R.id.select_payment_button)
        waitFor { pay.isEnabled }
        assertTrue(payment.findViewById<TextView>(R.id.address_text).text.contains("Asha Patil"))
        // ₹540 is SELECTED_ORDER's total: 2 items at 250 give 500, plus 40 for fulfilment.
        assertEquals("₹540", payment.findViewById<TextView>(R.id.total_price).text.toString())

        // The payment service is not rebuilt here: this test's own call reports the payment as paid.
        payment.onPaymentSuccess("pay-1", paymentData("pay-1", "rzp-1", "signature"))
        // The success call starts the confirmation, whose intent is built here as the other
        // screens' intents are.
        val confirmation = open(OndcPaymentConfirmationActivity::class.java, shadowOf(payment).nextStartedActivity)
        waitFor { confirmation.findViewById<View>(R.id.content).isShown }
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.ondc_order_confirmed_title), confirmation.findViewById<TextView>(R.id.result_title).text)
    }

    @Test
    fun theAddressSelectionListsTheSavedAddressAndEditsIt() {
        // Saves an address first, so the selection list has a row to show and edit.
        val input = saveAddress(OndcAddressInputActivity.getStartIntent(app, OndcAddressInputArguments.NewAddress(OndcAddressLocationSelection(18.52, 73.85))), "Pune")
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)

        // The selection list is opened from its own start intent rather than from the payment
        // screen.
        val selection = open(OndcAddressSelectionActivity::class.java, OndcAddressSelectionActivity.getStartIntent(app))
        val list = selection.findViewById<RecyclerView>(R.id.content)
        // Safe calls are needed because the row's views do not exist until the list has bound its
        // first row.
        waitFor { list.findViewById<TextView>(R.id.address_text)?.text?.contains("Pune") == true }
        // findViewById returns the first match, so this clicks the edit button of the first row,
        // the one that showed the saved city.
        list.findViewById<View>(R.id.edit_button).performClick()
        // The edit click's intent opens the address input again. Every field is refilled and only
        // the city changes, so the list's new text shows which save it reflects.
        saveAddress(shadowOf(selection).nextStartedActivity, "Nashik")
        waitFor { list.findViewById<TextView>(R.id.address_text).text.contains("Nashik") }
    }

    @Test
    fun theAmountButtonsFollowTheBoundsOfTheFirstBind() {
        // The theme wrapper lets the view's layout resolve theme attributes without an activity
        // around it.
        val input = OndcOrderAmountInputView(ContextThemeWrapper(app, com.lanrotro.plantix.R.style.Theme_App))
        // The field already shows 1: a product that can be ordered only once can neither shrink nor grow.
        input.bindOrderCount(count = 1, minOrderCount = 1, maxOrderCount = 1)
        // With count, minimum and maximum all 1, both bounds are reached at once.
        assertEquals(false, input.findViewById<View>(R.id.decrease_button).isEnabled)
        assertEquals(false, input.findViewById<View>(R.id.increase_button).isEnabled)
    }

    /** Fills the address input that [intent] opens (with [city]) and saves it. */
    private fun saveAddress(intent: Intent, city: String): Activity {
        // Goes through open, so the input screen is ended with the others after the test.
        val input = open(OndcAddressInputActivity::class.java, intent)
        // The input takes text only once its content is shown.
        waitFor { input.findViewById<View>(R.id.content).isShown }
        // Sets each field by id. The values are the same for every call except the city.
        mapOf(
            R.id.house_input to "12 Main Road", R.id.area_sector_village_input to "Shivaji Nagar", R.id.city_input to city,
            R.id.state_input to "Maharashtra", R.id.pin_code_input to "411005", R.id.name_input to "Asha Patil",
            R.id.phone_number_input to "+91 9876543210",
        ).forEach { (id, text) -> input.findViewById<TextView>(id).text = text }
        // The save button is looked up inside upper_button_container, so that container's button
        // is the one clicked.
        input.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.save_button).performClick()
        // The input marks itself finishing when the save completes. Callers then read its result
        // code.
        waitFor { input.isFinishing }
        return input
    }

    /**
     * The setters are found by name with getDeclaredMethod and made accessible before being
     * called, rather than being called directly.
     */
    private fun paymentData(paymentId: String, orderId: String, signature: String) = PaymentData().apply {
        mapOf("setPaymentId" to paymentId, "setOrderId" to orderId, "setSignature" to signature).forEach { (setter, value) ->
            PaymentData::class.java.getDeclaredMethod(setter, String::class.java).apply { isAccessible = true }.invoke(this, value)
        }
    }

    /**
     * Stores body at url on LocalServer. The 200 check fails the test right here if the server
     * refuses the body.
     */
    private fun put(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /**
     * Polls for up to ten seconds. Each round advances the main looper's clock by 20 ms, which
     * runs due and delayed tasks, then sleeps 20 ms for background threads. The final assert
     * reports a condition that never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("not reached in time", condition())
    }

    private companion object {
        const val PRODUCT = """{"id":"p-1","provider":{"name":"Agro Seller","thumbnail":"https://img.example/s.png"},
            "price":{"currency":"INR","value":"250","maximum_value":"300"},"category":"pesticide",
            "product":{"name":"Neem oil","brand":"Agro","thumbnail":"https://img.example/p.png","description":"Cold pressed.","images":[]},
            "quantity":{"unit":"ml","value":"500"},"in_stock":true,"maximum_order_count":5,
            "location":{"gps":{"latitude":20.0,"longitude":78.0},"address":{"area_code":"440001"}},
            "returnable":false,"cancellable":true,"contact_details_consumer_care":{"email":"care@agro.example","phone":"1800"},"tags":[]}"""
        /**
         * The razorpay_order value 54000 is the 540 total in paise (540 × 100).
         */
        const val SELECTED_ORDER = """{"id":"o-1","quote":{"total":{"value":"540","currency":"INR"}},
            "sub_orders":[{"quote":{"total":{"value":"540","currency":"INR"}},"provider":{"name":"Agro Seller"},
            "fulfillment":{"quote":{"total":{"value":"40","currency":"INR"},"sub_total":{"value":"40","currency":"INR"}}},
            "items":[{"id":"p-1","name":"Neem oil","thumbnail":"https://img.example/p.png","category":"pesticide","brand":"Agro",
            "quantity":{"unit":"ml","value":"500"},"amount":2,"price":{"currency":"INR","value":"250"},
            "quote":{"total":{"value":"500","currency":"INR"},"sub_total":{"value":"500","currency":"INR"}}}]}],
            "razorpay_order":{"value":54000,"currency":"INR","order_id":"rzp-1","api_key_id":"key-1"}}"""
    }
}
