package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.firebase.firestore.api.documents.UserFieldDocument
import com.lanrotro.plantix.domain.Resource

/**
 * Reports its outcome through Resource; built on Firestore, not on an HTTP backend.
 */
interface UserFieldAPIService {
    suspend fun createOrUpdate(document: UserFieldDocument): Resource<Unit>
}
