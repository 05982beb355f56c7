// Stand-in for Cloud Storage for Firebase's Kotlin extension (com.google.firebase:firebase-storage-ktx, not
// served here): storageMetadata { } builds a StorageMetadata.
@file:JvmName("StorageKtx")

package com.google.firebase.storage

fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata {
    val builder = StorageMetadata.Builder()
    builder.init()
    return builder.build()
}
