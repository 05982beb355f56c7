// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): the constraints of a query. Only ordering by key and equalTo(key) are supported.
package com.google.firebase.database.core.view;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class QueryParams {
    public static final QueryParams DEFAULT = new QueryParams(false, null);

    private final boolean orderByKey;
    private final String equalToKey;

    private QueryParams(boolean orderByKey, String equalToKey) {
        this.orderByKey = orderByKey;
        this.equalToKey = equalToKey;
    }

    public QueryParams orderByKey() {
        return new QueryParams(true, equalToKey);
    }

    public QueryParams equalTo(String key) {
        return new QueryParams(orderByKey, key);
    }

    public boolean isDefault() {
        return !orderByKey && equalToKey == null;
    }

    /** The part of the node that the query sees. */
    public Object filter(Object node) {
        if (equalToKey == null) {
            return node;
        }
        if (!(node instanceof Map) || !((Map<?, ?>) node).containsKey(equalToKey)) {
            return null;
        }
        TreeMap<String, Object> match = new TreeMap<>(((TreeMap<String, Object>) node).comparator());
        match.put(equalToKey, ((Map<?, ?>) node).get(equalToKey));
        return match;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QueryParams)) {
            return false;
        }
        QueryParams other = (QueryParams) o;
        return orderByKey == other.orderByKey && Objects.equals(equalToKey, other.equalToKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderByKey, equalToKey);
    }
}
