package com.lanrotro.plantix.community

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.community_user_ui.UserPopupDialog
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PostsFragmentTest {

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun communityTabShowsTheFeedsPostWithItsUserAndItsCardOpensComposePost() {
        // The anonymous sign-in of the first start is done: the feed's requests are signed.
        FirebaseAuth.getInstance().signInAnonymously()
        (URL(LocalServer.start() + "v1/posts/keys").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write("""{"posts":["p7"]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("POST").child("p7").setValue(mapOf("creator" to "u2", "title" to "Yellow leaves on rice", "text" to "What is it?", "createdAt" to 1000L))
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        val bottomNavigation = listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }

        bottomNavigation.selectedItemId = MainScreen.COMMUNITY.id
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        val deadline = System.currentTimeMillis() + 10000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val post = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Yellow leaves on rice", post.findViewById<CommunityTextSwitcher>(R.id.post_list_item_title).getText(0).toString())
        assertEquals("Ann", post.findViewById<TextView>(R.id.user_name).text.toString())
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.ask_community_button).performClick()
        assertEquals(ComposePostActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun tappingAPostAuthorsImageOpensTheUserPopupWhoseBlockGoesToTheServer() {
        // A signed-in (not anonymous) account: blocking needs a community profile.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ben@example.com", "secret1")
        (StartProgram.app() as App).userRepository.initializeAuthentication()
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
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        waitFor { list.adapter!!.itemCount >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.user_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = main.supportFragmentManager.findFragmentByTag("UserPopupDialog") as UserPopupDialog
        val blockButton = popup.requireView().findViewById<Button>(R.id.block_user_button)
        waitFor { blockButton.visibility == View.VISIBLE && blockButton.isEnabled }
        assertEquals("Ann", popup.requireView().findViewById<TextView>(R.id.user_name).text.toString())

        blockButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, readDatabaseValue("USER_BLOCK", StartProgram.appSettings().userId, "blocked", "u2"))
    }

    @Test
    fun translateOnAFeedPostShowsTheLocalServersTranslation() {
        val list = openFeedWithPost("p17", mapOf("creator" to "u12", "title" to "Brown spots", "text" to "On the leaves", "createdAt" to 1000L))
            .findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        fun row() = list.findViewHolderForAdapterPosition(1)!!.itemView
        fun translated(id: Int) = row().findViewById<CommunityTextSwitcher>(id).getText(CommunityTextSwitcher.SHOW_TRANSLATED_TEXT)?.toString()

        row().findViewById<View>(R.id.post_list_item_translate).performClick()
        val language = StartProgram.appSettings().language
        waitFor(list) { translated(R.id.post_list_item_title) == "[$language] Brown spots" }
        assertEquals("[$language] Brown spots", translated(R.id.post_list_item_title))
        assertEquals("[$language] On the leaves", translated(R.id.post_list_item_text))
    }

    @Test
    fun aPostsTaggedProductOpensItsShopDetails() {
        val url = LocalServer.start()
        (URL(url + "v2/products/pr-18").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write("""{"id":"pr-18","name":"Neem Oil","localized_name":null,"description":null,"category":"pesticides",
                    "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
                    "is_quality_checked_by_plantix":true,"likes_count":0,"liked_by_me":false}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val productLink = mapOf("key" to "l1", "text" to "Neem Oil", "itemId" to "pr-18", "itemType" to 2, "start" to 4, "end" to 12)
        val main = openFeedWithPost("p18", mapOf(
            "creator" to "u12", "title" to "Mites", "text" to "Try Neem Oil", "createdAt" to 1000L, "textLinks" to mapOf("l1" to productLink)
        ))
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        fun card() = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.dukaan_product_view)
        waitFor(list) { card().findViewById<TextView>(R.id.product_name).text.toString() == "Neem Oil" }

        card().performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DukaanActivity::class.java.name, started.component?.className)
        assertNotNull(started.extras!!.keySet().map { started.extras!!.get(it) }.find { it == DukaanProductDetailsArguments("pr-18", "community") })
    }

    /** Signed in anonymously, the main screen on its Community tab, showing the local server's feed of the post. */
    private fun openFeedWithPost(key: String, post: Map<String, Any>): MainActivity {
        FirebaseAuth.getInstance().signInAnonymously()
        (URL(LocalServer.start() + "v1/posts/keys").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write("""{"posts":["$key"]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u12").setValue(mapOf("uid" to "u12", "name" to "Ann"))
        database.child("POST").child(key).setValue(post)
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }.selectedItemId = MainScreen.COMMUNITY.id
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        waitFor(list) { list.adapter!!.itemCount >= 2 }
        return main
    }

    /** Idles the main looper and lays the list out until done. */
    private fun waitFor(list: RecyclerView, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
