/*
 * Tests the ONDC issue details and conversation screens against a local server seeded with one
 * open issue. Before each test, the issue is stored with a PUT and the user is signed in
 * anonymously. OndcNavigationImpl then navigates from a bare activity to the details of issue i-1.
 * The intent it starts is used to build OndcIssuesActivity, and setup waits until the issue type
 * name is filled. Tests then open the conversation, escalate, reply, tap the contact buttons, or
 * check layout and error states. page reads the navigation host's current fragment, and waitFor
 * polls for up to ten seconds while idling the main looper.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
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
class OndcIssueConversationTest {

    /**
     * The Robolectric application, cast to App where its user repository is needed.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var issues: OndcIssuesActivity

    @Before
    fun openTheIssue() {
        // The returned base URL is prefixed to the issues path, and the issue is wrapped in a
        // one-element list under issues.
        val server = LocalServer.start()
        (URL(server + "client/v1/issues").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write("""{"issues":[$ISSUE]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        // The shop's calls are signed with the user's Firebase token.
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        val report = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The lambda throws if invoked, so any use of it on this route fails the test.
        OndcNavigationImpl { error("no main screen here") }.navigateFromIssueReportToIssueDetails(report, "i-1")
        // Robolectric records the started intent rather than launching it, so the activity is
        // built from that intent by hand.
        issues = Robolectric.buildActivity(OndcIssuesActivity::class.java, shadowOf(report).nextStartedActivity).setup().get()
        // The type name is filled only after the issue has loaded, so its text stands for a
        // finished load.
        waitFor { issues.findViewById<TextView>(R.id.issue_type_name)?.text?.isNotEmpty() == true }
    }

    /**
     * Clicks the responses card and waits until the navigation host shows the conversation page.
     */
    private fun openTheConversation() {
        issues.findViewById<View>(R.id.issue_responses_layout).performClick()
        waitFor { page() is OndcIssueDetailsConversationFragment }
    }

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun theSellersSolutionIsEscalatedWithAReason() {
        openTheConversation()
        // conversationView scrolls the list until the escalate button is laid out and shown, then
        // returns it.
        conversationView(R.id.solution_escalate_button).performClick()
        // Both conditions are checked because the input field is written to right after the wait.
        waitFor { page() is OndcIssueDetailsEscalateFragment && issues.findViewById<View>(R.id.escalate_user_input) != null }
        issues.findViewById<TextView>(R.id.escalate_user_input).text = "The refund is too low"
        // Scoping the lookup to the upper container picks its submit button, not another view with
        // the same id.
        issues.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.submit_button).performClick()

        // Once sent, the page goes back to the conversation.
        waitFor { page() is OndcIssueDetailsConversationFragment }
        // waitFor returns quietly on timeout, so this assertion is what fails the test if the page
        // never came back.
        assertEquals(true, page() is OndcIssueDetailsConversationFragment)
    }

    @Test
    fun theSellersQuestionIsAnswered() {
        openTheConversation()
        conversationView(R.id.reply_button).performClick()
        // The reply page shows the question from the issue's information_requests, so the text is
        // compared with that request's description.
        waitFor { page() is OndcIssueDetailsReplyFragment && issues.findViewById<TextView>(R.id.response_text)?.text?.isNotEmpty() == true }
        assertEquals("Is the bottle leaking?", issues.findViewById<TextView>(R.id.response_text).text.toString())
        issues.findViewById<TextView>(R.id.user_response_input).text = "Yes, from the cap"
        issues.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.submit_button).performClick()

        // Once sent, the answer can no longer be edited.
        waitFor { !issues.findViewById<View>(R.id.user_response_input_layout).isVisible }
        // As with the escalation test, the wait does not fail by itself; this assertion does.
        assertEquals(false, issues.findViewById<View>(R.id.user_response_input_layout).isVisible)
    }

    @Test
    fun theSellersCustomerCareIsCalledAndMailed() {
        // The expected number and address are those in CONTACT, which both timeline entries of
        // ISSUE carry.
        issues.findViewById<View>(R.id.customer_care_phone_button).performClick()
        val dial = shadowOf(issues).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:8888888888", dial.dataString)

        issues.findViewById<View>(R.id.customer_care_email_button).performClick()
        val mail = shadowOf(issues).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // schemeSpecificPart drops the scheme and colon from the data Uri, leaving the bare
        // address.
        assertEquals("care@agro.example", mail.data?.schemeSpecificPart)
    }

    @Test
    fun anIssueWithoutARatingShowsNoRatingCard() {
        // ISSUE carries no rating field, so the rating card must stay hidden.
        assertEquals(false, issues.findViewById<View>(R.id.rating_layout).isVisible)
    }

    /** The details show their toolbar and first section in the window; the issue tracking spans the width, each event's title right of the icons. */
    @Test
    fun theDetailsShowTheirToolbarAndFirstSectionInTheWindow() {
        assertHeadedByTheToolbar(issues.findViewById(R.id.issue_type_name))
        val group = issues.findViewById<ViewGroup>(R.id.issue_tracking_group)
        // Waits for a finished layout so the widths and left edges read below are final.
        waitFor { group.isLaidOut && !group.isLayoutRequested }
        val rows = group.children.filterIsInstance<ConstraintLayout>().toList()
        // Right edge of the rightmost icon in the tracking group; maxOf throws if the group holds
        // no icons.
        val iconsEnd = group.children.filterIsInstance<AppCompatImageView>().maxOf { it.right }
        assertTrue(
            rows.isNotEmpty() && group.width == (group.parent as View).width &&
                rows.all { it.left + it.findViewById<View>(R.id.head).left >= iconsEnd }
        )
    }

    @Test
    fun theConversationShowsItsToolbarAndFirstMessageInTheWindow() {
        openTheConversation()
        val list = issues.findViewById<RecyclerView>(R.id.issue_conversation_items)
        // The conversation list fills after loading, so its first child is awaited before the
        // layout check.
        waitFor { list.childCount > 0 }
        assertHeadedByTheToolbar(list.getChildAt(0))
    }

    @Test
    fun anIssueTheServerDoesNotHaveShowsTheError() {
        val report = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No issue with this id is seeded, so loading it is expected to fail.
        OndcNavigationImpl { error("no main screen here") }.navigateFromIssueReportToIssueDetails(report, "i-404")
        val unknown = Robolectric.buildActivity(OndcIssuesActivity::class.java, shadowOf(report).nextStartedActivity).setup().get()
        // The ErrorContainer is looked for among the toolbar's siblings, with null-safe steps
        // because the views may not exist yet.
        val errorView = { (unknown.findViewById<View>(R.id.toolbar)?.parent as ViewGroup?)?.children?.filterIsInstance<ErrorContainer>()?.firstOrNull() }
        waitFor { errorView()?.isShown == true }
        // The wait ends quietly on timeout, so this assertion checks the error really showed.
        assertEquals(true, errorView()?.isShown)
        // The error shows in place of the sections, not over them.
        assertEquals(false, unknown.findViewById<View>(R.id.issue_type_name).isShown)
    }

    /** The page's toolbar tops it and [first] shows below the toolbar, inside the window. */
    private fun assertHeadedByTheToolbar(first: View) {
        // The toolbar is taken from the current page's own view, so this must run while the page
        // holding first is shown.
        val toolbar = page()!!.requireView().findViewById<View>(R.id.toolbar)
        // getGlobalVisibleRect returns false for a view wholly outside the window, failing the
        // test; otherwise it fills the rect in window coordinates.
        val bar = Rect().also { assertTrue(toolbar.getGlobalVisibleRect(it)) }
        val item = Rect().also { assertTrue(first.getGlobalVisibleRect(it)) }
        // top is relative to the parent, so 0 means the toolbar starts at the top of its page.
        assertEquals(0, toolbar.top)
        assertTrue(bar.bottom <= item.top)
    }

    /**
     * The primary navigation fragment of the host, which is the page the navigation currently
     * shows.
     */
    private fun page() =
        issues.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** A view of the conversation list, scrolled to until it is laid out. */
    private fun conversationView(id: Int): View {
        val list = issues.findViewById<RecyclerView>(R.id.issue_conversation_items)
        var view: View? = null
        waitFor {
            // Scrolling to the last position each try brings later items into view, so views near
            // the end of the list can be found.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            view = list.findViewById(id)
            view?.isShown == true
        }
        // view!! throws if waitFor timed out without finding the view.
        return view!!
    }

    private fun waitFor(condition: () -> Boolean) {
        // Ten-second deadline; on timeout it returns without failing, leaving the caller's own
        // check to fail.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Advances the main looper clock by 20 ms to run due tasks, then sleeps so background
            // threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private companion object {
        /**
         * Contact fragment spliced into both timeline entries of ISSUE.
         */
        const val CONTACT = """"contact":{"name":"Agro Seller","phone":"8888888888","email":"care@agro.example"}"""
        /**
         * One open issue with a seller question in information_requests, an open and a resolved
         * timeline entry, and a refund resolution; the tests read each of these parts.
         */
        const val ISSUE = """{"id":"i-1","order_id":"o-1","sub_order_id":"s-1","cause":"FLM02","status":"OPEN",
            "description":"Late","created_at":"2026-12-01T10:00:00Z","updated_at":"2026-12-02T10:00:00Z",
            "information_requests":[{"id":"r-1","request":{"description":"Is the bottle leaking?","summary":"More details",
            "updated_at":"2026-12-02T09:00:00Z"}}],
            "timeline":[{"action":"OPEN","description":"Late","updated_at":"2026-12-01T10:00:00Z",$CONTACT},
            {"action":"RESOLVED","description":"We refund the delivery","updated_at":"2026-12-02T10:00:00Z",$CONTACT}],
            "resolution":{"action":"REFUND","refund_amount":"40"}}"""
    }
}
