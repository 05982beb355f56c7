package com.lanrotro.plantix.util;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface PermissionExplanationUtils$Callback {
}
