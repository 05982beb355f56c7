/*
 * Tests the ONDC order history and order details screens against a local server seeded with ORDER
 * or variants of it. Each test stores data with put, signs the user in anonymously and asks
 * OndcNavigationImpl to navigate from a bare activity. It then builds the next activity from the
 * intent Robolectric recorded and waits for the loaded views. The cases cover listing and opening
 * an order, rating a delivered order, leaving out orders without sub orders, the error on such an
 * order's details, and the empty history's button to the market tab. waitFor polls for up to ten
 * seconds and returns quietly, so each test asserts after it.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.di.navigation.OndcNavigationImpl
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class OndcOrderHistoryActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops the local server each test started.
     */
    @After
    fun stop() = LocalServer.stop()

    @Test
    fun historyListsTheOrdersAndItsDetailsShowOne() {
        val server = LocalServer.start()
        // The list and the detail path are both seeded, since the history and the details each
        // load their own.
        put(server + "client/v1/orders", """{"orders":[$ORDER]}""")
        put(server + "client/v1/orders/o-1", ORDER)
        // The shop's calls are signed with the user's Firebase token.
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        // The ONDC tab's menu takes this route.
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The lambda throws if invoked, so any use of it on this route fails the test.
        OndcNavigationImpl { error("no main screen here") }.navigateToOrderHistory(tab)
        val history = Robolectric.buildActivity(OndcOrderHistoryActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val orders = history.findViewById<RecyclerView>(R.id.orders_list)
        waitFor { orders.findViewById<TextView>(R.id.order_id_head) != null }

        assertEquals(true, orders.findViewById<TextView>(R.id.order_id_head).text.contains("o-1"))
        // The first row stands for o-1, the only order seeded.
        orders.getChildAt(0).performClick()
        val details = Robolectric.buildActivity(OndcOrderDetailsActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        // seller_name is read without a null check, so it must exist in the layout before loading
        // completes.
        waitFor { details.findViewById<TextView>(R.id.seller_name).text.isNotEmpty() }

        assertEquals("Agro Seller", details.findViewById<TextView>(R.id.seller_name).text.toString())
        assertEquals("Neem oil", details.findViewById<TextView>(R.id.product_name).text.toString())
        // 290 is the order's quote total in ORDER; contains allows for currency formatting around
        // the number.
        assertEquals(true, details.findViewById<TextView>(R.id.total_price).text.contains("290"))
        // The price lines above the total: items, delivery and sub total.
        val priceItems = details.findViewById<View>(R.id.price_details).findViewById<RecyclerView>(R.id.price_items)
        waitFor { priceItems.childCount > 0 }
        assertEquals(3, priceItems.childCount)
    }

    @Test
    fun aDeliveredOrderIsRatedFromItsDetails() {
        // Pending occurs only in the fulfillment state, so replacing it marks the delivery as done
        // for the rate card.
        put(LocalServer.start() + "client/v1/orders/o-1", ORDER.replace("Pending", "Order-delivered"))
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OndcNavigationImpl { error("no main screen here") }.navigateToOrderDetails(host, "o-1")
        val details = Robolectric.buildActivity(OndcOrderDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rateCard = details.findViewById<View>(R.id.rate_delivery_card)
        waitFor { rateCard.isShown }

        rateCard.performClick()
        // The card starts the feedback screen for a result, so the request is kept to hand its
        // intent back with the result later.
        val request = shadowOf(details).nextStartedActivityForResult
        val feedback = Robolectric.buildActivity(OndcDeliveryFeedbackActivity::class.java, request.intent).setup().get()
        waitFor { feedback.findViewById<View>(R.id.content).isShown }
        // Choosing a smiley comes first, and the answer options are waited for after it.
        feedback.findViewById<View>(R.id.positive_smiley).performClick()
        val options = feedback.findViewById<ViewGroup>(R.id.feedback_selection_group)
        waitFor { options.childCount > 0 }
        options.getChildAt(0).performClick()
        feedback.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.submit_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).resultCode)

        // The feedback is stored in the background after RESULT_OK; back on the details, it hides the card.
        val dao = DatabaseProvider.instance!!.userFeedbackDao()
        // The DAO call suspends, so runBlocking runs it on each poll until feedback for sub order
        // s-1 is stored.
        waitFor { runBlocking { dao.isOndcDeliveryFeedbackGiven("s-1") } }
        // Hands RESULT_OK back to the details as if the feedback screen had finished, after which
        // the card is expected to hide.
        shadowOf(details).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { !rateCard.isShown }
        assertEquals(false, rateCard.isShown)
    }

    @Test
    fun anOrderWithoutSubOrdersIsLeftOutOfTheHistory() {
        // Builds order o-2 with no sub orders: the id is renamed, everything from the sub_orders
        // key on is cut off, and an empty list plus the closing brace is appended.
        val empty = ORDER.replace("o-1", "o-2").substringBefore("\"sub_orders\"") + "\"sub_orders\":[]}"
        // The empty order comes first, so finding o-1 in the first matching row shows that o-2 was
        // left out.
        put(LocalServer.start() + "client/v1/orders", """{"orders":[$empty,$ORDER]}""")
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        OndcNavigationImpl { error("no main screen here") }.navigateToOrderHistory(tab)
        val history = Robolectric.buildActivity(OndcOrderHistoryActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val orders = history.findViewById<RecyclerView>(R.id.orders_list)
        waitFor { orders.findViewById<TextView>(R.id.order_id_head) != null }

        assertEquals(true, orders.findViewById<TextView>(R.id.order_id_head)?.text?.contains("o-1"))
    }

    @Test
    fun anOrderWithoutSubOrdersShowsTheErrorOnItsDetails() {
        // The details path serves the same order with an empty sub_orders list.
        put(LocalServer.start() + "client/v1/orders/o-1", ORDER.substringBefore("\"sub_orders\"") + "\"sub_orders\":[]}")
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OndcNavigationImpl { error("no main screen here") }.navigateToOrderDetails(host, "o-1")
        val details = Robolectric.buildActivity(OndcOrderDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Unlike the issue tests, this lookup is not null-safe, so the toolbar must exist when the
        // lambda runs.
        val errorView = { (details.findViewById<View>(R.id.toolbar).parent as ViewGroup).children.filterIsInstance<ErrorContainer>().firstOrNull() }
        waitFor { errorView()?.isShown == true }

        assertEquals(true, errorView()?.isShown)
        // The error shows in place of the content, which stays hidden.
        assertEquals(false, details.findViewById<View>(R.id.content).isShown)
    }

    @Test
    fun anEmptyHistorysButtonOpensTheMarketTab() {
        // An empty orders list leads the history to its empty state with the place order button.
        put(LocalServer.start() + "client/v1/orders", """{"orders":[]}""")
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        OndcNavigationImpl { error("no main screen here") }.navigateToOrderHistory(tab)
        val history = Robolectric.buildActivity(OndcOrderHistoryActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        waitFor { history.findViewById<View>(R.id.place_order_button)?.isShown == true }

        history.findViewById<View>(R.id.place_order_button).performClick()
        // The main screen may be started from the activity or from the application, so both
        // recorders are checked.
        val main = shadowOf(history).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // The extra names the main screen by the enum constant's name.
        assertEquals(MainScreen.ONDC.name, main.getStringExtra(MainStack.EXTRA_MAIN_SCREEN))
    }

    /**
     * Seeds the local server by writing body as a PUT to url; the test fails unless the server
     * answers 200.
     */
    private fun put(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Ten-second deadline, with 20 ms of looper time and 20 ms of sleep per try.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private companion object {
        const val INR = """"currency":"INR""""
        /**
         * The sub_orders key appears once, so the substringBefore calls above keep the order's own
         * fields and drop the whole list.
         */
        const val ORDER = """{"id":"o-1","created_at":"2026-12-01T10:00:00Z","quote":{"total":{"value":"290",$INR}},
            "billing":{"address":{"name":"Home","locality":"Civil Lines","city":"Nagpur","state":"MH","country":"IND","area_code":"440001"},
            "contact":{"name":"Ravi","phone":"9999999999","email":null}},
            "sub_orders":[{"id":"s-1","state":"Accepted","quote":{"total":{"value":"290",$INR}},"seller_app":{"id":"seller.example"},
            "fulfillment":{"state":"Pending","quote":{"total":{"value":"40",$INR},"sub_total":{"value":"40",$INR}}},"provider":{"name":"Agro Seller"},
            "items":[{"id":"p-1","name":"Neem oil","thumbnail":"https://img.example/p.png","category":"pesticide","brand":"Agro",
            "quantity":{"unit":"ml","value":"500"},"amount":1,"price":{"value":"250",$INR},
            "quote":{"total":{"value":"250",$INR},"sub_total":{"value":"250",$INR}}}]}]}"""
    }
}
