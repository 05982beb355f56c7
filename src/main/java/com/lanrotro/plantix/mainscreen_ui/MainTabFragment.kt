package com.lanrotro.plantix.mainscreen_ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * A tab of the main screen: it brings its own toolbar as the screen's action bar.
 */
abstract class MainTabFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    fun setActionbar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    /**
     * The view that snackbars of this tab are shown in.
     */
    fun getSnackbarRoot(): View = requireView()

    /**
     * The tab's bottom navigation item was selected again while it is shown.
     */
    open fun onFragmentReselected() {}

    /**
     * The tab is shown again with new arguments.
     */
    open fun onArgumentsUpdate(argumentsBundle: Bundle) {}
}
