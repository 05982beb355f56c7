/*
 * Turns a push message about a new comment on a post into a local notification, and reacts when
 * that notification is later clicked or dismissed. handle keeps the message. When both the push
 * switch and the post-answer setting are on, parse copies the commenter id, commenter name and
 * comment id into fields, and sendNotification then posts the notification. Otherwise handle only
 * marks the message seen and stored. getPlantixNotification and handleNotificationAction rebuild
 * the same state from a raw FcmMessage through applyFcmMessage, because createNotification reads
 * only the fields parse fills.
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
 * Parsed state lives in instance fields that each call overwrites, so a shared instance would
 * carry one message's values into the next; newInstance returns a fresh, empty handler.
 */
public class PostCommentHandler implements IFcmEventHandler<FcmPostMessage> {

	private static final PLogger LOG = PLogger.forClass(PostCommentHandler.class);
	/**
	 * Null until handle or applyFcmMessage sets it; parse and createNotification both dereference
	 * it.
	 */
	private FcmPostMessage postMessage;
	/**
	 * These start empty rather than null, and parse overwrites all three from the message data.
	 */
	private String commenterId = "";
	private String commenterName = "";
	private String commentId = "";

	@Override
	public IFcmEventHandler<FcmPostMessage> newInstance() {
		return new PostCommentHandler();
	}

	@Override
	public void handle(@NonNull FcmPostMessage postMessage) throws FcmEventNotHandledException {
		LOG.i("handle()");
		this.postMessage = postMessage;

		// Each setting falls back to true, and both must be on for the message to be parsed and
		// shown.
		if (AppSettings.PUSH_NOTIFICATIONS_ON.get(true)
				&& AppSettings.NOTIFICATIONS_NOTIFY_POST_ANSWER.get(true)) {
			try {
				parse();
				sendNotification();
			}
			catch (FcmMessageDataNotParselableException e) {
				// A parse failure leaves the method as the interface's checked exception, tagged
				// with the POST and COMMENT ids and keeping the parse error as its cause.
				FcmEventNotHandledException notHandled = new FcmEventNotHandledException(FcmEvent.POST.eventId,
						FcmPostSubEvent.COMMENT.eventId, "Could not send notification.");
				notHandled.initCause(e);
				throw notHandled;
			}
		}
		else {
			LOG.d("PostComment notifications are disabled");
			// Even with notifications off, the message is marked seen and stored, so the event is
			// consumed without being shown.
			postMessage.getBaseMessage().setSeenAndStore();
		}
	}

	/**
	 * Reads commenterId, commenterName and commentId from the message data.
	 *
	 * @throws FcmMessageDataNotParselableException If one of these values is empty.
	 */
	public void parse() throws FcmMessageDataNotParselableException {
		LOG.t("parse()");
		StringMapData data = postMessage.getBaseMessage().getData();
		// A missing key yields the empty default, so absent and empty values both fail the checks
		// below.
		commenterId = data.getString(KEY_COMMENTER_ID, "");
		commenterName = data.getString(KEY_COMMENTER_NAME, "");
		commentId = data.getString(KEY_COMMENT_ID, "");

		// The first empty value throws, so only that key is named; a message lacking both
		// commenterId and commentId reports commenterId.
		if (commenterId.isEmpty()) throwNotParselable(KEY_COMMENTER_ID);
		if (commenterId.isEmpty()) throwNotParselable(KEY_COMMENT_ID);
		if (commenterName.isEmpty()) throwNotParselable(KEY_COMMENTER_NAME);
		if (commentId.isEmpty()) throwNotParselable(KEY_COMMENT_ID);
	}

	/**
	 * Always throws; the boolean return is never produced.
	 */
	private boolean throwNotParselable(String property) throws FcmMessageDataNotParselableException {
		throw new FcmMessageDataNotParselableException(property, " must not be empty");
	}

	@Override
	public PlantixNotification getPlantixNotification(FcmMessage fcm) throws FcmNotificationDataException {
		LOG.t("getPlantixNotification()");
		applyFcmMessage(fcm);
		return createNotification(fcm);
	}

	private void applyFcmMessage(FcmMessage fcm) throws FcmNotificationDataException {
		LOG.t("applyFcmMessage()");
		try {
			// Replacing postMessage here makes later createNotification and handleClick calls read
			// this message.
			postMessage = new FcmPostMessage(fcm);
			parse();
		}
		catch (FcmMessageDataNotParselableException e) {
			throw new FcmNotificationDataException(e, "Could not parse fcmMessage to FcmPostMessage.");
		}
	}

	private PlantixNotification createNotification(FcmMessage fcmMessage) {
		LOG.t("createNotification()");
		Resources resources = App.getLocalizedResources();
		// The content string is formatted with the post title first and the commenter name second;
		// the title takes no arguments.
		String title = resources.getString(R.string.fcm_notification_eventId_1_sub_2_title);
		String text = resources.getString(R.string.fcm_notification_eventId_1_sub_2_content,
				postMessage.getPostTitle(), commenterName);

		// Shows the commenter's user image and binds the text action to the post key together with
		// the comment id.
		PlantixNotification.Builder notificationBuilder = new PlantixNotification.Builder(fcmMessage);
		notificationBuilder
				.setText(text)
				.setTitle(title)
				.setIconRes(R.drawable.vec_post_filter_user_related)
				.setUserId(commenterId)
				.setStandardImageUser(commenterId)
				.setStandardTextActionPost(postMessage.getPostKey(), commentId);
		return notificationBuilder.build();
	}

	private void sendNotification() {
		LOG.t("sendNotification()");
		FcmMessage fcmMessage = postMessage.getBaseMessage();
		// Built through createNotification, so the posted title and text match what
		// getPlantixNotification returns for the same message.
		PlantixNotification notification = createNotification(fcmMessage);

		// Tagged with the POST and COMMENT ids, the same pair handleNotificationAction accepts.
		FcmNotificationBuilder builder = new FcmNotificationBuilder(isForEvent().eventId,
				FcmPostSubEvent.COMMENT.eventId);
		// The message is written into the intent data, the form FcmMessage.fromIntent reads back
		// in handleNotificationAction.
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
		LOG.t("handleNotificationAction()");
		// Any other sub-event id is refused before the intent is read.
		if (subEventId != FcmPostSubEvent.COMMENT.eventId)
			throw new FcmNotificationNotHandledException("handleNotificationAction() called on wrong handler. Handler",
					action, FcmEvent.POST.eventId, FcmPostSubEvent.COMMENT.eventId);

		try {
			FcmMessage fcmMessage = FcmMessage.fromIntent(intent);

			if (fcmMessage != null) {
				// Parsing comes before marking seen, so a message with a missing field throws and
				// stays unmarked.
				applyFcmMessage(fcmMessage);
				fcmMessage.setSeenAndStore();

				// Only CLICK and DELETE are dispatched; any other action throws.
				switch (action) {
					case CLICK:
						handleClick();
						break;
					case DELETE:
						handleDelete();
						break;
					default:
						throw new FcmNotificationNotHandledException("Can handle this action! Did you forget to implement it?",
								action, FcmEvent.POST.eventId, FcmPostSubEvent.COMMENT.eventId);
				}
			}
			else
				throw new FcmNotificationDataException("Could not get FcmMessage from intent! Action: " +
						action + ", event: " + isForEvent() + ", subEvent: " + subEventId);
		}
		catch (FcmNotificationDataException e) {
			// Both a null message and a parse failure end here and are rethrown with the data
			// error as cause.
			FcmNotificationNotHandledException notHandled = new FcmNotificationNotHandledException("handleNotificationAction() called on wrong handler. Handler",
					action, FcmEvent.POST.eventId, FcmPostSubEvent.COMMENT.eventId);
			notHandled.initCause(e);
			throw notHandled;
		}
	}

	private void handleClick() throws FcmNotificationDataException {
		LOG.t("handleClick()");
		// Rebuilds the notification from the reparsed fields and runs its text click in the app
		// context.
		createNotification(postMessage.getBaseMessage()).onTextClick(App.get(), true);
	}

	private void handleDelete() {
		LOG.t("handleDelete()");
		LOG.i("delete is not implemented.");
	}

	/**
	 * These are the data keys parse reads, and each must map to a non-empty value.
	 */
	private static final String KEY_COMMENTER_ID = "commenterId";
	private static final String KEY_COMMENTER_NAME = "commenterName";
	private static final String KEY_COMMENT_ID = "commentId";
}
