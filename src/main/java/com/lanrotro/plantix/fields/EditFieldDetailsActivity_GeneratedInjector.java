/*
 * Defines the call that Hilt_EditFieldDetailsActivity.inject makes on its component, passing the
 * activity itself.
 */
package com.lanrotro.plantix.fields;

public interface EditFieldDetailsActivity_GeneratedInjector {
    void injectEditFieldDetailsActivity(EditFieldDetailsActivity editFieldDetailsActivity);
}
