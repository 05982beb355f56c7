/*
 * Enumerates boolean user settings, each bound to one key in the SharedPreferences from
 * App.get().getPreferences(). get() returns the stored value, or the given default when the key is
 * absent, and exists() tells those two cases apart. set() writes through apply(), so later reads
 * see the new value at once while the disk write runs in the background.
 */
package com.lanrotro.plantix;

public enum AppSettings {
    SAVE_PIC("savePic"),
    PUSH_NOTIFICATIONS_ON("pushOn"),
    ANALYTICS_ON("analyticsOn"),
    ONLY_UPLOAD_VIA_WIFI("wifi_upload"),
    SHOW_CAMERA_RESPONSE("show_camera_response"),
    IS_PHOTO_BOARDING_DONE("photo_boarding_done"),

    NOTIFICATIONS_NOTIFY_POST_ANSWER("notify_post_answers"),
    NOTIFICATIONS_NOTIFY_UP_VOTE("notify_up_votes"),
    NOTIFICATIONS_NOTIFY_NEW_FOLLOWER("notify_new_follower"),
    NOTIFICATIONS_NOTIFY_FOLLOWER_POST("notify_follower_post");

    private final String prefName;

    AppSettings(String prefName) {
        this.prefName = prefName;
    }

    public boolean get(boolean defaultValue){
        return  getBoolean(prefName, defaultValue);
    }

    public boolean exists() {
        return App.get().getPreferences().contains(prefName);
    }

    public void set(boolean value){
        setBoolean(prefName, value);
    }

    private static boolean getBoolean(String settingName, boolean defaultValue) {
        return App.get().getPreferences().getBoolean(settingName, defaultValue);
    }

    private static void setBoolean(String settingName, boolean value) {
        App.get().getPreferences().edit().putBoolean(settingName, value).apply();
    }
}
