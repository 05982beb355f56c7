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
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
}
