/*
 * Defines the call that Hilt_FieldDetailsActivity.inject makes on its component, passing the
 * activity itself.
 */
package com.lanrotro.plantix.fields;

public interface FieldDetailsActivity_GeneratedInjector {
    void injectFieldDetailsActivity(FieldDetailsActivity fieldDetailsActivity);
}
