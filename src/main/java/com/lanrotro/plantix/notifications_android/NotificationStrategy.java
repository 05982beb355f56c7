/*
 * Defines how notifications are displayed and how actions on them are handled. Subclasses render a
 * list of Info entries together with the ChannelInfo of each distinct channel. GroupHandler marks
 * every stored notification as seen and passes a count to subclass hooks. Handler tracks the
 * action with Firebase and updates the state of one notification by its id. Both handlers fetch
 * the FCM repository on each call rather than keeping it.
 */
package com.lanrotro.plantix.notifications_android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.notifications_fcm.FcmNotificationRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;

import java.util.Collection;
import java.util.List;

public abstract class NotificationStrategy {


	/**
	 * Implementations receive the entries to show and the distinct channels those entries fall
	 * into.
	 */
	public abstract void displayUnseenNotifications(List<NotificationStrategy.Info> notificationsToDisplay, Collection<NotificationStrategy.ChannelInfo> uniqueChannels);

	/**
	 * Turns an event/sub-event pair into a tracking label. With eventId 1 the subEventId (1 to 8)
	 * picks the label, eventId 2 gives follower_new whatever the subEventId, and any other pair,
	 * such as (1, 9) or (3, 1), gives unknown.
	 */
	public String mapNotificationIdsToReadableType(final int eventId, final int subEventId) {
		if (eventId == 1) {
			switch (subEventId) {
				case 1:
					return "my_post_upvote";
				case 2:
					return "my_post_new_reply";
				case 3:
					return "conversation_reply";
				case 4:
					return "post_from_following";
				case 5:
					return "reply_from_following";
				case 6:
					return "my_reply_upvote";
				case 7:
					return "mention_in_reply";
				case 8:
					return "mention_in_post";
				default:
					return "unknown";
			}
		} else if (eventId == 2) {
			return "follower_new";
		} else {
			return "unknown";
		}
	}

	public static abstract class GroupHandler implements NotificationReceiver.OnActionHandler {
		@Override
		public void onAction(final int action, final int id, final Bundle bundle) {
			// The cast is needed because setAllNotificationsAsSeen is called on the concrete type.
			// Everything is marked seen before the bundle is checked, so a null bundle still
			// clears the unseen state but reaches no hook.
			final FcmNotificationRepositoryImpl fcmNotificationRepo = (FcmNotificationRepositoryImpl) InjectorUtils.getFcmNotificationRepo();
			fcmNotificationRepo.setAllNotificationsAsSeen();
			if (bundle != null) {
				// A missing count reaches onClick or onDismiss as -1.
				int notificationCount = bundle.getInt("notification_count", -1);
				switch (action) {
					case 0: {
						this.onClick(notificationCount);
						break;
					}
					case 1: {
						this.onDismiss(notificationCount);
						break;
					}
					case 2: {
						// Known action without any handling.
						break;
					}
					default:
						// Unknown actions go to the crash reporter rather than being thrown from
						// here.
						CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Missing notification action branch in switch. Action: " + action));
						break;
				}
			}
		}

		public abstract void onClick(int notificationCount);

		public abstract void onDismiss(int notificationCount);
	}

	public static class Handler implements NotificationReceiver.OnActionHandler {

		@Override
		public void onAction(final int action, final int id, final Bundle bundle) {
			// Without a notification type, nothing is tracked and no state changes; only a report
			// is sent.
			if (bundle != null && bundle.containsKey("notification_type")) {
				final String notificationType = bundle.getString("notification_type");
				final FcmNotificationRepositoryImpl fcmNotificationRepo;
				switch (action) {
					case 0: {
						Bundle trackBundle = new Bundle();
						trackBundle.putString("notification_type", notificationType);
						Firebase.track("community_open_notification", trackBundle);
						fcmNotificationRepo = (FcmNotificationRepositoryImpl) InjectorUtils.getFcmNotificationRepo();
						// Opening sets this notification's state to 2 and dismissing sets it to 1,
						// keyed by the id passed with the action.
						fcmNotificationRepo.setNotificationState(id, 2);
						break;
					}
					case 1: {
						Bundle trackBundle = new Bundle();
						trackBundle.putString("notification_type", notificationType);
						Firebase.track("community_dismiss_notification", trackBundle);
						fcmNotificationRepo = (FcmNotificationRepositoryImpl) InjectorUtils.getFcmNotificationRepo();
						fcmNotificationRepo.setNotificationState(id, 1);
						break;
					}
					case 2: {
						// Known action without any handling.
						break;
					}
					default:
						CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Missing notification action branch in switch. Action: " + action));
						break;
				}
			} else {
				CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Received community notification action without event ids!"));
			}
		}
	}

	public static class Info {
		public final String title;
		public final String text;
		public final Intent intent;
		/**
		 * Unlike the other fields, both bitmaps stay mutable, so they can be attached after
		 * construction.
		 */
		public Bitmap largeIcon;
		public Bitmap bigPicture;
		public final String channel;
		public final int id;
		public final int eventId;
		public final int subEventId;

		public Info(final int id, final String channel, final String title, final String text, final Intent intent, int eventId, int subEventId) {
			this.id = id;
			this.channel = channel;
			this.title = title;
			this.text = text;
			this.intent = intent;
			this.eventId = eventId;
			this.subEventId = subEventId;
		}
	}

	public static class ChannelInfo {
		public String name;
		/**
		 * Public and mutable, starting at zero; nothing in this class changes it.
		 */
		public int count = 0;

		public ChannelInfo(String name) {
			this.name = name;
		}
	}
}
