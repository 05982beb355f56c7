package com.lanrotro.plantix.remote_config;

/**
 * One remote config value: its key and its current value.
 */
public abstract class RemoteValue<T> {
    public final String key;

    protected RemoteValue(String key) {
        this.key = key;
    }

    public abstract T getValue();
}
