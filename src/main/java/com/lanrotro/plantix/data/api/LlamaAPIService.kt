package com.lanrotro.plantix.data.api

/**
 * No job calls a member of it yet.
 */
interface LlamaAPIService
