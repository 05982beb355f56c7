package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.firebase.firestore.api.documents.ProductLeadDocument
import com.lanrotro.plantix.domain.Resource

/**
 * Reports its outcome through Resource; built on Firestore, not on an HTTP backend.
 */
interface LeadAPIService {
    suspend fun storeProductLead(document: ProductLeadDocument): Resource<Unit>
}
