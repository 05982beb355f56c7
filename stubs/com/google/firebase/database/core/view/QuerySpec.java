// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): what a listener listens to, a path and the query's constraints.
package com.google.firebase.database.core.view;

import com.google.firebase.database.core.Path;

import java.util.Objects;

public final class QuerySpec {
    public final Path path;
    public final QueryParams params;

    public QuerySpec(Path path, QueryParams params) {
        this.path = path;
        this.params = params;
    }

    public static QuerySpec defaultQueryAtPath(Path path) {
        return new QuerySpec(path, QueryParams.DEFAULT);
    }

    public boolean isDefault() {
        return params.isDefault();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuerySpec)) {
            return false;
        }
        QuerySpec other = (QuerySpec) o;
        return path.equals(other.path) && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, params);
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
