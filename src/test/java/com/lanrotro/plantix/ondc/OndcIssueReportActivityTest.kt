/*
 * Tests reporting an ONDC issue for an order and reading the issue history, against a local server
 * seeded with order o-1 under both its list and detail paths. One test walks a report from a bare
 * activity through OndcIssueReportActivity and OndcIssueReportSendActivity to the issue details
 * and conversation. It builds each next activity from the intent the previous one started. The
 * history tests post or store issues first, then open OndcIssuesActivity as the orders screen does
 * and check its list, layout or error. request seeds the server, and waitFor polls for up to ten
 * seconds while idling the main looper.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.di.navigation.OndcNavigationImpl
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class OndcIssueReportActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by all tests; its lambda throws if called, so any use of it on these routes fails the
     * test.
     */
    private val navigation = OndcNavigationImpl { error("no main screen here") }
    /**
     * Base URL of the local server, set in start and prefixed to every request path.
     */
    private lateinit var server: String

    @Before
    fun start() {
        server = LocalServer.start()
        // The order is stored both in the list and under its own path, so list and detail loads
        // each find it.
        request("PUT", "client/v1/orders", """{"orders":[$ORDER]}""")
        request("PUT", "client/v1/orders/o-1", ORDER)
        // The shop's calls are signed with the user's Firebase token.
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
    }

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun reportedIssueIsSentAndItsDetailsAndConversationOpen() {
        // Order details' report card takes this route.
        val order = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric records the report screen's intent instead of launching it; the next line
        // builds the activity from it.
        navigation.navigateToReportIssue(order, "o-1", "s-1", Date())
        val report = Robolectric.buildActivity(OndcIssueReportActivity::class.java, shadowOf(order).nextStartedActivity).setup().get()
        // Picks the first option of the main issue group and then of the sub issue group; both use
        // the same group id, so each is looked up inside its own selection view.
        report.findViewById<View>(R.id.main_issue_selection).findViewById<RadioGroup>(R.id.issue_types_group).getChildAt(0).performClick()
        report.findViewById<View>(R.id.sub_issue_selection).findViewById<RadioGroup>(R.id.issue_types_group).getChildAt(0).performClick()
        report.findViewById<TextView>(R.id.describe_problem_input).text = "Seal broken"
        // As in the other screens, the submit button is taken from the upper container.
        report.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.submit_button).performClick()

        val send = Robolectric.buildActivity(OndcIssueReportSendActivity::class.java, shadowOf(report).nextStartedActivity).setup().get()
        // The content is waited for before its button is tapped, since it shows only after the
        // screen's work is done.
        waitFor { send.findViewById<View>(R.id.content).visibility == View.VISIBLE }
        send.findViewById<View>(R.id.open_issue_details_button).performClick()
        val details = Robolectric.buildActivity(OndcIssuesActivity::class.java, shadowOf(send).nextStartedActivity).setup().get()
        waitFor { details.findViewById<TextView>(R.id.issue_type_name)?.text?.isNotEmpty() == true }

        assertTrue(page(details) is OndcIssueDetailsFragment)
        // The first main issue type picked above is expected to show under the item mismatch name.
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.ondc_issue_type_item_mismatch), details.findViewById<TextView>(R.id.issue_type_name).text.toString())
        // The typed description comes back unchanged in the details.
        assertEquals("Seal broken", details.findViewById<TextView>(R.id.issue_details_text).text.toString())
        // The responses card opens the issue's conversation, headed by the report.
        details.findViewById<View>(R.id.issue_responses_layout).performClick()
        // issue_text belongs to the conversation page, so its presence means the navigation has
        // happened.
        waitFor { details.findViewById<TextView>(R.id.issue_text) != null }
        assertTrue(page(details) is OndcIssueDetailsConversationFragment)
        assertEquals("Seal broken", details.findViewById<TextView>(R.id.issue_text).text.toString())
    }

    @Test
    fun historyListsTheIssuesSentBelowItsToolbar() {
        // Posts an issue to the server directly so the history has one to list without going
        // through the report screens.
        request("POST", "client/v1/issues", """{"order_id":"o-1","sub_order_id":"s-1","description":"Late","cause":"FLM02"}""")
        val history = openHistory()
        val issues = history.findViewById<RecyclerView>(R.id.issue_items)
        waitFor { issues.findViewById<TextView>(R.id.issue_order_id) != null }

        assertTrue(page(history) is OndcIssueHistoryFragment)
        assertEquals(true, issues.findViewById<TextView>(R.id.issue_order_id).text.contains("o-1"))
        // The history names the issue type from the posted cause code.
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.ondc_issue_type_delay_in_delivery), issues.findViewById<TextView>(R.id.issue_type_name).text.toString())
        // The toolbar heads the page and the first issue shows below it, inside the window.
        val toolbar = history.findViewById<View>(R.id.toolbar)
        val bar = Rect().also { assertTrue(toolbar.getGlobalVisibleRect(it)) }
        // getChildAt(0) is the first laid-out row; getGlobalVisibleRect fails the assertion if it
        // lies outside the window.
        val item = Rect().also { assertTrue(issues.getChildAt(0).getGlobalVisibleRect(it)) }
        assertEquals(0, toolbar.top)
        assertTrue(bar.bottom <= item.top)
    }

    @Test
    fun historyThatCannotBeReadShowsTheError() {
        // A lone brace is not valid JSON, so reading the history fails and the error should show.
        request("PUT", "client/v1/issues", "{")
        val history = openHistory()
        // The ErrorContainer is looked for among the toolbar's siblings, with null-safe steps
        // because the views may not exist yet.
        val errorView = { (history.findViewById<View>(R.id.toolbar)?.parent as ViewGroup?)?.children?.filterIsInstance<ErrorContainer>()?.firstOrNull() }
        waitFor { errorView()?.isShown == true }
        // waitFor returns quietly on timeout, so this assertion is what fails the test.
        assertEquals(true, errorView()?.isShown)
    }

    /** The issue history, opened as the orders screen opens it. */
    private fun openHistory(): OndcIssuesActivity {
        val orders = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bare activity records the started intent, which the next line turns into the history
        // screen.
        navigation.navigateToIssueHistory(orders)
        return Robolectric.buildActivity(OndcIssuesActivity::class.java, shadowOf(orders).nextStartedActivity).setup().get()
    }

    /**
     * The primary navigation fragment of the host, which is the page currently shown.
     */
    private fun page(issues: OndcIssuesActivity) =
        issues.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Sends body with the given method and fails the test unless the server answers 200.
     */
    private fun request(method: String, path: String, body: String) = (URL(server + path).openConnection() as HttpURLConnection).run {
        requestMethod = method
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Returns quietly at the deadline, so each caller asserts afterwards.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private companion object {
        /**
         * JSON fragment spliced into every price object of ORDER.
         */
        const val INR = """"currency":"INR""""
        /**
         * One order with one sub order, one item, a pending fulfillment and a total of 290.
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
