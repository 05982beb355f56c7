package com.lanrotro.plantix.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.home.databinding.FragmentHomeBinding
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * The home tab: a toolbar over one list that holds the home items, one adapter per home section.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val homeItemsAdapter = ConcatAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeItems.layoutManager = LinearLayoutManager(requireContext())
        binding.homeItems.adapter = homeItemsAdapter
    }
}
