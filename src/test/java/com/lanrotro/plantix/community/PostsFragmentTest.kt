/*
 * Robolectric tests that drive the main screen's Community tab. The feed comes from a local HTTP
 * server and a Firebase Realtime Database. Each feed test first PUTs the post keys to the local
 * server and writes the POST and USER_PROFILE nodes, and only then starts the app and selects the
 * tab, because selecting the tab is what loads the feed. The tests then poll the main looper until
 * the RecyclerView has at least three rows: row 0 is the card with the ask-community button, row 1
 * is the filter head, and row 2 is the first post or the empty or not-reachable row. Before each
 * test the Room tables are cleared, and after each test the local server is stopped.
 */
package com.lanrotro.plantix.community

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.community.databinding.ActivityCommunityFilterBinding
import com.lanrotro.plantix.community.model.PostListItem
import com.lanrotro.plantix.community.model.PostListPostItem
import com.lanrotro.plantix.community_user_ui.UserPopupDialog
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainFabContainer
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainTextFab
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * App is the Application for every test. AppStartRunner is the runner, and the StartProgram
 * helpers below rely on it.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PostsFragmentTest {

    /** The database (DatabaseProvider's static instance) outlives a test: a fresh stored copy of p7 from an earlier test is shown instead of the fetched one. */
    @Before
    fun clearDatabase() = thread { DatabaseProvider.instance?.clearAllTables() }.join()

    /**
     * Stops the local server after each test; JUnit runs this step even when the test failed.
     */
    @After
    fun stop() = LocalServer.stop()

    @Test
    fun communityTabShowsTheFeedsPostWithItsUserAndItsCardOpensComposePost() {
        // The anonymous sign-in of the first start is done: the feed's requests are signed.
        FirebaseAuth.getInstance().signInAnonymously()
        (URL(LocalServer.start() + "v1/posts/keys").openConnection() as HttpURLConnection).run {
            // The body {"posts":["p7"]} sets the keys the local server hands out as the feed, so
            // p7 becomes the one post the app asks for.
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write("""{"posts":["p7"]}""".toByteArray()) }
            // Reading responseCode sends the PUT and waits for the reply. A code other than 200
            // fails the test before the app starts.
            assertEquals(200, responseCode)
        }
        val database = FirebaseDatabase.getInstance().reference
        // The post's creator "u2" must match this profile's key, or the row has no author name to
        // show.
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("POST").child("p7").setValue(mapOf("creator" to "u2", "title" to "Yellow leaves on rice", "text" to "What is it?", "createdAt" to 1000L))
        // With boarding marked done, following the launcher intent lands on MainActivity, which
        // the cast below needs.
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        // Two bottom navigation bars are looked up, and exactly one may be shown; single throws if
        // none or both are.
        val bottomNavigation = listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }

        // Setting selectedItemId acts like a tap on the Community item.
        bottomNavigation.selectedItemId = MainScreen.COMMUNITY.id
        // Runs the fragment transaction that the tab switch posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        val deadline = System.currentTimeMillis() + 10000
        // The feed loads off the main thread, and each idle delivers whatever results have
        // arrived. The loop gives up after 10 s without failing, so a slow load shows up as a
        // failed assertion further down.
        while (list.adapter!!.itemCount < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // measure(0, 0) passes UNSPECIFIED specs. The layout to 1080×1920 creates view holders for
        // the first rows; findViewHolderForAdapterPosition returns null for rows that are not laid
        // out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // Position 2 is the first post, after the card at 0 and the filter head at 1.
        val post = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Yellow leaves on rice", post.findViewById<CommunityTextSwitcher>(R.id.post_list_item_title).getText(0).toString())
        assertEquals("Ann", post.findViewById<TextView>(R.id.user_name).text.toString())
        // The card's button must open the composer.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.ask_community_button).performClick()
        // nextStartedActivity removes the intent it returns, so the check after the FAB click sees
        // the FAB's intent, not this one again.
        assertEquals(ComposePostActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The main screen's button place holds the forum's button, which opens a new post too.
        main.findViewById<ViewGroup>(com.lanrotro.plantix.R.id.mainFabContainer).children.filterIsInstance<MainTextFab>().single().performClick()
        assertEquals(ComposePostActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /**
     * A signed-in account, a seeded author and a blocking flow that ends in a database write under
     * the app user id.
     */
    @Test
    fun tappingAPostAuthorsImageOpensTheUserPopupWhoseBlockGoesToTheServer() {
        // A signed-in (not anonymous) account: blocking needs a community profile.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ben@example.com", "secret1")
        (StartProgram.app() as App).userRepository.initializeAuthentication()
        // The block is stored under this app user id; the last assertion reads
        // USER_BLOCK/<userId>/blocked/u2.
        StartProgram.appSettings().userId = "u1"
        (URL(LocalServer.start() + "v1/posts/keys").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write("""{"posts":["p7"]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann", "country" to "IN"))
        database.child("POST").child("p7").setValue(mapOf("creator" to "u2", "title" to "Yellow leaves on rice", "text" to "What is it?", "createdAt" to 1000L))
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }.selectedItemId = MainScreen.COMMUNITY.id
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        // A local version of waitFor: it checks before each idle and stops after 10 s without
        // failing.
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // Waits until the card, the filter head and the post row are there.
        waitFor { list.adapter!!.itemCount >= 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // The author image in the post row opens UserPopupDialog, which is looked up below by its
        // tag.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.user_image).performClick()
        // Commits the dialog fragment, so findFragmentByTag finds it and requireView has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = main.supportFragmentManager.findFragmentByTag("UserPopupDialog") as UserPopupDialog
        val blockButton = popup.requireView().findViewById<Button>(R.id.block_user_button)
        // The popup fills in asynchronously; the test clicks only once the block button is both
        // visible and enabled.
        waitFor { blockButton.visibility == View.VISIBLE && blockButton.isEnabled }
        assertEquals("Ann", popup.requireView().findViewById<TextView>(R.id.user_name).text.toString())

        // Blocking asks for confirmation first: the latest AlertDialog's positive button confirms
        // it.
        blockButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // true means the block reached the database for the pair (app user id, "u2").
        assertEquals(true, readDatabaseValue("USER_BLOCK", StartProgram.appSettings().userId, "blocked", "u2"))
    }

    /**
     * The share intent is looked for through a chooser, and the post link is nested inside its
     * text.
     */
    @Test
    fun aFeedPostsShareButtonStartsAChooserWithThePostsLink() {
        FirebaseAuth.getInstance().signInAnonymously()
        // The language stored here becomes the "en" path segment that the assertion expects in the
        // link.
        AppSettingsImpl(StartProgram.app()).language = "en"
        putPostKeys("p8")
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u3").setValue(mapOf("uid" to "u3", "name" to "Ravi"))
        database.child("POST").child("p8").setValue(mapOf("creator" to "u3", "title" to "Spots on tomato", "text" to "Help", "createdAt" to 1000L))
        // openCommunityTab returns the activity and its laid-out list.
        val (main, list) = openCommunityTab()

        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.post_list_item_share).performClick()
        // The chooser may start only after asynchronous work, so the test polls until some
        // activity has been started.
        var chooser: Intent? = null
        waitFor {
            chooser = shadowOf(main).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // EXTRA_TEXT is a URL whose "link" query parameter holds a second URL, so it is parsed
        // twice. The inner one carries the post path.
        val link = Uri.parse(Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"))
        // Path of the inner link: community / language / post / key.
        assertEquals(listOf("community", "en", "post", "p8"), link.pathSegments)
    }

    /**
     * First loads a feed with no keys, then switches the sort in the filter screen and expects a
     * reload that finds the new post.
     */
    @Test
    fun anEmptyFeedShowsTheEmptyRowAndTheFilterHeadsChangeLoadsTheFeedOfTheNewFilter() {
        FirebaseAuth.getInstance().signInAnonymously()
        // The server is started but given no keys, so the first load has no posts.
        LocalServer.start()
        val (main, list) = openCommunityTab()
        // With no posts, position 2 is the empty-screen row, identified by its view id.
        assertEquals(R.id.fragment_posts_empty_screen, list.findViewHolderForAdapterPosition(2)!!.itemView.id)

        // Keys and data are added only after the first load, so p9 can only appear through the
        // reload that the filter change starts.
        putPostKeys("p9")
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u4").setValue(mapOf("uid" to "u4", "name" to "Mira"))
        database.child("POST").child("p9").setValue(mapOf("creator" to "u4", "title" to "Wilting chilli", "text" to "Why?", "createdAt" to 1000L))
        // The filter head's button starts CommunityFilterActivity for a result;
        // nextStartedActivityForResult returns that intent with its request code.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.change_filter_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(CommunityFilterActivity::class.java.name, started.intent.component!!.className)
        // Builds the filter screen from the same intent. setup() takes it through create, start
        // and resume.
        val filter = Robolectric.buildActivity(CommunityFilterActivity::class.java, started.intent).setup().get()
        // Binds to the content's first child. The radio child at NEWEST's index in the entries is
        // clicked, so the buttons must be in enum order.
        ActivityCommunityFilterBinding.bind(filter.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            .sortByRadioButtonGroup.getChildAt(CommunityFeedSortVariant.entries.indexOf(CommunityFeedSortVariant.NEWEST)).performClick()
        // The done item sets the activity's result, which the next line forwards to the main
        // screen.
        filter.onOptionsItemSelected(RoboMenuItem(R.id.action_done_button))
        // Hands the filter's result code back to the main screen as if the started activity had
        // returned, with no data intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(filter).resultCode, null)

        // Waits on the adapter's items and not on views, because the rows are not laid out yet;
        // item 2 becomes a post once the reload arrives.
        @Suppress("UNCHECKED_CAST")
        waitFor { (list.adapter as ListDelegationAdapter<List<PostListItem>>).items?.getOrNull(2) is PostListPostItem }
        // A fresh layout is needed, because the rows were rebound after the reload.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The first chip of the filter head names the active sort, which must now be the "latest"
        // label.
        val head = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(R.id.post_filter_item_chips)
        assertEquals(main.getString(com.lanrotro.plantix.res.R.string.post_sort_type_latest), (head.getChildAt(0) as Chip).text.toString())
        assertEquals("Wilting chilli", list.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<CommunityTextSwitcher>(R.id.post_list_item_title).getText(0).toString())
    }

    /**
     * Checks a MainTextFab handed to MainFabContainer while GONE: bindFab's callback must still
     * run.
     */
    @Test
    fun aTextFabBoundWhileHiddenFinishesItsShow() {
        // A plain FragmentActivity, so no app screen or feed is involved.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The views are created with Theme_App; the material FAB needs a theme.
        val context = ContextThemeWrapper(activity, com.lanrotro.plantix.R.style.Theme_App)
        val container = MainFabContainer(context).also { activity.setContentView(it) }
        val fab = MainTextFab(context).apply {
            text = "Ask"
            setIconResource(com.lanrotro.plantix.R.drawable.ic_chat_bot)
            // GONE before binding is the case under test.
            visibility = View.GONE
        }
        var rendered = false
        // The callback flips the flag once the container has finished showing the FAB.
        container.bindFab(activity, fab) { rendered = true }
        // Moves the looper clock 3 s ahead and runs everything due, including delayed show steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(rendered)
    }

    /**
     * Sends the feed's request to a closed port and checks the row for a forum that cannot be
     * reached.
     */
    @Test
    fun anUnreachableServerShowsTheNotReachableRow() {
        FirebaseAuth.getInstance().signInAnonymously()
        // A port of this machine that nothing listens on.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The backend URL property is set before the app starts, so its requests go to the closed
        // port.
        System.setProperty(LocalServer.BACKEND_URL_PROPERTY, "http://127.0.0.1:$closedPort/")
        val (main, list) = openCommunityTab()

        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        // Position 2 holds the empty-screen template with the not-reachable title instead of a
        // post.
        assertEquals(main.getString(com.lanrotro.plantix.res.R.string.forum_not_reachable),
            row.findViewById<TextView>(R.id.empty_screen_template_title).text.toString())
    }

    /**
     * The translate action must fill both the title and the text with the local server's
     * translation.
     */
    @Test
    fun translateOnAFeedPostShowsTheLocalServersTranslation() {
        // openFeedWithPost signs in, seeds p17 with author u12 and opens the tab.
        val list = openFeedWithPost("p17", mapOf("creator" to "u12", "title" to "Brown spots", "text" to "On the leaves", "createdAt" to 1000L))
            .findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        // row() looks the view holder up again on each call, because rebinding after a layout may
        // replace it.
        fun row() = list.findViewHolderForAdapterPosition(2)!!.itemView
        // Returns null while the switcher has no translated text.
        fun translated(id: Int) = row().findViewById<CommunityTextSwitcher>(id).getText(CommunityTextSwitcher.SHOW_TRANSLATED_TEXT)?.toString()

        // The click starts the request; the translated text shows up only after later idles.
        row().findViewById<View>(R.id.post_list_item_translate).performClick()
        // The expected text is "[<language>] " followed by the original, using the stored app
        // language; with "en" the title becomes "[en] Brown spots".
        val language = StartProgram.appSettings().language
        // This overload lays the list out on each round, so the rebound row is current when it is
        // checked.
        waitFor(list) { translated(R.id.post_list_item_title) == "[$language] Brown spots" }
        assertEquals("[$language] Brown spots", translated(R.id.post_list_item_title))
        assertEquals("[$language] On the leaves", translated(R.id.post_list_item_text))
    }

    /**
     * Seeds a product on the local server and a post whose text links it, then checks that the
     * product card opens DukaanActivity with its arguments.
     */
    @Test
    fun aPostsTaggedProductOpensItsShopDetails() {
        // start returns the base URL that the product path is appended to.
        val url = LocalServer.start()
        (URL(url + "v2/products/pr-18").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write("""{"id":"pr-18","name":"Neem Oil","localized_name":null,"description":null,"category":"PESTICIDE",
                    "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
                    "is_quality_checked_by_plantix":true,"likes_count":0,"liked_by_me":false}""".toByteArray())
            }
            // 200 confirms the product was stored before the feed opens.
            assertEquals(200, responseCode)
        }
        // start and end mark the linked range in "Try Neem Oil": index 4 up to 12 is the 8
        // characters "Neem Oil".
        val productLink = mapOf("key" to "l1", "text" to "Neem Oil", "itemId" to "pr-18", "itemType" to 2, "start" to 4, "end" to 12)
        // The textLinks map is keyed by the link's key "l1", which the link also carries.
        val main = openFeedWithPost("p18", mapOf(
            "creator" to "u12", "title" to "Mites", "text" to "Try Neem Oil", "createdAt" to 1000L, "textLinks" to mapOf("l1" to productLink)
        ))
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        // card() finds the product view inside the post row again on each call.
        fun card() = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.dukaan_product_view)
        // The card is filled asynchronously; once it shows the product's name it is bound to
        // pr-18.
        waitFor(list) { card().findViewById<TextView>(R.id.product_name).text.toString() == "Neem Oil" }

        card().performClick()
        // The intent the card click started.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DukaanActivity::class.java.name, started.component?.className)
        // Matches the arguments by value across all extras, so the test does not depend on the
        // extra's key.
        assertNotNull(started.extras!!.keySet().map { started.extras!!.get(it) }.find { it == DukaanProductDetailsArguments("pr-18", "community") })
    }

    /** Signed in anonymously, the main screen on its Community tab, showing the local server's feed of the post. */
    private fun openFeedWithPost(key: String, post: Map<String, Any>): MainActivity {
        // Every post seeded this way needs creator "u12" to match the single profile written
        // below.
        FirebaseAuth.getInstance().signInAnonymously()
        // Keys are PUT before the data is written and the tab is opened.
        putPostKeys(key)
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u12").setValue(mapOf("uid" to "u12", "name" to "Ann"))
        database.child("POST").child(key).setValue(post)
        // Only the activity is returned; callers look the list up themselves.
        return openCommunityTab().first
    }

    /** Idles the main looper and lays the list out until done. */
    private fun waitFor(list: RecyclerView, done: () -> Boolean) {
        // The same 10 s limit as the other polls, in 20 ms steps.
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * PUTs the given keys as the feed's post list, which replaces any list the server already has.
     */
    private fun putPostKeys(vararg keys: String) {
        (URL(LocalServer.start() + "v1/posts/keys").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            // joinToString separates with ", ": keys p1 and p2 give {"posts":["p1", "p2"]}, and no
            // keys gives {"posts":[]}.
            outputStream.use { it.write("""{"posts":[${keys.joinToString { "\"$it\"" }}]}""".toByteArray()) }
            // Fails at once if the server did not accept the list.
            assertEquals(200, responseCode)
        }
    }

    /** Starts the program on the main screen, selects the Community tab and waits for the feed's rows after the card. */
    private fun openCommunityTab(): Pair<MainActivity, RecyclerView> {
        // Boarding must be done, or the launcher does not end on MainActivity.
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }.selectedItemId = MainScreen.COMMUNITY.id
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        // Three rows are the card, the filter head and either a post or an empty or error row.
        waitFor { list.adapter!!.itemCount >= 3 }
        // Lays out once, so callers can get view holders for positions 0 to 2 right away.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return main to list
    }

    /**
     * Checks the condition before each idle, so it returns without idling when the condition
     * already holds; a timeout does not fail the test here.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
