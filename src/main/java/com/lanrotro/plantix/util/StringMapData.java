/*
 * Holds a string-to-string map with typed put and get helpers: ints, booleans, lists and
 * IParselable values are stored as strings and parsed back on read. Getters fall back to the
 * caller's default when a key is missing or its value does not parse, and report each failure
 * through FirebaseException.logWarning. fromJson and toJson convert the whole object with Gson, so
 * the JSON has the shape {"data":{...}} in both directions.
 */
package com.lanrotro.plantix.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrotro.plantix.fcm.model.IParselable;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringMapData {

    private static final PLogger LOG = PLogger.forClass(StringMapData.class);

    /**
     * This is the only instance field, so Gson reads and writes it under the name data.
     */
    private final Map<String, String> data;

    @NonNull
    public static StringMapData fromJson(@NonNull String json) {
        LOG.t("fromJson()");

        StringMapData data;
        try {
            data = new Gson().fromJson(json, StringMapData.class);
        } catch (JsonSyntaxException e) {
            FirebaseException.printAndReport(e);
            data = StringMapData.createEmpty();
        }
        // Gson can yield null, and this keeps the method's result non-null in that case too.
        if (data == null) {
            data = StringMapData.createEmpty();
        }
        return data;
    }

    public static StringMapData createEmpty() {
        return new StringMapData(new HashMap<String, String>());
    }

    public StringMapData(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getRaw() {
        return LOG.r("getRaw()", data);
    }

    public void putInt(String key, int o) {
        data.put(key, String.valueOf(o));
    }

    public void putBoolean(String key, boolean b) {
        data.put(key, String.valueOf(b));
    }

    /**
     * A null value is stored as a key mapped to null: getString then treats it as missing and
     * returns the default, while containsKey still reports true.
     */
    public void putString(String key, String value) {
        data.put(key, value);
    }

    public void putParselable(String key, IParselable parselable) {
        data.put(key, parselable.asString());
    }

    public String getString(String key, String defValue) {
        LOG.t("getString()", key);

        String result = data.get(key);

        // Both a missing key and a key mapped to null reach this branch.
        if(result == null) {
            logWarning(key, "string", "NOT IN MAP");
            result = defValue;
        }

        return result;
    }

    public Integer getInt(String key, Integer defVal) {
        LOG.t("getInt()", key);

        Integer result;
        // With null as the default, a missing key logs a warning here and then falls back to
        // defVal.
        String integerString = getString(key, null);
        if(integerString != null) {
            result = parseInt(key, integerString, defVal);
        } else {
            result = defVal;
        }

        return result;
    }

    public Boolean getBoolean(String key, Boolean defVal) {
        LOG.t("getBoolean()", key);

        Boolean result;
        String boolString = getString(key, null);
        if(boolString != null) {
            // Only "true" or "false" in any letter case parse; "yes" or "1" give defVal.
            result = parseBoolean(key, boolString, defVal);
        } else {
            result = defVal;
        }

        return result;
    }

    @NonNull
    public List<Integer> getIntList(String key, List<Integer> defVal) {
        LOG.t("getIntList()", key);
        // A missing or empty value returns defVal unchanged.
        List<Integer> results = defVal;

        List<String> integerStrings = getStringList(key);
        if(!integerStrings.isEmpty()) {
            results = new ArrayList<>();

            for (String integerString : integerStrings) {
                Integer parsed = parseInt(key, integerString, null);
                if (parsed != null) {
                    results.add(parsed);
                } else {
                    logWarning(key, "integer list", integerString);
                    // One bad element discards the whole list: "1,x,3" returns defVal, not [1, 3].
                    results = defVal;
                    break;
                }
            }
        }

        return results;
    }

    private Integer parseInt(String key, String integerString, Integer defVal) {
        LOG.t("parseInt()", key);

        Integer result;
        try {
            // "12" gives 12, while "1.5" or "abc" throw and give defVal.
            result = Integer.parseInt(integerString);
        } catch (NumberFormatException e) {
            result = defVal;
            logWarning(key, "int", integerString);
        }

        return result;
    }

    private Boolean parseBoolean(String key, String boolString, Boolean defVal) {
        LOG.t("parseBoolean()", key);

        Boolean result;

        if(boolString.equalsIgnoreCase("true") || boolString.equalsIgnoreCase("false")) {
            result = Boolean.parseBoolean(boolString);
        } else {
            result = defVal;
            logWarning(key, "boolean", boolString);
        }

        return result;
    }

    @NonNull
    public List<String> getStringList(String key) {
        LOG.t("getStringList()", key);
        // A missing key reads as "", which gives an empty list and warnings from both getString
        // and this method.
        String value = getString(key, "");

        List<String> list;
        if (value == null || value.isEmpty()) {
            logWarning(key, "list", value);
            list = new ArrayList<>();
        } else {
            // split drops trailing empty parts, so "a, b," gives [a, b], while "a,,b" keeps an
            // empty middle element.
            String[] valueArr = value.split(",");
            for (int i = 0; i < valueArr.length; i++) {
                valueArr[i] = valueArr[i].trim();
            }

            // Arrays.asList returns a fixed-size list, so adding or removing elements throws
            // UnsupportedOperationException.
            list = Arrays.asList(valueArr);
        }
        return list;
    }

    @Nullable
    public <P> P getParselable(String key, IParselable<P> parselable, P defValue) {
        LOG.t("getParselable()", parselable.getName());

        // Reads the map directly, so a missing key passes null to parse without a warning here,
        // and parse decides the fallback.
        String toParse = data.get(key);
        return parselable.parse(toParse, defValue);
    }

    @NonNull
    public <P> List<P> getParselableList(String key, IParselable<P> parselable, P defValue) {
        LOG.t("getParselableList()", key);

        List<P> result;
        List<String> toParseList = getStringList(key);

        result = new ArrayList<>();
        // Every element is parsed, so the result has exactly one entry per comma-separated part.
        for (String toParse : toParseList) {
            P r = parselable.parse(toParse, defValue);
            result.add(r);
        }

        return result;
    }

    public boolean containsKey(String key) {
        return LOG.r("containsKey()", data.containsKey(key));
    }

    private void logWarning(String key, String to, String was) {
        FirebaseException.logWarning("Could not parse key " + key + " to " + to + ". Was: " + was);
    }

    @Override
    public String toString() {
        StringBuilder dataBuilder = new StringBuilder();

        dataBuilder.append("StringMapData{data=");

        // Entries appear in the map's iteration order with no separator between them.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            dataBuilder.append("{entry:")
                    .append(entry.getKey())
                    .append("; value=")
                    .append(entry.getValue())
                    .append("}");
        }

        dataBuilder.append("}");

        return dataBuilder.toString();
    }

    public String toJson() {
        LOG.t("toJson()");

        String json = new Gson().toJson(this);
        LOG.d("Generated json: " + json);
        return json;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }
}
