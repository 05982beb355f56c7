/*
 * Adapter delegate for the NotificationItemGroup rows of the notification list, chosen through
 * isForViewType. A full bind takes title and text from NotificationGroupPresentation, sets the
 * followed-comment icon, and shows the new-item background unless every notification in the group
 * is read. A click hands the group to the listener, which in NotificationActivity asks the view
 * model to expand it.
 */
package com.lanrotro.plantix.notifications.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.lanrotro.plantix.notifications.R.drawable
import com.lanrotro.plantix.notifications.databinding.NotificationGroupItemBinding
import com.lanrotro.plantix.notifications.models.NotificationItemGroup
import com.lanrotro.plantix.notifications.models.NotificationItemModel

/**
 * The header row of a notification group; a click expands it into its notifications.
 */
class NotificationGroupDelegate(
    private val listener: NotificationGroupActionListener,
) : AbsListItemAdapterDelegate<NotificationItemGroup, NotificationItemModel, NotificationGroupDelegate.ViewHolder>() {

    override fun isForViewType(item: NotificationItemModel, items: MutableList<NotificationItemModel>, position: Int) =
        item is NotificationItemGroup

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(NotificationGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: NotificationItemGroup, holder: ViewHolder, payloads: MutableList<Any>) {
        // Group rows show no time ago, so a bind with payloads has nothing to refresh.
        if (payloads.isNotEmpty()) return
        val binding = holder.binding
        val presenter = NotificationGroupPresentation.get(item, binding.root.context)
        binding.notificationGroupItemContent.notificationItemTitle.text = presenter.title
        binding.notificationGroupItemContent.notificationItemText.text = presenter.text
        binding.notificationGroupItemContent.notificationItemTypeIcon.setImageResource(drawable.ic_notification_comment_following)
        // Groups hold at least two notifications, so one unread member is enough to mark the row
        // new.
        binding.root.setBackgroundResource(
            if (item.notificationHolders.all { it.isRead }) drawable.notification_item_background
            else drawable.notification_new_item_background
        )
        binding.root.setOnClickListener { listener.onGroupClicked(item) }
    }

    class ViewHolder(val binding: NotificationGroupItemBinding) : RecyclerView.ViewHolder(binding.root)
}
