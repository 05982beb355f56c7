/*
 * Binds one topic name to the FirebaseMessaging instance fetched at construction. subscribe and
 * unsubscribe send the request for that topic and return without waiting for or checking the Task
 * the library hands back.
 */
package com.lanrotro.plantix.notifications_fcm;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Class to subscribe or unsubscribe from an FCM topic.
 */
public class TopicSubscription {

	public final String topic;
	public final FirebaseMessaging firebaseMessaging;

	public TopicSubscription(final String topicName) {
		this.topic = topicName;
		this.firebaseMessaging = FirebaseMessaging.getInstance();
	}

    public void subscribe() {
		firebaseMessaging.subscribeToTopic(this.topic);
	}

	public void unsubscribe(){
	    firebaseMessaging.unsubscribeFromTopic(this.topic);
    }
}
