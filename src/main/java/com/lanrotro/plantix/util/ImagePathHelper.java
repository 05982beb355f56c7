/*
 * Builds image URLs by appending an image name to a base path read from shared preferences under
 * IMAGE_HD_PATH or IMAGE_THUMBNAIL_PATH, with built-in defaults when a key is absent. The list
 * overloads sort a copy of the hosts by type, ignoring case, and take the first host's first image
 * name. An empty list yields NO_IMAGE_URL for both sizes.
 */
package com.lanrotro.plantix.util;

import android.content.SharedPreferences;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.model.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ImagePathHelper {
    public static final String IMAGE_THUMBNAIL_PATH = "image_thumbnail_path";
    public static final String IMAGE_HD_PATH = "image_hd_path";
    public static final String NO_IMAGE_URL = "http://content.imagestore.example/thumbnails/no_image.jpg";
    public static final String NO_IMAGE_NAME = "no_image.jpg";

    /**
     * Read once when the class loads, so App.get() must already return the application before any
     * method here is first used.
     */
    private static SharedPreferences preferences = App.get().getPreferences();


    public static String getImageHDUrl(String imageName) {
        String imageHDURL = preferences.getString(IMAGE_HD_PATH, "http://content.imagestore.example/hd/");
        return imageHDURL + imageName;
    }

    public static String getImageThumbUrl(String imageName) {
        String imageURLThumb = preferences.getString(IMAGE_THUMBNAIL_PATH, "http://content.imagestore.example/thumbnails/");
        return imageURLThumb + imageName;
    }

    public static String getImageHDUrl(List<Host> hosts) {
        String url;
        if (hosts.size() == 0) {
            url = NO_IMAGE_URL;
        } else {
            String imageName = getFromSorted(hosts);
            url = getImageHDUrl(imageName);
        }

        return url;
    }

    public static String getImageThumbUrl(List<Host> hosts) {
        String url;
        if (hosts.size() == 0) {
            url = NO_IMAGE_URL;
        } else {
            String imageName = getFromSorted(hosts);
            url = getImageThumbUrl(imageName);
        }

        return url;
    }

    private static String getFromSorted(List<Host> hosts) {
        // Example: hosts typed "leaf" and "Fruit" sort as Fruit, leaf, so Fruit's first image name
        // is used; that host must have at least one image name.
        List<Host> asSorted = asSorted(hosts);
        Host host = asSorted.get(0);
        return host.getImageNames().get(0);
    }

    private static List<Host> asSorted(List<Host> hosts) {
        // Sorting a copy leaves the caller's list order untouched.
        List<Host> sorted = new ArrayList<>(hosts);
        Collections.sort(sorted, new Comparator<Host>() {
            @Override
            public int compare(Host o1, Host o2) {
                return o1.type.compareToIgnoreCase(o2.type);
            }
        });
        return sorted;
    }


    public static String getImageHDUrl(Host host) {
        return getImageHDUrl(host.getImageNames().get(0));
    }

    public static String getImageThumbUrl(Host host) {
        return getImageThumbUrl(host.getImageNames().get(0));
    }
}
