/*
 * Lists every Material3ComponentsExample value in a two-column grid and opens the tapped example
 * in R.id.fragment_container with a container transform that grows out of the tapped tile. A tap
 * stores the tile's title in lastTransitionName and passes that title as the tag, the
 * shared-element name and the ARG_TRANSITION_NAME argument. The example applies that argument to
 * its root view, so both ends of the transition match. On return, the rebuilt view postpones its
 * entrance until the tile with that title is bound again.
 */
package com.lanrotro.plantix.debug.material3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialContainerTransform
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.DebugM3ExampleItemBinding
import com.lanrotro.plantix.databinding.FragmentDebugM3ExamplesBinding
import com.lanrotro.plantix.ui.utils.viewBinding

class Material3ComponentsTocFragment : Fragment(R.layout.fragment_debug_m3_examples) {
    private val binding: FragmentDebugM3ExamplesBinding by viewBinding(FragmentDebugM3ExamplesBinding::bind)
    /**
     * Title of the tile last opened; it is non-blank only while a return transition is still owed
     * to that tile.
     */
    private var lastTransitionName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs for a new instance but not when the view is rebuilt from the back stack,
        // so only a return finds a recorded title.
        lastTransitionName = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tocList.layoutManager = GridLayoutManager(requireContext(), 2)
        // Returning from an example: wait until the shared element's item is bound again.
        if (lastTransitionName.isNotBlank()) {
            postponeEnterTransition()
        }
        binding.tocList.adapter = Adapter(
            { transitionName ->
                if (lastTransitionName.isNotBlank() && lastTransitionName == transitionName) {
                    startPostponedEnterTransition()
                    lastTransitionName = ""
                }
            },
            { item, clickedView ->
                lastTransitionName = item.title
                requireActivity().startFragment(
                    fragment = item.fragmentFactory(),
                    tag = item.title,
                    sharedView = clickedView,
                    transitionName = item.title,
                )
            },
        )
    }

    private inner class Adapter(
        private val onTransitionNameBound: (String) -> Unit,
        private val onItemClicked: (Material3ComponentsExample, View) -> Unit,
    ) : RecyclerView.Adapter<ViewHolder>() {

        private val items: List<Material3ComponentsExample> = Material3ComponentsExample.values().toList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = DebugM3ExampleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            ViewCompat.setTransitionName(holder.itemView, item.title)
            holder.binding.title.text = item.title
            holder.itemView.setOnClickListener {
                onItemClicked(item, it)
            }
            onTransitionNameBound.invoke(item.title)
        }
    }

    private fun getCurrentFragment(activity: FragmentActivity): Fragment? {
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    private fun FragmentActivity.startFragment(
        fragment: Fragment,
        tag: String?,
        sharedView: View?,
        transitionName: String?,
    ) {
        // Navigation happens only when a fragment with a view already sits in the container;
        // otherwise the call returns without doing anything.
        val currentFragment = getCurrentFragment(this) ?: return
        val currentView = currentFragment.view ?: return
        supportFragmentManager.commit {
            // Reordering lets the fragment manager honour postponeEnterTransition calls made by
            // the fragments in this transaction.
            setReorderingAllowed(true)
            if (sharedView != null && transitionName != null) {
                val fragmentTransition = MaterialContainerTransform(currentFragment.requireContext(), true).apply {
                    containerColor = ContextCompat.getColor(requireContext(), com.lanrotro.plantix.ui.R.color.white)
                    fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
                    drawingViewId = R.id.fragment_container
                }
                fragment.sharedElementEnterTransition = fragmentTransition
                addSharedElement(sharedView, transitionName)
                // Hold keeps the outgoing list on screen, unchanged, for as long as the container
                // transform runs, so the transform draws over it instead of over an empty
                // container.
                currentFragment.exitTransition = Hold().apply {
                    addTarget(currentView)
                    duration = fragmentTransition.duration
                }
                // The target fragment reads this key to give its root the same transition name as
                // the tapped tile; existing arguments are kept and only this key is added.
                val arguments = fragment.arguments
                if (arguments == null) {
                    fragment.arguments = Bundle().apply {
                        putString("ARG_TRANSITION_NAME", transitionName)
                    }
                } else {
                    arguments.putString("ARG_TRANSITION_NAME", transitionName)
                }
            } else {
                // Without a shared view and a name, the transaction uses slide animations for both
                // forward and back navigation.
                setCustomAnimations(
                    com.lanrotro.plantix.ui.R.anim.slide_enter,
                    com.lanrotro.plantix.ui.R.anim.slide_exit,
                    com.lanrotro.plantix.ui.R.anim.slide_pop_enter,
                    com.lanrotro.plantix.ui.R.anim.slide_pop_exit
                )
            }

            replace(R.id.fragment_container, fragment, tag)
            addToBackStack(null)
        }
    }

    private class ViewHolder(val binding: DebugM3ExampleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
