/*
 * Empty interface for follow data access that declares no operations.
 */
package com.lanrotro.plantix.domain;

public interface UserFollowRepository {
}
