package com.lanrotro.plantix.util;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.log.PLogger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory cache using SoftReference
 *
 * You may pass an expiration duration or use the default of Long.MAX_VALUE, which never expires
 */
public class SoftCache<KEY, OBJECT> {

    /**
     * The whole map sits behind one soft reference, so the collector drops every entry at once,
     * never single ones.
     */
    private static final PLogger LOG = PLogger.forClass(SoftCache.class);

    /**
     * Not final: storeToCache replaces it after the collector or clear() has emptied it.
     */
    private SoftReference<Map<KEY, ObjectContainer>> softCache;

    private final long genrealLifeTime; // millis

    public SoftCache(long lifeTime) {
        this.softCache = new SoftReference<>(new HashMap<KEY, ObjectContainer>());
        this.genrealLifeTime = lifeTime;
    }

    public SoftCache() {
        this(Long.MAX_VALUE);
    }

    @Nullable
    public OBJECT getFromCache(KEY key) {
        LOG.t("getFromCache()");

        OBJECT toReturn = null;

        Map<KEY, ObjectContainer> cache = softCache.get();
        if (cache != null) { // Is the SoftReference cleared already?
            ObjectContainer objectContainer = cache.get(key);
            if (objectContainer != null) { // Is mapped object found in SoftReference?
                // Expired entries are removed only when they are looked up here or in
                // removeFromCache; until then they stay in the map.
                if (!objectContainer.isExpired()) { // Is SoftReference object expired?
                    // A stored null value is returned as null, the same as a missing, expired or
                    // collected entry.
                    toReturn = objectContainer.object;
                } else {
                    LOG.d("Cached object is expired!" + objectContainer.object);
                    cache.remove(key); // Remove the expired cached object from the SoftCache
                }
            } else {
                LOG.d("No object found with key: " + key);
            }
        } else {
            LOG.i("SoftCache was cleared by gc!");
        }
        return toReturn;
    }

    public OBJECT removeFromCache(KEY key) {
        OBJECT toReturn = null;

        Map<KEY, ObjectContainer> cache = softCache.get();
        if (cache != null) { // Is the SoftReference cleared already?
            ObjectContainer objectContainer = cache.get(key);
            if (objectContainer != null) { // Is mapped object found in SoftReference?
                // Expired or missing entries return null, so callers cannot tell them apart from a
                // stored null.
                if (!objectContainer.isExpired()) { // Is SoftReference object expired?
                    toReturn = objectContainer.object;
                    cache.remove(key); // Remove from cache
                } else {
                    LOG.d("Cached object is expired!" + objectContainer.object);
                    cache.remove(key); // Remove the expired cached object from the SoftCache
                }
            } else {
                LOG.d("No object found with key: " + key);
            }
        } else {
            LOG.i("SoftCache was cleared by gc!");
        }
        return toReturn;
    }

    public void storeToCache(KEY key, OBJECT toCachingObject) {
        storeToCache(key, toCachingObject, genrealLifeTime);
    }

    public void storeToCache(KEY key, OBJECT toCachingObject, long lifeTime) {
        LOG.t("storeToCache()");
        Map<KEY, ObjectContainer> cache = softCache.get();

        // After collection or clear(), a fresh map is started, and only entries stored from then
        // on exist.
        if (cache == null) {
            cache = new HashMap<>();
            softCache.clear(); // Clear shouldn't be necessary but just to be sure there is no unmapped ref
            softCache = new SoftReference<>(cache);
        }
        // Storing to an existing key replaces its value and restarts its lifetime.
        cache.put(key, new ObjectContainer(toCachingObject, lifeTime));
    }

    public void clear() {
        LOG.t("clear()");

        // Only the reference is cleared. Reads return null until the next store creates a new map.
        softCache.clear();
    }

    private class ObjectContainer {
        private final OBJECT object;
        private final long expiresAfter;
        private final long createdAt;

        private ObjectContainer(OBJECT obj, long expiresAfter) {
            this.object = obj;
            this.expiresAfter = expiresAfter;
            this.createdAt = System.currentTimeMillis();
        }

        private boolean isExpired() {
            // Long.MAX_VALUE never expires. Example: a 60000 ms lifetime created at t is expired
            // only once the time is strictly after t + 60000.
            return expiresAfter != Long.MAX_VALUE && System.currentTimeMillis() > createdAt + expiresAfter;
        }
    }

}
