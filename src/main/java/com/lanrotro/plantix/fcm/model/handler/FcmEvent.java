package com.lanrotro.plantix.fcm.model.handler;

import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.handler.follower.NewFollowerHandler;
import com.lanrotro.plantix.fcm.model.handler.post.PostEventHandler;
import com.lanrotro.plantix.forum.log.PLogger;

/**
 * This enum determines the handler for an incoming push notification.
 */
public enum FcmEvent {

    /**
     * The fallback handler in case your current App version does not find a handler for the eventId
     */
    FALLBACK(
            0,
            new FallbackHandler()
    ),
    /**
     * Events about posts.
     */
    POST(
            1,
            new PostEventHandler()
    ),
    /**
     * Fired when somebody started following you.
     */
    FOLLOWER(
            2,
            new NewFollowerHandler()
    ),
    /**
     * Each constant holds one shared handler that acts only as a prototype. getHandler hands out
     * fresh copies so per-message state is not shared. Event ids must be unique, since the first
     * matching constant wins.
     */
    ;

    private static final PLogger LOG = PLogger.forClass(FcmEvent.class);

    public final int eventId;
    public final IFcmEventHandler<FcmMessage> handler;

    FcmEvent(int eventId, IFcmEventHandler<FcmMessage> handler) {
        this.eventId = eventId;
        this.handler = handler;
    }

    /**
     * Tries to find the handler for the given event id.
     * If not found it will return the fallback handler. {@link FcmEvent#FALLBACK}
     *
     * @param eventId the id identifying the handler
     * @return a new handler-instance which will handle the event
     */
    public static IFcmEventHandler<FcmMessage> getHandler(int eventId) {
        // This is a linear scan in declaration order, which is cheap for a handful of constants.
        for (FcmEvent fcmEvent : FcmEvent.values()) {
            if (fcmEvent.eventId == eventId) {
                return fcmEvent.handler.newInstance();
            }
        }
        LOG.e("Could not find handler for event id : " + eventId + ". Will use fallback handler.");
        // An unknown id never fails; it is logged as an error and falls back to FALLBACK.
        return FALLBACK.handler.newInstance();
    }
}
