// Stand-in for Fabric Answers' CustomEvent (com.crashlytics.sdk.android:answers, not served here): an
// event name with its attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public CustomEvent(String eventName) {
        this.name = eventName;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "CustomEvent{name=" + name + ", attributes=" + attributes + "}";
    }
}
