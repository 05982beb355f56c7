/*
 * Loads every stored FCM message and turns it into a list of PlantixNotification entries, doing
 * the work off the main thread and handing the list to a listener afterwards. doInBackground reads
 * all messages from the FcmMessageStorage singleton, gets a handler for each message's event id,
 * and keeps only the notifications that handler could build. onPostExecute then passes the list to
 * the listener on the main thread. The listener is held weakly, so if it has been collected by
 * then, the result is dropped.
 */
package com.lanrotro.plantix.fcm.model;

import android.os.AsyncTask;

import com.lanrotro.plantix.fcm.model.handler.FcmEvent;
import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlantixNotificationLoader extends AsyncTask<Void, Void, List<PlantixNotification>> {
    private static final PLogger LOG = PLogger.forClass(PlantixNotificationLoader.class);

    private final WeakReference<OnLoadCompleteListener<List<PlantixNotification>>> weakListener;

    public PlantixNotificationLoader(OnLoadCompleteListener<List<PlantixNotification>> listener) {
        this.weakListener = new WeakReference<>(listener);
    }

    @Override
    protected List<PlantixNotification> doInBackground(Void... params) {
        FcmMessageStorage storage = FcmMessageStorage.getInstance();
        List<FcmMessage> messages = storage.getAll();
        List<PlantixNotification> notifications = new ArrayList<>();
        // The result keeps storage order. A message whose handler fails is skipped rather than
        // ending the load, so three stored messages with one bad one give two entries.
        for (FcmMessage message : messages) {
            PlantixNotification notification = getNotification(message);
            if (notification != null) {
                notifications.add(notification);
            }
        }
        return notifications;
    }

    @Override
    protected void onPostExecute(List<PlantixNotification> plantixNotifications) {
        OnLoadCompleteListener<List<PlantixNotification>> listener = weakListener.get();
        if (listener != null) {
            // A null result becomes an empty list, so the listener never receives null as the
            // data.
            listener.onLoadComplete(
                    plantixNotifications == null ? new ArrayList<PlantixNotification>() : plantixNotifications,
                    null
            );
        }
    }

    private PlantixNotification getNotification(FcmMessage message) {
        LOG.t("getNotification()", message);
        PlantixNotification notification;
        // getHandler returns a new instance on each call, and FALLBACK's handler for unknown ids.
        // Handler fields set for one message therefore never carry over to the next.
        IFcmEventHandler<FcmMessage> handler = FcmEvent.getHandler(message.getEventId());
        try {
            notification = handler.getPlantixNotification(message);
        } catch (FcmNotificationDataException e) {
            // The failure is reported and turned into null, which the loop in doInBackground
            // filters out.
            FirebaseException.printAndReport(e);
            notification = null;
        }
        return notification;
    }
}
