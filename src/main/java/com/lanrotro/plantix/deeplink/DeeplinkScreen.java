/*
 * Lists the screens a deeplink can open, each with a numeric id and a path. fromId scans all
 * values and returns NONE, id -1, for any unknown id; for example, fromId(5) gives NONE.
 */
package com.lanrotro.plantix.deeplink;

public enum DeeplinkScreen {
    NONE(-1, "ERROR_NO_SCREEN"),
    WELCOME(1, "welcome"),
    DISEASE_DETAIL(2, "disease_detail"),
    POST_DETAIL(3, "post_detail");

    private final int id;
    private final String path;

    DeeplinkScreen(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    /**
     * Gives the id as text for use as a parameter, for example "2" for DISEASE_DETAIL.
     */
    public String getIDAsParam() {
        return String.valueOf(id);
    }

    public String getPath() {
        return path;
    }

    public static DeeplinkScreen fromId(int id){
        for (DeeplinkScreen screen : values()) {
            if(screen.id == id){
                return screen;
            }
        }
        return NONE;
    }
}
