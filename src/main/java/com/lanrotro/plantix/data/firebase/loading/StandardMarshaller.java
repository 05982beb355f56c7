/*
 * Converts a finished snapshot task into an instance of a given class, as a continuation in a task
 * chain such as the one LoadNode builds. The failIfNotExists setting is applied before the chain
 * runs. It decides whether a missing snapshot or a null value fails the continuation with one of
 * the two nested exceptions or yields null. Values that implement DatabaseKeyObject also receive
 * the snapshot's key.
 */
package com.lanrotro.plantix.data.firebase.loading;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.lanrotro.plantix.data.firebase.DatabaseKeyObject;

import timber.log.Timber;

public class StandardMarshaller<T> implements Continuation<DataSnapshot, T>
{

	private final Class<T> clazz;
	private       boolean  shouldFailOnNull;

	public StandardMarshaller(@NonNull final Class<T> clazz)
	{
		this.clazz = clazz;
	}

	public StandardMarshaller<T> failIfNotExists(final boolean shouldFail)
	{
		this.shouldFailOnNull = shouldFail;
		return this;
	}

	@Override
	public T then(@NonNull final Task<DataSnapshot> task) throws Exception
	{
		final DataSnapshot dataSnapshot = task.getResult();
		// A null snapshot is treated like a missing value and follows the same flag.
		if(dataSnapshot == null)
		{
			if(shouldFailOnNull)
			{
				throw new MarshalNullSnapshotException(clazz);
			}
			else
			{
				return null;
			}
		}

		try
		{
			T value = dataSnapshot.getValue(clazz);

			if(value == null)
			{
				if(shouldFailOnNull)
				{
					throw new MarshalNullValueException(task, clazz);
				}
				else
				{
					return null;
				}
			}
			else if(value instanceof DatabaseKeyObject)
			{
				// The key names the node's location, which the deserialized value does not carry,
				// so it is set on the object here.
				final String key = dataSnapshot.getKey();
				if(key == null)
				{
					IllegalStateException illegalStateException = new IllegalStateException("This really should never happen! A null key will only be emitted on database root, which can not be a DatabaseKeyObject!");
					throw illegalStateException;
				}
				((DatabaseKeyObject) value).setKey(key);

				return value;
			}
			else
			{
				return value;
			}
		} catch(DatabaseException exception)
		{
			// The failure is logged with the class name and the snapshot, then rethrown, so the
			// original DatabaseException still fails the task.
			Timber.e(new IllegalArgumentException("Can't marshal key-object of class " + clazz.getSimpleName() + " from " + dataSnapshot, exception));

			throw exception;
		}
	}

	public static class MarshalNullSnapshotException extends Exception
	{
		public MarshalNullSnapshotException(@NonNull final Class clazz)
		{
			super("No Snapshot found for class " + clazz.getSimpleName() + " in Task.");
		}
	}

	public static class MarshalNullValueException extends Exception
	{
		public MarshalNullValueException(@NonNull final Task<DataSnapshot> task, @NonNull final Class clazz)
		{
			super("No value found for class " + clazz.getSimpleName() + " in DataSnapshot. Not existent on server. Snapshot: " + task.getResult());
		}
	}
}
