/*
 * Turns a push message about an upvote on a post into a local notification, and reacts when that
 * notification is clicked or dismissed. handle keeps the message. When both the push switch and
 * the upvote setting are on, parse reads the upvoter id and name and sendNotification posts the
 * result; otherwise the message is only marked seen and stored. getPlantixNotification and
 * handleNotificationAction rebuild state from a raw FcmMessage through applyFcmMessage before
 * building. Unlike the comment notifications, the text action gets the post key with a null
 * comment id.
 */
package com.lanrotro.plantix.fcm.model.handler.post.subevents;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.fcm.FcmNotificationReceiver;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.handler.FcmEvent;
import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmEventNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmMessageDataNotParselableException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.notification.FcmNotificationBuilder;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;
import com.lanrotro.plantix.fcm.model.handler.notification.Priority;
import com.lanrotro.plantix.fcm.model.handler.notification.VibratePattern;
import com.lanrotro.plantix.fcm.model.handler.post.FcmPostMessage;
import com.lanrotro.plantix.fcm.model.handler.post.FcmPostSubEvent;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.StringMapData;

/**
 * Upvoter id and name live in fields replaced on each parse, so one instance serves one message at
 * a time; newInstance gives a fresh one.
 */
public class PostUpvoteHandler implements IFcmEventHandler<FcmPostMessage> {

	private static final PLogger LOG = PLogger.forClass(PostUpvoteHandler.class);
	private FcmPostMessage postMessage;
	private String upvoterId = "";
	private String upvoterName = "";

	@Override
	public IFcmEventHandler<FcmPostMessage> newInstance() {
		return new PostUpvoteHandler();
	}

	@Override
	public void handle(@NonNull FcmPostMessage postMessage) throws FcmEventNotHandledException {
		LOG.t("handleUpvote()");
		this.postMessage = postMessage;

		if (AppSettings.PUSH_NOTIFICATIONS_ON.get(true)
				&& AppSettings.NOTIFICATIONS_NOTIFY_UP_VOTE.get(true)) {
			try {
				parse();
				sendNotification();
			}
			catch (FcmMessageDataNotParselableException e) {
				// Parse failures become the interface's checked exception under the POST and
				// UPVOTE ids.
				FcmEventNotHandledException notHandled = new FcmEventNotHandledException(FcmEvent.POST.eventId,
						FcmPostSubEvent.UPVOTE.eventId, "Could not send notification.");
				notHandled.initCause(e);
				throw notHandled;
			}
		}
		else {
			LOG.d("PostUpvate notifications are disabled");
			// The message is still marked seen and stored, so a disabled upvote is consumed
			// silently.
			postMessage.getBaseMessage().setSeenAndStore();
		}
	}

	private void parse() throws FcmMessageDataNotParselableException {
		LOG.t("parse()");
		// Reads through postMessage.getData() rather than the base message's data, as the comment
		// handlers do.
		StringMapData data = postMessage.getData();
		upvoterId = data.getString(KEY_UPVOTER_ID, "");
		upvoterName = data.getString(KEY_UPVOTER_NAME, "");

		// The id is checked before the name, so if both are empty the exception names the id key.
		if (upvoterId.isEmpty()) throwNotParselable(KEY_UPVOTER_ID);
		if (upvoterName.isEmpty()) throwNotParselable(KEY_UPVOTER_NAME);
	}

	private boolean throwNotParselable(String property) throws FcmMessageDataNotParselableException {
		throw new FcmMessageDataNotParselableException(property, " must not be empty");
	}

	/**
	 * Wraps fcm as the current message and reparses it; a missing id or name becomes
	 * FcmNotificationDataException.
	 */
	private void applyFcmMessage(FcmMessage fcm) throws FcmNotificationDataException {
		LOG.t("applyFcmMessage()");
		try {
			postMessage = new FcmPostMessage(fcm);
			parse();
		}
		catch (FcmMessageDataNotParselableException e) {
			throw new FcmNotificationDataException(e, "Could not parse fcmMessage to FcmPostMessage.");
		}
	}

	@Override
	public PlantixNotification getPlantixNotification(FcmMessage fcm) throws FcmNotificationDataException {
		LOG.t("getPlantixNotification()");
		applyFcmMessage(fcm);
		return createNotification(fcm);
	}

	private PlantixNotification createNotification(FcmMessage fcmMessage) {
		LOG.t("createNotification()");
		Resources resources = App.getLocalizedResources();
		String title = resources.getString(R.string.fcm_notification_eventId_1_sub_1_title);
		// The content string takes the upvoter name first and the post title second, while the
		// title takes no arguments.
		String text = resources.getString(R.string.fcm_notification_eventId_1_sub_1_content, upvoterName,
				postMessage.getPostTitle());

		PlantixNotification.Builder notificationBuilder = new PlantixNotification.Builder(fcmMessage);
		// Uses the upvote icon and the upvoter's image; the text action gets the post key with
		// null in place of a comment id.
		notificationBuilder
				.setText(text)
				.setTitle(title)
				.setIconRes(R.drawable.vec_post_filter_upvote)
				.setUserId(upvoterId)
				.setStandardImageUser(upvoterId)
				.setStandardTextActionPost(postMessage.getPostKey(), null);
		return notificationBuilder.build();
	}

	private void sendNotification() {
		LOG.t("sendNotification()");
		FcmMessage fcmMessage = postMessage.getBaseMessage();
		// Rendering through createNotification keeps the posted text equal to what
		// getPlantixNotification returns.
		PlantixNotification notification = createNotification(fcmMessage);

		FcmNotificationBuilder builder = new FcmNotificationBuilder(isForEvent().eventId,
				FcmPostSubEvent.UPVOTE.eventId);
		// The serialised message rides in the intent for FcmMessage.fromIntent to read back on
		// click or delete.
		builder.setData(fcmMessage.toIntent(new Intent()))
				.setHandleClick(true)
				.setHandleDelete(true)
				.setPriority(Priority.HIGH)
				.setVibration(VibratePattern.MEDIUM)
				.setTitle(notification.getTitle())
				.setText(notification.getText())
				.applySettings(fcmMessage);
		builder.build().send();
	}

	@Override
	public FcmEvent isForEvent() {
		return FcmEvent.POST;
	}

	@Override
	public void handleNotificationAction(@NonNull FcmNotificationReceiver.ACTION action, int subEventId,
										 @NonNull Intent intent) throws FcmNotificationNotHandledException {
		// No sub-event check is made here; subEventId is used only in log and error text, so any
		// sub-event is processed as an upvote.
		LOG.t("handleNotificationAction() action: " + action.name() + ", subEventId: " + subEventId);
		try {
			FcmMessage fcmMessage = FcmMessage.fromIntent(intent);

			if (fcmMessage != null) {
				// Reparsing precedes setSeenAndStore, so a message lacking upvoter data is never
				// marked seen by this path.
				applyFcmMessage(fcmMessage);
				fcmMessage.setSeenAndStore();
				// Any action besides CLICK and DELETE throws.
				switch (action) {
					case CLICK:
						handleClick();
						break;
					case DELETE:
						handleDelete();
						break;
					default:
						throw new FcmNotificationNotHandledException("Can handle this action! Did you forget to implement it?",
								action, FcmEvent.POST.eventId, FcmPostSubEvent.UPVOTE.eventId);
				}
			}
			else
				throw new FcmNotificationDataException("Could not get FcmMessage from intent! Action: " +
						action + ", event: " + isForEvent() + ", subEvent: " + subEventId);
		}
		catch (FcmNotificationDataException e) {
			// A null or unparsable message is rethrown here with the data error attached as cause.
			FcmNotificationNotHandledException notHandled = new FcmNotificationNotHandledException("Can handle this action! Did you forget to implement it?",
					action, FcmEvent.POST.eventId, FcmPostSubEvent.UPVOTE.eventId);
			notHandled.initCause(e);
			throw notHandled;
		}
	}

	private void handleClick() throws FcmNotificationDataException {
		LOG.t("handleClick()");
		// Rebuilds from the fields applyFcmMessage set and runs the text click in the app context.
		createNotification(postMessage.getBaseMessage()).onTextClick(App.get(), true);
	}

	private void handleDelete() {
		LOG.w("Delete not implemented.");
	}

	/**
	 * These are the keys parse looks up, and both values must be non-empty.
	 */
	private static final String KEY_UPVOTER_ID = "upvoterId";
	private static final String KEY_UPVOTER_NAME = "upovterName";
}
