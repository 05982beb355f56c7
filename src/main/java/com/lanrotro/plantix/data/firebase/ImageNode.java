package com.lanrotro.plantix.data.firebase;

/**
 * One image of a post or comment: its place in the gallery and its url.
 */
public class ImageNode {
    private double position;
    private String url;

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
