/*
 * Continuation that converts a database snapshot into an instance of a given class and copies the
 * snapshot key into results that are DatabaseKeyObjects. A missing snapshot or a null converted
 * value returns null, or throws one of the nested exceptions when shouldFailOnNull is set.
 * Conversion errors from the database are reported and then rethrown.
 */
package com.lanrotro.plantix.tasks.community.loading;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.lanrotro.plantix.data.firebase.DatabaseKeyObject;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

public class StandardMarshaller<T> implements Continuation<DataSnapshot, T> {
    public final Class<T> clazz;
    /**
     * Defaults to false, so absent data passes through as null unless a caller sets this before
     * the continuation runs.
     */
    public boolean shouldFailOnNull = false;

    public StandardMarshaller(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T then(Task<DataSnapshot> task) throws Exception {
        DataSnapshot dataSnapshot = task.getResult();
        if (dataSnapshot == null) {
            if (shouldFailOnNull) {
                throw new MarshalNullSnapshotException(clazz);
            }
            return null;
        }

        try {
            // getValue maps the snapshot data onto clazz; a location without data yields null
            // here.
            T marshalledObject = dataSnapshot.getValue(clazz);
            if (marshalledObject == null) {
                if (shouldFailOnNull) {
                    throw new MarshalNullValueException(task, clazz);
                }
                return null;
            }

            // The key belongs to the snapshot rather than its data, so it is set on the object
            // after conversion.
            if (marshalledObject instanceof DatabaseKeyObject) {
                String key = dataSnapshot.getKey();
                if (key == null) {
                    throw new IllegalStateException("This really should never happen! A null key will only be emitted on database root, which can not be a DatabaseKeyObject!");
                }
                ((DatabaseKeyObject) marshalledObject).setKey(key);
            }

            return marshalledObject;
        } catch (DatabaseException firebaseException) {
            // Reports the failure with the class name and snapshot, then rethrows the original
            // exception so the task still fails.
            CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Can't marshal key-object of class " + clazz.getSimpleName() + " from " + dataSnapshot, firebaseException));
            throw firebaseException;
        }
    }

    public static class MarshalNullSnapshotException extends Exception {
        public MarshalNullSnapshotException(Class clazz) {
            super("No Snapshot found for class " + clazz.getSimpleName() + " in Task.");
        }
    }

    public static class MarshalNullValueException extends Exception {
        public MarshalNullValueException(Task<DataSnapshot> task, Class clazz) {
            // The message embeds task.getResult(), which is the snapshot whose value came back
            // null.
            super("No value found for class " + clazz.getSimpleName() + " in DataSnapshot. Not existent on server. Snapshot: " + task.getResult());
        }
    }
}
