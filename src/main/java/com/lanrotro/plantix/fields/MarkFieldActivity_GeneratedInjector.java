/*
 * Defines the call that Hilt_MarkFieldActivity.inject makes on its component, passing the activity
 * itself.
 */
package com.lanrotro.plantix.fields;

public interface MarkFieldActivity_GeneratedInjector {
    void injectMarkFieldActivity(MarkFieldActivity markFieldActivity);
}
