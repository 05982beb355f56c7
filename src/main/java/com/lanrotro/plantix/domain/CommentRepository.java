/*
 * Empty interface that declares no methods, so it serves only as a type.
 */
package com.lanrotro.plantix.domain;

public interface CommentRepository {
}
