/*
 * Declares one operation that handles an incoming Firebase Cloud Messaging RemoteMessage.
 */
package com.lanrotro.plantix.fcm;

import com.google.firebase.messaging.RemoteMessage;

public interface RemoteMessageDispatcher {

    void dispatch(RemoteMessage message);

}
