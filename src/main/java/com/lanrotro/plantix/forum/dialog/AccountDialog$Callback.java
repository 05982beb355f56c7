/*
 * Declares one no-argument method that implementers supply to handle an execute click.
 */
package com.lanrotro.plantix.forum.dialog;

public interface AccountDialog$Callback {
    void onExecuteClicked();
}
