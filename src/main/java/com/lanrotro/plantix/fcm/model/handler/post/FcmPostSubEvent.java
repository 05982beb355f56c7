/*
 * Maps the numeric post sub-event id carried by an FCM message to the handler for it. Each
 * constant creates its handler once, when the enum is loaded. Every lookup for the same id
 * therefore returns the same instance, and any fields that instance holds carry over between
 * messages.
 */
package com.lanrotro.plantix.fcm.model.handler.post;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.post.subevents.FollowerCommentHandler;
import com.lanrotro.plantix.fcm.model.handler.post.subevents.FollowerPostHandler;
import com.lanrotro.plantix.fcm.model.handler.post.subevents.PostCommentHandler;
import com.lanrotro.plantix.fcm.model.handler.post.subevents.PostCommentReplyHandler;
import com.lanrotro.plantix.fcm.model.handler.post.subevents.PostUpvoteHandler;
import com.lanrotro.plantix.forum.log.PLogger;

public enum FcmPostSubEvent {
    NONE(0, null),
    UPVOTE(1, new PostUpvoteHandler()),
    COMMENT(2, new PostCommentHandler()),
    COMMENT_REPLY(3, new PostCommentReplyHandler()),
    FOLLOWER_POST(4, new FollowerPostHandler()),
    FOLLOWER_COMMENT(5, new FollowerCommentHandler());

    private static final PLogger LOG = PLogger.forClass(FcmPostSubEvent.class);

    public final int eventId;
    public final IFcmEventHandler<FcmPostMessage> handler;

    FcmPostSubEvent(int eventId, IFcmEventHandler<FcmPostMessage> handler) {
        this.eventId = eventId;
        this.handler = handler;
    }

    @Nullable
    public static IFcmEventHandler<FcmPostMessage> getHandler(int subEventId) {
        for (FcmPostSubEvent event : values()) {
            if (event.eventId == subEventId) {
                return event.handler;
            }
        }
        LOG.e("Could not find post sub event handler for sub event id : " + subEventId + ". Abort.");
        return null;
    }
}
