/*
 * Turns a push message about a reply to a comment on a post into a local notification, and reacts
 * when that notification is clicked or dismissed. handle keeps the message, parse copies the
 * commenter id, commenter name and comment id into fields, and sendNotification posts the result.
 * No setting is consulted before sending. getPlantixNotification and handleNotificationAction
 * first rebuild that state from a raw FcmMessage through applyFcmMessage, because
 * createNotification reads only the parsed fields.
 */
package com.lanrotro.plantix.fcm.model.handler.post.subevents;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.App;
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
 * Parsed values sit in fields that each call overwrites; newInstance hands out a fresh, empty
 * handler.
 */
public class PostCommentReplyHandler implements IFcmEventHandler<FcmPostMessage> {
	private static final PLogger LOG = PLogger.forClass(PostCommentReplyHandler.class);
	/**
	 * Set by handle or applyFcmMessage; stays null before either runs.
	 */
	private FcmPostMessage postMessage;
	private String commenterId = "";
	private String commenterName = "";
	private String commentId = "";

	@Override
	public IFcmEventHandler<FcmPostMessage> newInstance() {
		return new PostCommentReplyHandler();
	}

	@Override
	public void handle(@NonNull FcmPostMessage postMessage) throws FcmEventNotHandledException {
		LOG.i("handle()");
		this.postMessage = postMessage;

		// Parsing must finish before sendNotification, which formats the title and text from the
		// fields parse sets.
		try {
			parse();
			sendNotification();
		}
		catch (FcmMessageDataNotParselableException e) {
			// Rethrown under the POST and COMMENT_REPLY ids, with the parse error kept as cause.
			FcmEventNotHandledException notHandled = new FcmEventNotHandledException(FcmEvent.POST.eventId,
					FcmPostSubEvent.COMMENT_REPLY.eventId, "Could not send notification.");
			notHandled.initCause(e);
			throw notHandled;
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
		commenterId = data.getString(KEY_COMMENTER_ID, "");
		commenterName = data.getString(KEY_COMMENTER_NAME, "");
		// Missing keys fall back to empty strings, which the checks below reject.
		commentId = data.getString(KEY_COMMENT_ID, "");

		// Checks stop at the first empty value; with commenterName and commentId both empty, only
		// commenterName is reported.
		if (commenterId.isEmpty()) throwNotParselable(KEY_COMMENTER_ID);
		if (commenterId.isEmpty()) throwNotParselable(KEY_COMMENT_ID);
		if (commenterName.isEmpty()) throwNotParselable(KEY_COMMENTER_NAME);
		if (commentId.isEmpty()) throwNotParselable(KEY_COMMENT_ID);
	}

	/**
	 * Declared boolean but never returns normally, because every call throws.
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
			// Wraps the raw message and makes it current, so createNotification and handleClick
			// read its values afterwards.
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
		String title = resources.getString(R.string.fcm_notification_eventId_1_sub_3_title, commenterName);
		String text;

		// Unlike the comment handler, the commenter name goes into the title and only the post
		// title into the text, as these strings' placeholders ask.
		text = resources.getString(R.string.fcm_notification_eventId_1_sub_3_content,
				postMessage.getPostTitle());

		// The user image uses the commenter id, and the text action carries the post key with
		// commentId.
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
		// Title and text are taken from the same PlantixNotification that getPlantixNotification
		// would build.
		PlantixNotification notification = createNotification(fcmMessage);

		// COMMENT_REPLY here matches the sub-event id handleNotificationAction insists on.
		FcmNotificationBuilder builder = new FcmNotificationBuilder(isForEvent().eventId,
				FcmPostSubEvent.COMMENT_REPLY.eventId);
		// The full message travels in the intent, so the action handler can recover it with
		// FcmMessage.fromIntent.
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
		// Calls for another sub-event are refused up front, before the intent is read.
		if (subEventId != FcmPostSubEvent.COMMENT_REPLY.eventId)
			throw new FcmNotificationNotHandledException("handleNotificationAction() called on wrong handler. Handler",
					action, FcmEvent.POST.eventId, FcmPostSubEvent.COMMENT_REPLY.eventId);

		try {
			// Null when the intent carries no message; the else branch turns that into a data
			// exception.
			FcmMessage fcmMessage = FcmMessage.fromIntent(intent);

			if (fcmMessage != null) {
				// A parse failure here throws before the message is marked seen.
				applyFcmMessage(fcmMessage);
				fcmMessage.setSeenAndStore();

				// Dispatch happens only after the message is parsed and stored; actions other than
				// CLICK and DELETE throw.
				switch (action) {
					case CLICK:
						handleClick();
						break;
					case DELETE:
						handleDelete();
						break;
					default:
						throw new FcmNotificationNotHandledException("Can handle this action! Did you forget to implement it?",
								action, FcmEvent.POST.eventId, FcmPostSubEvent.COMMENT_REPLY.eventId);
				}
			}
			else
				throw new FcmNotificationDataException("Could not get FcmMessage from intent! Action: " +
						action + ", event: " + isForEvent() + ", subEvent: " + subEventId);
		}
		catch (FcmNotificationDataException e) {
			// A missing or unparsable message ends here, rethrown with the data exception as
			// cause.
			FcmNotificationNotHandledException notHandled = new FcmNotificationNotHandledException("handleNotificationAction() called on wrong handler. Handler",
					action, FcmEvent.POST.eventId, FcmPostSubEvent.COMMENT_REPLY.eventId);
			notHandled.initCause(e);
			throw notHandled;
		}
	}

	private void handleClick() throws FcmNotificationDataException {
		LOG.t("handleClick()");
		// Uses the fields applyFcmMessage just set, so the text click runs on a notification
		// rebuilt from this message.
		createNotification(postMessage.getBaseMessage()).onTextClick(App.get(), true);
	}

	private void handleDelete() {
		LOG.t("handleDelete()");
		LOG.i("delete is not implemented.");
	}

	/**
	 * These are the keys parse reads from the message data map.
	 */
	private static final String KEY_COMMENTER_ID = "commenterId";
	private static final String KEY_COMMENTER_NAME = "commenterName";
	private static final String KEY_COMMENT_ID = "commentId";
}
