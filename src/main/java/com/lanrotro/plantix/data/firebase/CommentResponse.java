package com.lanrotro.plantix.data.firebase;

import java.util.HashMap;
import java.util.Map;

/**
 * A community comment as stored under COMMENT/<key>; read field by field from the database. Images
 * and text links are stored as maps under their keys.
 */
public class CommentResponse implements DatabaseKeyObject {
    public String key;
    public String creator;
    public String parentPost;
    public String text;
    public int upvoteCount;
    public int downvoteCount;
    public int viewCount;
    public boolean isAnswer;
    public boolean isDeleted;
    public long createdAt;
    public Map<String, ImageNode> images = new HashMap<>();
    public Map<String, TextLinkResponse> textLinks = new HashMap<>();

    @Override
    public void setKey(String key) {
        this.key = key;
    }
}
