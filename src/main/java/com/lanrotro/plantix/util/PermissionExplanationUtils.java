package com.lanrotro.plantix.util;

public final class PermissionExplanationUtils {
    /**
     * Declares no methods, so implementing it adds no obligations.
     */
    public interface Callback {
    }
}
