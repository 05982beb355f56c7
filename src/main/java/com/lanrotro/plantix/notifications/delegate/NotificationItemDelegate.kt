/*
 * isForViewType claims the single notification rows, leaving groups to NotificationGroupDelegate.
 * A full bind takes title, text and icon from NotificationItemPresentation, chooses the background
 * from isRead and sends taps to the listener; in NotificationActivity that listener marks the item
 * read and opens its post.
 */
package com.lanrotro.plantix.notifications.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.notifications.R.drawable
import com.lanrotro.plantix.notifications.databinding.NotificationItemBinding
import com.lanrotro.plantix.notifications.models.NotificationItem
import com.lanrotro.plantix.notifications.models.NotificationItemModel

/**
 * A single notification row; a bind with a payload only refreshes its time ago.
 */
class NotificationItemDelegate(
    private val listener: NotificationItemActionListener,
) : AbsListItemAdapterDelegate<NotificationItem, NotificationItemModel, NotificationItemDelegate.ViewHolder>() {

    override fun isForViewType(item: NotificationItemModel, items: MutableList<NotificationItemModel>, position: Int) =
        item is NotificationItem

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: NotificationItem, holder: ViewHolder, payloads: MutableList<Any>) {
        val binding = holder.binding
        // Computed against the clock at bind time, so the text stays as it is until the row is
        // bound again.
        binding.notificationItemTimeAgo.text =
            DateHelper.getFormattedRelative(binding.root.context, System.currentTimeMillis(), item.createdAt)
        // The time ago is set before this return so that partial binds still update it while
        // leaving everything else untouched.
        if (payloads.isNotEmpty()) return
        val presenter = NotificationItemPresentation.get(item, binding.root.context)
        binding.notificationItemContent.notificationItemTitle.text = presenter.title
        binding.notificationItemContent.notificationItemText.text = presenter.text
        binding.notificationItemContent.notificationItemTypeIcon.setImageResource(presenter.icon)
        binding.root.setBackgroundResource(
            if (item.isRead) drawable.notification_item_background else drawable.notification_new_item_background
        )
        // The listener gets the item captured at this bind; a later bind replaces the click
        // listener.
        binding.root.setOnClickListener { listener.onNotificationClicked(item) }
    }

    class ViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)
}
