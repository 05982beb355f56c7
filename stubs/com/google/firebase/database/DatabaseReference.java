// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database, not
// served here). Writes go to the in-memory repo at once; the returned Tasks are already complete.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.NodeUtils;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];
    private static final int MAX_TRANSACTION_RUNS = 25;

    DatabaseReference(Repo repo, Path path) {
        super(repo, path, QueryParams.DEFAULT);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(repo, path.child(pathString));
    }

    /** A child with a new unique key; keys made later sort after this one. Nothing is written. */
    @NonNull
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (sameTime) {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandom[i]++;
            }
        } else {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = random.nextInt(64);
            }
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(key);
    }

    public String getKey() {
        return path.getBack();
    }

    /** Writes the value (null deletes the node). */
    @NonNull
    public Task<Void> setValue(Object value) {
        repo.setNode(path, NodeUtils.toNode(value));
        return Tasks.forResult(null);
    }

    /** Writes each value at its path relative to this reference (null deletes), all at once. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        Map<Path, Object> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            nodes.put(path.child(entry.getKey()), NodeUtils.toNode(entry.getValue()));
        }
        repo.updateNodes(nodes);
        return Tasks.forResult(null);
    }

    /**
     * Runs doTransaction off the main thread on the current data and writes its result if nobody wrote
     * in between (else runs it again); onComplete comes on the main thread.
     */
    public void runTransaction(@NonNull Transaction.Handler handler) {
        repo.runInBackground(() -> {
            for (int run = 0; run < MAX_TRANSACTION_RUNS; run++) {
                Object current = repo.getNode(path);
                MutableData data = new MutableData(current);
                Transaction.Result result;
                try {
                    result = handler.doTransaction(data);
                } catch (Throwable t) {
                    DatabaseError error = DatabaseError.fromException(t);
                    repo.postToMain(() -> handler.onComplete(error, false, null));
                    return;
                }
                if (result == null || !result.isSuccess()) {
                    DataSnapshot snapshot = new DataSnapshot(getKey(), current);
                    repo.postToMain(() -> handler.onComplete(null, false, snapshot));
                    return;
                }
                if (repo.compareAndSet(path, current, result.node)) {
                    DataSnapshot snapshot = new DataSnapshot(getKey(), result.node);
                    repo.postToMain(() -> handler.onComplete(null, true, snapshot));
                    return;
                }
            }
            DatabaseError error = DatabaseError.maxRetries();
            repo.postToMain(() -> handler.onComplete(error, false, null));
        });
    }
}
