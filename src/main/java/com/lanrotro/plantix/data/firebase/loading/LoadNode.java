package com.lanrotro.plantix.data.firebase.loading;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

public final class LoadNode
{
	/**
	 * Static helpers only; not instantiated.
	 */
	private LoadNode()
	{}

	/**
	 * Parse the given database node, if available and not null.
	 * If there is no node or the node value is null, null will be delivered instead.
	 *
	 * @param reference The FIREBASE reference to the node.
	 * @param clazz     The class to read into.
	 * @param <Node>    The type of the node.
	 * @return Task with possible Node if result not null or {@code null} if value is not set.
	 */
	@NonNull
	public static <Node> Task<Node> tryGet(@NonNull final DatabaseReference reference,
	                                       @NonNull final Class<Node> clazz)
	{
		// Absent or null nodes complete with a null result instead of failing.
		return get(reference, new StandardMarshaller<>(clazz).failIfNotExists(false), false);
	}

	/**
	 * Parse the given database node, if value is not {@code null}.
	 * If there is no node or the node value is {@code null}, the task fails with an exception instead.
	 *
	 * @param reference The FIREBASE reference to the node.
	 * @param clazz     The class to read into.
	 * @param <Node>    The type of the node.
	 * @return Task with possible Node if result not {@code null} or an exception if no value is set.
	 */
	@NonNull
	public static <Node> Task<Node> get(@NonNull final DatabaseReference reference,
	                                    @NonNull final Class<Node> clazz)
	{
		// Absent or null nodes fail the task instead of delivering null.
		return get(reference, new StandardMarshaller<>(clazz).failIfNotExists(true), true);
	}

	/**
	 * Parse the given database node, if value is not {@code null}.
	 * If there is no node or the node value is {@code null}, the task fails with an exception
	 * if failIfNotExists is true, otherwise {@code null} is delivered.
	 *
	 * @param reference       The FIREBASE reference to the node.
	 * @param clazz           The class to read into.
	 * @param <Node>          The type of the node.
	 * @param failIfNotExists Should the task fail if node is not set-up?
	 * @return Task with possible Node if result not {@code null} or an exception if no value is set.
	 */
	@NonNull
	public static <Node> Task<Node> get(@NonNull final DatabaseReference reference,
	                                    @NonNull final Class<Node> clazz, boolean failIfNotExists)
	{
		// The flag goes to both the waiting task and the marshaller, so both treat a missing value
		// the same way.
		return get(reference, new StandardMarshaller<>(clazz).failIfNotExists(failIfNotExists), failIfNotExists);
	}

	/**
	 * Marshall the given database node with a given {@link Continuation} to a custom class.
	 * The result will be delivered as a {@link Task}.
	 * If no value arrives in time, the task may fail with a {@link WaitingForValueTask.TimeoutException}.
	 * If the node is not set on server side and failIfNotExist is true, it will fail with a
	 * {@link WaitingForValueTask.NullValueException}.
	 *
	 * @param reference      The FIREBASE reference to the node.
	 * @param marshaller     The marshaller to convert the dataSnapshot to your personal class/type.
	 * @param failIfNotExist Should the task fail if node is not set on server side?
	 * @param <Node>         The result class you want to read.
	 * @return Task that waits for server and emits possible Node if result not {@code null} or an exception if no value is set.
	 */
	@NonNull
	public static <Node> Task<Node> get(final DatabaseReference reference,
	                                    final Continuation<DataSnapshot, Node> marshaller,
	                                    boolean failIfNotExist)
	{
		// Checked up front so a bad argument throws at the call site and never becomes a failed
		// task.
		if(reference == null)
		{
			throw new IllegalArgumentException("DatabaseReference must not be null.");
		}

		if(marshaller == null)
		{
			throw new IllegalArgumentException("Marshaller continuation must not be null.");
		}

		// Starting from an already completed task makes continueWithTask call
		// WaitingForValueTask.then right away with the reference, which starts listening. The
		// marshaller runs only after a snapshot, a null value or a failure arrives. A failure
		// reaches it through getResult() and fails the whole chain.
		return Tasks.forResult(reference)
		            .continueWithTask(new WaitingForValueTask(reference).setFailIfNotExists(failIfNotExist))
		            .continueWith(marshaller);
	}

}
