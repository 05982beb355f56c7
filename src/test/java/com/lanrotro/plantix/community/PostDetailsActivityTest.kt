package com.lanrotro.plantix.community

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PostDetailsActivityTest {

    @Test
    fun thePopularPostNotificationOpensThePostWithItsComments() {
        val app = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("USER_PROFILE").child("u3").setValue(mapOf("uid" to "u3", "name" to "Ben"))
        database.child("POST").child("p7").setValue(mapOf(
            "creator" to "u2", "title" to "Yellow leaves on rice", "text" to "What is it?", "createdAt" to 1000L,
            "comments" to mapOf("c7" to true)
        ))
        database.child("COMMENT").child("c7").setValue(mapOf("creator" to "u3", "parentPost" to "p7", "text" to "Looks like blast", "createdAt" to 2000L))

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p7", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        val deadline = System.currentTimeMillis() + 10000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        fun text(row: Int, id: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<CommunityTextSwitcher>(id).getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT).toString()
        assertEquals("What is it?", text(0, R.id.post_text))
        assertEquals("Looks like blast", text(1, R.id.comment_text))
    }
}
