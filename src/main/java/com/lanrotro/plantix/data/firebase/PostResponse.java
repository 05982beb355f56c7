package com.lanrotro.plantix.data.firebase;

import java.util.HashMap;
import java.util.Map;

/**
 * A community post as stored under POST/<key>; read field by field from the database. Tags, video
 * urls, images, text links, comments and solving comments are stored as maps under their keys.
 */
public class PostResponse implements DatabaseKeyObject {
    public String key;
    public String creator;
    public String title;
    public String text;
    public int upvoteCount;
    public int downvoteCount;
    public int viewCount;
    public boolean deleted;
    public long createdAt;
    public Map<String, String> tags = new HashMap<>();
    public Map<String, String> video_urls = new HashMap<>();
    public Map<String, Object> solvingComments = new HashMap<>();
    public Map<String, Object> comments = new HashMap<>();
    public Map<String, ImageNode> images = new HashMap<>();
    public Map<String, TextLinkResponse> textLinks = new HashMap<>();

    @Override
    public void setKey(String key) {
        this.key = key;
    }
}
