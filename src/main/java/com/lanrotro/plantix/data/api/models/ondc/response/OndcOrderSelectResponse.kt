/*
 * Sealed parent type for select responses, with OndcOrderFailureSelectResponse as one
 * implementation.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

sealed interface OndcOrderSelectResponse
