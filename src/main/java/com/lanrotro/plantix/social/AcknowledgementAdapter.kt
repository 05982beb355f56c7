/*
 * Binds a fixed list of acknowledgements to RecyclerView rows. Each row shows the institution
 * name, a localized country name and a remotely loaded logo, and tapping the row opens the
 * homepage in a custom tab.
 */
package com.lanrotro.plantix.social

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.social.databinding.AcknowledgementItemBinding
import java.util.Locale

class AcknowledgementAdapter(val acknowledgements: List<Acknowledgement>) : RecyclerView.Adapter<AcknowledgementAdapter.ItemViewHolder>() {
    class ItemViewHolder(val binding: AcknowledgementItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val binding = AcknowledgementItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)

        return ItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val acknowledgement = acknowledgements[position]

        holder.binding.textOrg.text = acknowledgement.institution

        // The listener captures this item's URL, so when a recycled holder is bound again its old
        // listener is replaced with one for the new row.
        holder.binding.root.setOnClickListener { view ->
            CustomTabsHelper.openCustomTab(view.context, Uri.parse(acknowledgement.urlHomepage))
        }

        // The country field is used as a region code with an empty language, so "IN" gives "India"
        // when the default locale is English.
        holder.binding.textCountry.text = Locale("", acknowledgement.country).displayCountry

        // Coil loads the logo asynchronously into the view, sized to 700 by 300 pixels and faded
        // in once ready.
        val imageLoader = Coil.imageLoader(holder.binding.acknowledgeOrgImageView.context)
        val imageRequest = ImageRequest.Builder(holder.binding.acknowledgeOrgImageView.context)
                .data(acknowledgement.imageUrl)
                .target(holder.binding.acknowledgeOrgImageView)
                .crossfade(true)
                .size(700, 300)
                .build()

        imageLoader.enqueue(imageRequest)
    }

    override fun getItemCount(): Int {
        return acknowledgements.size
    }
}
