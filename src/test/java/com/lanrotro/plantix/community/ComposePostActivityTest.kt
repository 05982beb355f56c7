package com.lanrotro.plantix.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class ComposePostActivityTest {

    @Test
    fun aSentPostIsStoredAndOpensInItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        AppSettingsImpl(app).userId = "u1"
        FirebaseDatabase.getInstance().reference.child("USER_PROFILE").child("u1").setValue(mapOf("uid" to "u1", "name" to "Ann"))

        val intent = ComposePostActivity.getStartIntent(app, NewPostArguments(source = "deeplink"))
        val activity = Robolectric.buildActivity(ComposePostActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.post_title).setText("Yellow leaves")
        activity.findViewById<EditText>(R.id.post_text).setText("What is wrong with my rice?")
        activity.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.send_button).performClick()
        var details: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { details = it } != null }

        val postKey = details!!.getStringExtra(PostDetailsActivity.EXTRA_POST_KEY)!!
        val stored = Executors.newSingleThreadExecutor()
            .submit<String?> { DatabaseProvider.getInstance(app).postDao().getPostEntitySyncFor(postKey)?.text }.get()
        assertEquals("What is wrong with my rice?", stored)
        val list = Robolectric.buildActivity(PostDetailsActivity::class.java, details).setup().get()
            .findViewById<RecyclerView>(R.id.activity_post_details_content)
        waitFor { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Yellow leaves", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommunityTextSwitcher>(R.id.post_title)
            .getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT).toString())
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
