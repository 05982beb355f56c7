/*
 * Filters and routes incoming community push messages. The data map must name the current build
 * flavor and the user must have a profile. After that, parse must yield valid ids and a minimum
 * version not above CURRENT_FCM_VERSION. Messages whose event id is in
 * CommunityConstants.EVENT_NOTIFICATION_IDS are stored through the repository, and a
 * CommunityNotificationsWorker run is scheduled to display them. Event id 0 is dropped, and any
 * other event id is reported as unknown. Malformed payloads are reported to the exception handler
 * with every raw key and value rather than thrown to the caller.
 */
package com.lanrotro.plantix.fcm.community;

import com.google.firebase.messaging.RemoteMessage;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.FcmNotificationRepository;
import com.lanrotro.plantix.fcm.RemoteMessageDispatcher;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.notifications_fcm.FcmNotificationRepositoryImpl;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityMessageDispatcher implements RemoteMessageDispatcher {

    /**
     * Highest message version handled here; a message with minFcmVersion 7 against this 6 is
     * logged and skipped.
     */
    static final int CURRENT_FCM_VERSION = 6;

    public final FcmNotificationRepository repository;
    public final CaughtExceptionHandler exceptionHandler;

    public CommunityMessageDispatcher(FcmNotificationRepository repository, CaughtExceptionHandler caughtExceptionHandler) {
        this.repository = repository;
        this.exceptionHandler = caughtExceptionHandler;
    }

    @Override
    public void dispatch(RemoteMessage message) {
        final Map<String, String> data = message.getData();
        // An empty data map is reported as invalid without parsing, since every check below reads
        // keys from it.
        if (data.size() > 0) {

            try {
                final List<BuildFlavor> supportedFlavors = getSupportedFlavors(data);
                // getSupportedFlavors drops names that match no BuildFlavor, so a flavors list of
                // only unknown names comes back empty and is treated as invalid data.
                if (supportedFlavors.isEmpty() || supportedFlavors.get(0) == null) {
                    throw new InvalidFirebaseCloudMessageDataException("Flavors must not be null nor empty!");
                }

                // Flavor and profile checks run before parse, so a message for another flavor, or
                // arriving without a profile, returns silently without its ids being validated.
                if (!supportedFlavors.contains(BuildFlavor.getCurrent()))
                    return;

                if (!UserRepositoryImpl.getInstance().hasProfile())
                    return;

                CommunityMessage communityMessage = parse(data);
                if (communityMessage.minFcmVersion > CURRENT_FCM_VERSION) {
                    Budgie.w("FCM message is for higher version ONLY. Will ignore.");
                    return;
                }

                // The notification is stored before the worker is scheduled because the worker
                // reads pending rows from storage when it runs.
                if (CommunityConstants.EVENT_NOTIFICATION_IDS.contains(communityMessage.getEventId())) {
                    ((FcmNotificationRepositoryImpl) repository).storeNotification(data);
                    CommunityNotificationsWorker.schedule(App.get());
                    return;
                }

                if (communityMessage.getEventId() == 0) {
                    Budgie.v("Commands are no longer supported.");
                    return; // ignore command messages. (Commands do not exists anymore)
                }

                // Any other valid id reaches here; for example, an event id not in the set and not
                // 0 is reported and never displayed.
                exceptionHandler.report(new UnknownMessageException(communityMessage));

            } catch (InvalidFirebaseCloudMessageDataException e) {
                // Lists each entry as [entry: key='k', val='v'] so the report shows the exact
                // payload, and chains the parse exception as the cause.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Invalid FCM data retrieved raw: ");
                String rawData;
                if (!data.isEmpty()) {
                    StringBuilder entriesBuilder = new StringBuilder();

                    for (Map.Entry<String, String> entry : data.entrySet())
                        entriesBuilder.append("[entry: key='")
                                .append(entry.getKey())
                                .append("', val='")
                                .append(entry.getValue())
                                .append("']");
                    rawData = entriesBuilder.toString();
                } else
                    rawData = "map is empty";
                stringBuilder.append(rawData);

                Exception exception = new InvalidFirebaseCloudMessageException(stringBuilder.toString());
                exception.initCause(e);
                exceptionHandler.report(exception);
            }
        } else
            exceptionHandler.report(new InvalidFirebaseCloudMessageException("Received Firebase Cloud Message for community, without data payload!"));
    }

    /**
     * Matches each string in the flavors list against every BuildFlavor name, ignoring case;
     * result order follows the input, repeated names give repeated entries, and unknown names add
     * nothing.
     */
    public final List<BuildFlavor> getSupportedFlavors(Map<String, String> data) {
        List<String> stringSupportedFlavorsList = PlantixAuth.getStringList(data, "flavors");
        List<BuildFlavor> supportedFlavors = new ArrayList<>(stringSupportedFlavorsList.size());
        for (String stringFlavor : stringSupportedFlavorsList) {
            for (BuildFlavor flavor : BuildFlavor.values()) {
                if (flavor.name().equalsIgnoreCase(stringFlavor)) {
                    supportedFlavors.add(flavor);
                }
            }
        }
        return supportedFlavors;
    }

    /**
     * Reads the three keys through PlantixAuth.getInt with defaults that fail their own range
     * checks: eventId and subEventId default to -1 and must be at least 0, and minFcmVersion
     * defaults to Integer.MAX_VALUE, which is rejected, and must be positive. Example: eventId 2,
     * subEventId 0, minFcmVersion 3 passes; minFcmVersion 0 throws.
     */
    public final CommunityMessage parse(Map<String, String> data) throws InvalidFirebaseCloudMessageDataException {
        int eventId = PlantixAuth.getInt(data, "eventId", -1);
        if (eventId < 0)
            throw new InvalidFirebaseCloudMessageDataException("Invalid eventId: " + eventId);

        int subEventId = PlantixAuth.getInt(data, "subEventId", -1);
        if (subEventId < 0)
            throw new InvalidFirebaseCloudMessageDataException("Invalid subEventId: " + subEventId);

        int minFcmVersion = PlantixAuth.getInt(data, "minFcmVersion", Integer.MAX_VALUE);
        if (minFcmVersion <= 0 || minFcmVersion == Integer.MAX_VALUE)
            throw new InvalidFirebaseCloudMessageDataException("Invalid minFcmVersion: " + minFcmVersion);

        CommunityMessage communityMessage = new CommunityMessage();
        communityMessage.eventId = eventId;
        communityMessage.subEventId = subEventId;
        communityMessage.minFcmVersion = minFcmVersion;
        return communityMessage;
    }

    /**
     * Checked exception for unusable payload values; dispatch catches it and reports it wrapped in
     * InvalidFirebaseCloudMessageException.
     */
    public static class InvalidFirebaseCloudMessageDataException extends Exception {
        public InvalidFirebaseCloudMessageDataException(String message) {
            super(message);
        }
    }

    /**
     * Reported for an empty payload or, wrapping the data exception, for a malformed one.
     */
    public static class InvalidFirebaseCloudMessageException extends Exception {
        public InvalidFirebaseCloudMessageException(String message) {
            super(message);
        }
    }

    /**
     * The message text carries CURRENT_FCM_VERSION and the message's toString so the report shows
     * which ids went unhandled.
     */
    public static class UnknownMessageException extends Exception {
        public UnknownMessageException(CommunityMessage message) {
            super("Unknown message received. Can't handle message, no handler applicable. " +
                    "Will use fallback-handler. Current FCM Version: " + CURRENT_FCM_VERSION +
                    ". Message: " + message);
        }
    }
}
