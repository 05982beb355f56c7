/*
 * Plain bean with private fields and a getter and setter for each, so the database reader can fill
 * it by property name. It has a setter for key but does not implement DatabaseKeyObject, so code
 * that sets keys through that interface, as it does for PostResponse, does not reach this class.
 */
package com.lanrotro.plantix.data.firebase;

/**
 * A span [start, end) of a post's or comment's text that links to an item (itemId of itemType).
 */
public class TextLinkResponse {
    private String key;
    private String text;
    private String itemId;
    /**
     * itemType is a bare int. Its meaning depends on how the code that reads this link interprets
     * it.
     */
    private int itemType;
    private int start;
    private int end;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
