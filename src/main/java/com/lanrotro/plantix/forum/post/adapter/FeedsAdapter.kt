/*
 * Gives a PlantixRadioGroup one radio button per CommunityFeedType held in existingFeeds, which
 * the constructor fills. Count, unique reference and binding all index into that list by position.
 * Binding labels each button and checks it when its type equals activeFeedType.
 */
package com.lanrotro.plantix.forum.post.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.forum.CommunityFeedTypePresenter
import com.lanrotro.plantix.ui.view.PlantixRadioGroup

open class FeedsAdapter : PlantixRadioGroup.Adapter() {
    /**
     * While this is null every button stays unchecked, since no list entry equals null.
     */
    var activeFeedType: CommunityFeedType? = null
    /**
     * getCount, getUniqueReference and bindRadioButton all read this list live, so a position past
     * its end throws IndexOutOfBoundsException.
     */
    val existingFeeds: MutableList<CommunityFeedType> = mutableListOf()

    override fun bindRadioButton(position: Int, button: RadioButton) {
        val communityFeedType = existingFeeds[position]
        val presenter = when (communityFeedType) {
            CommunityFeedType.LOCAL -> CommunityFeedTypePresenter(R.string.post_filter_type_local)
            CommunityFeedType.GLOBAL -> CommunityFeedTypePresenter(R.string.post_filter_type_global)
        }
        button.setText(presenter.name)
        // This must come before setTextAppearance, which picks the selected or plain body style by
        // reading isChecked back from the button.
        button.isChecked = communityFeedType == activeFeedType
        button.setTextAppearance(
            button.context, if (button.isChecked) {
                (R.style.Plantix_Body2_Selected)
            } else {
                (R.style.Plantix_Body2)
            }
        )
    }

    override fun getCount(): Int = existingFeeds.size

    override fun getUniqueReference(position: Int): Any = existingFeeds[position]

    override fun onCreateRadioButton(parent: ViewGroup, viewType: Int): RadioButton {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.filter_radio_button_template,
            parent,
            false
        )
        return view as RadioButton
    }

    init {
        existingFeeds.addAll(CommunityFeedType.values())
    }
}
