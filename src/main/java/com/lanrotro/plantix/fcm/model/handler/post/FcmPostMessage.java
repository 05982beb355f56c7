/*
 * Wraps an incoming FcmMessage as a post message and pulls the post key and post title out of its
 * string data during construction. Construction fails with FcmMessageDataNotParselableException if
 * either value is empty or absent, so any instance that exists carries both. Sub-event handlers
 * can still reach the wrapped message to read more keys from the same data.
 */
package com.lanrotro.plantix.fcm.model.handler.post;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmMessageDataNotParselableException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.StringMapData;

public class FcmPostMessage {
    private static final String KEY_POST_KEY = "postKey";
    private static final String KEY_POST_TITLE = "postTitle";
    private static final PLogger LOG = PLogger.forClass(FcmPostMessage.class);
    /**
     * Set once in the constructor; getBaseMessage, getData and toString all read through it.
     */
    private final FcmMessage fcmMessage;
    private String postKey;
    private String postTitle;

    public FcmPostMessage(FcmMessage message) throws FcmMessageDataNotParselableException {
        this.fcmMessage = message;
        parse();
    }

    /**
     * Both keys default to an empty string when missing, so an absent key and an empty value are
     * treated the same. The post key is checked first, so a message lacking both reports postKey.
     */
    private void parse() throws FcmMessageDataNotParselableException {
        LOG.t("parse()");
        postKey = fcmMessage.getData().getString(KEY_POST_KEY, "");
        postTitle = fcmMessage.getData().getString(KEY_POST_TITLE, "");
        if (postKey.isEmpty()) {
            throw new FcmMessageDataNotParselableException(KEY_POST_KEY, fcmMessage.toString());
        }
        if (postTitle.isEmpty()) {
            throw new FcmMessageDataNotParselableException(KEY_POST_TITLE, fcmMessage.toString());
        }
    }

    @NonNull
    public FcmMessage getBaseMessage() {
        return fcmMessage;
    }

    public StringMapData getData() {
        return fcmMessage.getData();
    }

    @NonNull
    public String getPostKey() {
        return postKey;
    }

    @NonNull
    public String getPostTitle() {
        return postTitle;
    }

    @Override
    public String toString() {
        return "FcmPostMessage{" +
                "postKey='" + postKey + '\'' +
                ", postTitle='" + postTitle + '\'' +
                ", fcmMessage=" + fcmMessage +
                '}';
    }
}
