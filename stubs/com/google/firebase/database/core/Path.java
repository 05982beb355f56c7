// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): a path in the in-memory tree, "/a/b" as the segments [a, b].
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Path {
    private final String[] segments;

    public Path(String pathString) {
        this(split(pathString));
    }

    private Path(String[] segments) {
        this.segments = segments;
    }

    private static String[] split(String pathString) {
        List<String> parts = new ArrayList<>();
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    public Path child(String pathString) {
        String[] more = split(pathString);
        String[] all = Arrays.copyOf(segments, segments.length + more.length);
        System.arraycopy(more, 0, all, segments.length, more.length);
        return new Path(all);
    }

    public int size() {
        return segments.length;
    }

    public String get(int index) {
        return segments[index];
    }

    /** The last segment, null for the root. */
    public String getBack() {
        // The library's Path gives the last segment as a ChildKey; this stub gives the plain
        // String.
        return segments.length == 0 ? null : segments[segments.length - 1];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && Arrays.equals(segments, ((Path) o).segments);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(segments);
    }

    @Override
    public String toString() {
        if (segments.length == 0) {
            return "/";
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            sb.append('/').append(segment);
        }
        return sb.toString();
    }
}
