/*
 * Converts a contact response into a domain contact on the given dispatcher, throwing
 * IllegalArgumentException instead of returning a partial contact when data is incomplete.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcContactResponse
import com.lanrotro.plantix.domain.ondc.OndcContact
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OndcContactResponseMapper {

    suspend fun map(
        response: OndcContactResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): OndcContact = withContext(dispatcher) {
        // ifBlank turns an empty or whitespace-only name or phone into null, so requireNotNull
        // rejects "  " just as it rejects "".
        return@withContext OndcContact(
            name = requireNotNull(response.name.ifBlank { null }) {
                "Can not map contact without contact name."
            },
            phone = requireNotNull(response.phone.ifBlank { null }) {
                "Can not map contact without contact phone."
            },
            email = response.email?.also {
                // A missing email is allowed and stays null, but a present blank email throws.
                require(it.isNotBlank()) { "Can not map contact with blank contact email." }
            },
        )
    }
}
