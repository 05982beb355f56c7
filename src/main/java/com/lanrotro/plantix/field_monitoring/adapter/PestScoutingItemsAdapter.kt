/*
 * Feeds a RecyclerView with pest scouting rows for borer and bollworm, plus loading,
 * related-pathogens and feedback rows. Thirteen delegates share one mutable backing list, and each
 * delegate receives only the constructor callbacks its row needs, so one lambda such as the
 * text-to-speech handler can be reached from many rows. Content changes go through update, which
 * diffs old against new, refills the list in place and then dispatches the changes.
 */
package com.lanrotro.plantix.field_monitoring.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.field_monitoring.delegate.PestScoutingItemsDelegateFactory
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingTtsItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * Every callback defaults to a no-op, so callers pass only those they handle; the onImageClicked
 * default takes and ignores both the URL list and the Int.
 */
class PestScoutingItemsAdapter(
    onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit = {},
    onHowToIdentifyPageLinkClicked: () -> Unit = {},
    onHowToDoScoutPageLinkClicked: () -> Unit = {},
    onSignsOfInfestationScoutingPageLinkClicked: () -> Unit = {},
    onFieldScoutingLinkClicked: () -> Unit = {},
    onStartDiagnosisClicked: () -> Unit = {},
    onRetryLoadPathogensButtonClicked: () -> Unit = {},
    onPathogenCardClicked: (Pathogen) -> Unit = {},
    onFeedbackClicked: (FeedbackUserRating) -> Unit = {},
    onImageClicked: (List<AdaptiveUrl>, Int) -> Unit = { _, _ -> },
) : ListDelegationAdapter<List<PestScoutingItem>>() {

    // Exposed as a plain field through @JvmField; it is the same instance that items points to, so
    // editing it directly changes what the adapter shows without any change notification.
    @JvmField
    val itemList = mutableListOf<PestScoutingItem>()

    init {
        // Sharing the list by reference lets update refresh rows by mutating itemList instead of
        // reassigning items.
        items = itemList
        // Each delegate is registered under a fixed view type.
        delegatesManager.addDelegate(1, PestScoutingItemsDelegateFactory.createLoadingItemDelegate())
        // View type numbers do not follow registration order: loading takes 1, related pathogens 2
        // and feedback 0, while the borer rows use 3 to 7.
        delegatesManager.addDelegate(
            3,
            PestScoutingItemsDelegateFactory.createBorerHeadItemDelegate(onPlayTextToSpeechClicked)
        )
        // The borer and bollworm page-content delegates get the same three argument-free page-link
        // callbacks, so the callback alone does not tell the caller which pest's page was tapped.
        delegatesManager.addDelegate(
            4,
            PestScoutingItemsDelegateFactory.createBorerPageContentItemDelegate(
                onHowToIdentifyPageLinkClicked = onHowToIdentifyPageLinkClicked,
                onHowToDoScoutPageLinkClicked = onHowToDoScoutPageLinkClicked,
                onSignsOfInfestationScoutingPageLinkClicked = onSignsOfInfestationScoutingPageLinkClicked,
            )
        )
        delegatesManager.addDelegate(
            5,
            PestScoutingItemsDelegateFactory.createBorerHowToIdentifyItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked,
                onImageClicked = onImageClicked
            )
        )
        // onFieldScoutingLinkClicked is passed on under the same name. The same callback
        // serves both the borer and the bollworm how-to-scout rows.
        delegatesManager.addDelegate(
            6,
            PestScoutingItemsDelegateFactory.createBorerHowToScoutItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked,
                onFieldScoutingLinkClicked = onFieldScoutingLinkClicked,
                onImageClicked = onImageClicked
            )
        )
        delegatesManager.addDelegate(
            7,
            PestScoutingItemsDelegateFactory.createBorerSignsOfInfestationItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked,
                onStartDiagnosisClicked = onStartDiagnosisClicked,
                onImageClicked = onImageClicked
            )
        )
        // The bollworm rows mirror the borer rows in the same order, using view types 8 to 12.
        delegatesManager.addDelegate(
            8,
            PestScoutingItemsDelegateFactory.createBollwormHeadItemDelegate(onPlayTextToSpeechClicked)
        )
        delegatesManager.addDelegate(
            9,
            PestScoutingItemsDelegateFactory.createBollwormPageContentItemDelegate(
                onHowToIdentifyPageLinkClicked = onHowToIdentifyPageLinkClicked,
                onHowToDoScoutPageLinkClicked = onHowToDoScoutPageLinkClicked,
                onSignsOfInfestationScoutingPageLinkClicked = onSignsOfInfestationScoutingPageLinkClicked,
            )
        )
        delegatesManager.addDelegate(
            10,
            PestScoutingItemsDelegateFactory.createBollwormHowToIdentifyItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked,
                onImageClicked = onImageClicked
            )
        )
        delegatesManager.addDelegate(
            11,
            PestScoutingItemsDelegateFactory.createBollwormHowToScoutItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked,
                onFieldScoutingLinkClicked = onFieldScoutingLinkClicked,
                onImageClicked = onImageClicked
            )
        )
        delegatesManager.addDelegate(
            12,
            PestScoutingItemsDelegateFactory.createBollwormSignsOfInfestationItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked,
                onStartDiagnosisClicked = onStartDiagnosisClicked,
                onImageClicked = onImageClicked
            )
        )
        // Only this delegate is given the retry and pathogen-card callbacks; the card callback
        // hands the tapped Pathogen to the caller.
        delegatesManager.addDelegate(
            2,
            PestScoutingItemsDelegateFactory.createRelatedPathogensItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked,
                onRetryLoadPathogensButtonClicked = onRetryLoadPathogensButtonClicked,
                onPathogenCardClicked = onPathogenCardClicked
            )
        )
        delegatesManager.addDelegate(
            0,
            PestScoutingItemsDelegateFactory.createFeedbackItemDelegate(
                onFeedbackClicked = onFeedbackClicked
            )
        )
    }

    fun update(newItems: List<PestScoutingItem>) {
        // The diff is taken while itemList still holds the old rows, and dispatchUpdatesTo runs
        // only after the refill, so the notified positions match the new contents. Passing
        // itemList itself as newItems would leave the list empty.
        val diffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, newItems))
        itemList.clear()
        itemList.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
