/*
 * Shows one fixed health-check row in a RecyclerView, built from a one-element item list. The
 * row's card and its take-picture button both call the supplied callback. The holder wires its
 * listeners once when it is created, so binding has nothing left to do.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.home.databinding.HomeItemHealthCheckBinding
import com.lanrotro.plantix.home.model.HomeHealthCheckItem

class HomeHealthCheckItemAdapter(
    val onHealthCheckClicked: () -> Unit,
) : RecyclerView.Adapter<HomeHealthCheckItemAdapter.ViewHolder>() {

    /**
     * Holds exactly one element, the HomeHealthCheckItem object, so getItemCount is always 1.
     */
    private val items = listOf(HomeHealthCheckItem)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = HomeItemHealthCheckBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Static content, the click listeners are set up in the view holder.
    }

    inner class ViewHolder(binding: HomeItemHealthCheckBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Fixed string tags on the button and the card make both views retrievable with
            // findViewWithTag.
            binding.takePictureButton.tag = "HEALTH_CHECK_BUTTON"
            binding.card.tag = "HEALTH_CHECK_CARD"

            // One listener serves both the button and the whole card, so a tap on either runs the
            // same callback.
            val healthCheckClickListener = View.OnClickListener {
                onHealthCheckClicked.invoke()
            }
            binding.takePictureButton.setOnClickListener(healthCheckClickListener)
            binding.card.setOnClickListener(healthCheckClickListener)
        }

    }

}
