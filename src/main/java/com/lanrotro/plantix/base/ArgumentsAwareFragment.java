/*
 * Hands fragment arguments to subclasses once: onViewCreated passes them to the three-argument
 * hook, and arguments set while the view is alive go straight to onConsumeNewArguments. The
 * viewDestroyed flag, set by the view callbacks, picks which path setArguments takes.
 */
package com.lanrotro.plantix.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class ArgumentsAwareFragment extends Fragment {

    public boolean viewDestroyed = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        onViewCreated(view, savedInstanceState, arguments);

        if(arguments != null) {
            // Cleared so that a later recreation of the view does not receive the same arguments
            // again.
            arguments.clear();
        }
        viewDestroyed = false;
    }

    public void onViewCreated(View view, Bundle savedInstanceState, @Nullable Bundle arguments) {

    }

    @Override
    public void setArguments(Bundle args) {
        if(args == null) {
            super.setArguments(null);
            return;
        }
        if(getView() == null || viewDestroyed) {
            super.setArguments(args);
        } else {
            onConsumeNewArguments(args);
            args.clear();
            super.setArguments(null);
        }
    }

    public void onConsumeNewArguments(Bundle arguments) {

    }
}
