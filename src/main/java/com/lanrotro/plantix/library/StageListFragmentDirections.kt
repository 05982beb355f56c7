/*
 * Builds the navigation action from the stage list to the pathogen list, packing its
 * PathogenListArguments into the Bundle that the navigation library hands to the destination.
 */
package com.lanrotro.plantix.library

import android.os.Bundle
import androidx.navigation.NavDirections

class StageListFragmentDirections private constructor() {
    data class ActionToPathogenList(
        val pathogenListArguments: PathogenListArguments
    ) : NavDirections {
        override val actionId: Int = R.id.action_toPathogenList

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The destination must read the arguments under this same key.
                result.putParcelable("pathogen_list_arguments", this.pathogenListArguments)
                return result
            }
    }

    companion object {
        fun actionToPathogenList(arguments: PathogenListArguments): NavDirections =
                ActionToPathogenList(arguments)
    }
}
