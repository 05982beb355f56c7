/*
 * Shows the stored community notifications in a list fed by the view model's notifications
 * LiveData, which emits already grouped rows. The progress bar stays until the first emission;
 * after that the empty screen shows only while the list is empty. Taps on single rows mark them
 * read and open their post, taps on group rows expand them in the view model, which then emits the
 * list again. onResume refreshes the relative times, since they age while the screen is away.
 */
package com.lanrotro.plantix.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.notifications.adapter.NotificationModelDelegationAdapter
import com.lanrotro.plantix.notifications.databinding.ActivityNotificationsBinding
import com.lanrotro.plantix.res.R.string
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The list of the community notifications stored from push messages.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class NotificationActivity : Hilt_NotificationActivity() {

    private lateinit var binding: ActivityNotificationsBinding
    private val viewModel by viewModels<NotificationsListViewModel>()

    @Inject
    lateinit var navigation: CommunityNotificationNavigation

    // A tap opens the notification's post, as the notification does from the shade.
    private val adapter = NotificationModelDelegationAdapter(
        { item ->
            viewModel.onNotificationClicked(item)
            // A notification without a post key is only marked read; the comment key may be null.
            item.postKey?.let { startActivity(navigation.getNavIntentToPostDetails(this, it, item.commentKey)) }
        },
        { viewModel.onGroupClicked(it) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(string.activity_title_notifications)

        binding.activityNotificationsList.layoutManager = LinearLayoutManager(this)
        binding.activityNotificationsList.adapter = adapter
        // Hidden until the first emission, so it does not flash before the data is known.
        binding.fragmentNotificationEmptyScreen.root.isVisible = false
        viewModel.notifications.observe(this) { items ->
            binding.activityNotificationsProgress.isVisible = false
            adapter.updateItems(items)
            binding.fragmentNotificationEmptyScreen.root.isVisible = items.isEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        // Times are relative to now, so they are refreshed each time the screen comes back.
        adapter.refreshTimeAgo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up simply finishes, returning to whichever screen started this one.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, NotificationActivity::class.java)
    }
}
