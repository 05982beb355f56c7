/*
 * Gives tests a blocking read of the Realtime Database. A single-value listener is registered at
 * the path, then the Robolectric main looper is drained so the listener's callback has run before
 * the value is returned.
 */
package com.lanrotro.plantix.data.firebase

import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.robolectric.Shadows.shadowOf

/** The value stored at the path in the (in-memory) Realtime Database, read on the main looper. */
fun readDatabaseValue(vararg path: String): Any? {
    var value: Any? = null
    // Folding over the path builds nested children, so "a", "b" reads root/a/b. An empty path
    // reads the root itself.
    path.fold(FirebaseDatabase.getInstance().reference) { reference, child -> reference.child(child) }
        .addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            // On cancellation the value stays null, so a failed read looks the same as an empty
            // node.
            override fun onCancelled(error: DatabaseError) = Unit
        })
    // Runs the queued listener callback. Without this the function would return before
    // onDataChange sets value.
    shadowOf(Looper.getMainLooper()).idle()
    return value
}
