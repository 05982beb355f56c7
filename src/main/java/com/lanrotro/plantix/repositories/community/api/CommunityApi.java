package com.lanrotro.plantix.repositories.community.api;

/**
 * Base interface for community backend api.
 */
public interface CommunityApi {
}
