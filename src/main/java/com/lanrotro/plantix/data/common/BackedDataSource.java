package com.lanrotro.plantix.data.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.lanrotro.plantix.domain.common.NetworkBoundResource;

/**
 * Local data backed by the network: the local copy is served; when it is missing or older than
 * the expiration time the remote one is fetched once and handed to onResult, which stores it, so
 * the local source emits it.
 *
 * @param <Local>  what the local source holds and this LiveData serves
 * @param <Remote> what the network answers
 */
public abstract class BackedDataSource<Local, Remote> extends MediatorLiveData<NetworkBoundResource<Local>> {

    public final long expirationTime;
    private boolean started = false;
    private boolean fetched = false;
    private boolean localEmpty = true;

    public BackedDataSource() {
        this(0L);
    }

    public BackedDataSource(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    @NonNull
    public abstract LiveData<LocalResource<Local>> loadFromLocal();

    @NonNull
    public abstract LiveData<NetworkBoundResource<Remote>> fetch();

    public abstract void onResult(@Nullable Remote result);

    @Override
    protected void onActive() {
        super.onActive();
        if (started) return;
        started = true;
        setValue(NetworkBoundResource.loading());
        addSource(loadFromLocal(), local -> {
            localEmpty = local == null || local.isEmpty();
            boolean expired = local == null || local.isEmpty() || System.currentTimeMillis() > local.syncedAt + expirationTime;
            if (local != null && !local.isEmpty()) {
                setValue(NetworkBoundResource.success(local.data));
            } else if (fetched) {
                setValue(NetworkBoundResource.empty());
            }
            if (expired && !fetched) {
                fetched = true;
                fetchFromNetwork();
            }
        });
    }

    private void fetchFromNetwork() {
        LiveData<NetworkBoundResource<Remote>> remote = fetch();
        addSource(remote, resource -> {
            if (resource == null || resource.isLoading()) return;
            removeSource(remote);
            if (resource.isFailure()) {
                setValue(NetworkBoundResource.error(resource.getThrowable()));
            } else {
                onResult(resource.isSuccess() ? resource.getData() : null);
                if (!resource.isSuccess() && localEmpty) setValue(NetworkBoundResource.empty());
            }
        });
    }

    /**
     * What the local source holds, with the time it was synced.
     */
    public static final class LocalResource<T> {
        public final T data;
        public final long syncedAt;

        private LocalResource(T data, long syncedAt) {
            this.data = data;
            this.syncedAt = syncedAt;
        }

        public static <T> LocalResource<T> success(@NonNull T data, long syncedAt) {
            return new LocalResource<>(data, syncedAt);
        }

        public static <T> LocalResource<T> empty() {
            return new LocalResource<>(null, 0L);
        }

        public boolean isEmpty() {
            return data == null;
        }
    }
}
