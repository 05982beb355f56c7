/*
 * Builds a vertical timeline of issue events inside a ConstraintLayout, where each item gets an
 * inflated card, an icon at the card's top start, and a coloured connector line running down to
 * the next icon. bind clears the layout and rebuilds every view, chaining the cards top to bottom
 * through view ids generated one step ahead. Each card opens collapsed or expanded according to
 * its item's mutable isExpanded flag, and tapping the header flips that flag and reapplies
 * visibility. Button, call and email taps are forwarded through the public callback properties.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType
import com.lanrotro.plantix.ondc.databinding.OndcIssueTimelineItemBinding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.view.InfoBox
import java.util.Date
import java.util.concurrent.TimeUnit

class OndcIssueTimelineGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Created lazily from the view's context and reused by every createView call during bind.
     */
    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * Called on each header tap before the item's isExpanded flag is flipped, so the listener
     * still sees the previous state.
     */
    var onToggleItem: () -> Unit = {}
    /**
     * The click listeners read these properties when a tap happens, so a lambda assigned after
     * bind still reaches cards that already exist.
     */
    var onItemButtonClicked: (item: OndcIssueTimelineUiItem) -> Unit = {}
    var onItemContactCallButtonClicked: (phone: String) -> Unit = {}
    var onItemContactEmailButtonClicked: (email: String) -> Unit = {}

    init {
        // isInEditMode is true only in the layout editor preview, so the demo items are never
        // bound on a device.
        if (isInEditMode) {
            // Show preview items
            val demoItems = listOf(
                OndcIssueTimelineUiItem.Event(
                    0,
                    event = OndcIssue.TimelineEvent(
                        OndcIssueTimelineEventType.OPEN,
                        "Issue raised.",
                        Date().apply { time -= TimeUnit.DAYS.toMillis(24) },
                        null,
                    ),
                    date = Date(),
                ),
                OndcIssueTimelineUiItem.Event(
                    0,
                    event = OndcIssue.TimelineEvent(
                        OndcIssueTimelineEventType.PROCESSING,
                        "Cascaded.",
                        Date().apply { time -= TimeUnit.DAYS.toMillis(24) },
                        null,
                    ),
                    date = Date(),
                ),
                OndcIssueTimelineUiItem.Event(
                    0,
                    event = OndcIssue.TimelineEvent(
                        OndcIssueTimelineEventType.CASCADED,
                        "Cascaded.",
                        Date().apply { time -= TimeUnit.DAYS.toMillis(24) },
                        null,
                    ),
                    date = Date(),
                ),
                OndcIssueTimelineUiItem.Event(
                    0,
                    event = OndcIssue.TimelineEvent(
                        OndcIssueTimelineEventType.NEED_MORE_INFO,
                        "Required more infos.",
                        Date().apply { time -= TimeUnit.DAYS.toMillis(24) },
                        null,
                    ),
                    date = Date(),
                ),
                OndcIssueTimelineUiItem.Event(
                    0,
                    event = OndcIssue.TimelineEvent(
                        OndcIssueTimelineEventType.ESCALATE,
                        "Issue was escalated",
                        Date().apply { time -= TimeUnit.DAYS.toMillis(24) },
                        null,
                    ),
                    date = Date(),
                )
            )
            bind(demoItems)
        }
    }

    /**
     * Uses the event description for Event items and the request message for InfoRequest items,
     * plus the matching contact name. Without a name, the plain text is returned. With a name, the
     * result is the text, a line break, a short blank line, and then the name in italic at 0.9
     * size.
     */
    private fun createEventInfoText(item: OndcIssueTimelineUiItem): CharSequence {
        val (eventInfos, contactNameInfos) = when (item) {
            is OndcIssueTimelineUiItem.Event -> item.event.description to item.contact?.name
            is OndcIssueTimelineUiItem.InfoRequest -> item.infoRequest.message to item.infoRequest.supportContact?.name
        }
        if (contactNameInfos != null) {
            return SpannableStringBuilder(eventInfos).apply {
                append(System.lineSeparator())
                // The second separator carries an 8dp AbsoluteSizeSpan (dip = true), so the gap
                // before the name is a small fixed height rather than a full text line.
                append(
                    System.lineSeparator(),
                    AbsoluteSizeSpan(8, true),
                    0,
                )
                // The relative size span is set inside the SpannableString, and the italic
                // StyleSpan is attached to the whole appended range by this append overload.
                append(
                    SpannableString.valueOf(contactNameInfos).apply {
                        setSpan(
                            RelativeSizeSpan(0.9f),
                            0,
                            contactNameInfos.length,
                            0
                        )
                    },
                    StyleSpan(Typeface.ITALIC),
                    0,
                )
            }
        }
        return eventInfos
    }

    /**
     * Each call discards all child views and builds new ones, so callers pass the full list every
     * time, including after a change to isExpanded. An empty list leaves the layout empty.
     */
    fun bind(items: List<OndcIssueTimelineUiItem>) {
        removeAllViews()

        val iconViews = mutableListOf<View>()
        val eventLines = mutableListOf<View>()
        val itemViews = mutableListOf<ConstraintLayout>()

        // Ids are generated one item ahead so a card can constrain its bottom to the next card
        // before that card exists. For three items with ids A, B and C, card A runs from the
        // parent top to B, B runs from A to C, and C runs from B to the parent bottom.
        var currentEventIconId = View.generateViewId()
        var currentItemViewId = View.generateViewId()
        var nextItemViewId: Int

        items.forEachIndexed { itemIndex, item ->

            val nextItem = items.getOrNull(itemIndex + 1)

            val presenter = OndcIssueTimelineEventPresentation.getForTimeline(getItemType(item))
            val itemView = createView(item, presenter).apply {
                id = currentItemViewId
                // The last item gets NO_ID here, which makes generateItemViewLayoutParams attach
                // its bottom to the parent.
                nextItemViewId = if (nextItem != null) View.generateViewId() else View.NO_ID
                layoutParams = generateItemViewLayoutParams(
                    beforeTopId = itemViews.getOrNull(itemIndex - 1)?.id ?: View.NO_ID,
                    afterBottomId = nextItemViewId
                )
            }
            itemViews.add(itemView)
            // Each icon is top-aligned to the card that was just created and uses the icon id
            // prepared in the previous iteration.
            iconViews.add(
                createIcon(
                    id = currentEventIconId,
                    topToTop = itemViews.last().id,
                    iconRes = presenter.iconRes,
                )
            )
            // The next icon's id is generated now so the line can end at it. The next iteration
            // then gives that same id to its icon. The line takes its colour from the next item's
            // type, not from the current one.
            if (nextItem != null) {
                currentEventIconId = View.generateViewId()
                eventLines.add(
                    createEventLine(
                        topToTop = iconViews.last().id,
                        bottomToBottom = currentEventIconId,
                        colorRes =
                            OndcIssueTimelineEventPresentation.getForTimeline(
                                getItemType(nextItem)
                            ).colorRes,
                    )
                )
            }
            currentItemViewId = nextItemViewId
        }
        // Add items in order
        itemViews.forEach(::addView)
        eventLines.forEach(::addView)
        iconViews.forEach(::addView)
    }

    /**
     * An InfoRequest has no event type of its own, so it is always presented as NEED_MORE_INFO.
     */
    private fun getItemType(item: OndcIssueTimelineUiItem): OndcIssueTimelineEventType {
        return when (item) {
            is OndcIssueTimelineUiItem.Event -> item.event.type
            is OndcIssueTimelineUiItem.InfoRequest -> OndcIssueTimelineEventType.NEED_MORE_INFO
        }
    }

    /**
     * The icon sits 16dp from the parent start and 16dp below the top of its card.
     */
    private fun createIcon(id: Int, topToTop: Int, iconRes: Int): View {
        return AppCompatImageView(context).apply {
            this.id = id
            setImageResource(iconRes)
            layoutParams = LayoutParams(EVENT_ICON_SIZE, EVENT_ICON_SIZE).apply {
                marginStart = EVENT_ICON_START_MARGIN
                this.topMargin = EVENT_ICON_TOP_MARGIN
                this.topToTop = topToTop
                startToStart = PARENT_ID
            }
        }
    }

    /**
     * The zero height is MATCH_CONSTRAINT, so the 2dp-wide line stretches from the bottom of the
     * upper icon to the top of the lower icon. Its start and end are tied to the upper icon, which
     * centres it under that icon.
     */
    private fun createEventLine(topToTop: Int, bottomToBottom: Int, colorRes: Int): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, colorRes))
            layoutParams = LayoutParams(
                2.dpToPx.toInt(),
                0,
            ).apply {
                this.topToBottom = topToTop
                startToStart = topToTop
                endToEnd = topToTop
                this.bottomToTop = bottomToBottom
                this.topMargin = -2.dpToPx.toInt()
                this.bottomMargin = -2.dpToPx.toInt()
            }
        }
    }

    /**
     * Width is MATCH_CONSTRAINT between the parent edges. Vertically, the card links to its
     * neighbours when they exist and to the parent otherwise. A single item is pinned to both the
     * parent's top and bottom.
     */
    private fun generateItemViewLayoutParams(beforeTopId: Int, afterBottomId: Int): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            if (beforeTopId != View.NO_ID) {
                topToBottom = beforeTopId
            } else {
                topToTop = PARENT_ID
            }
            if (afterBottomId != View.NO_ID) {
                bottomToTop = afterBottomId
            } else {
                bottomToBottom = PARENT_ID
            }
        }
    }

    /**
     * The view is inflated with attachToRoot = false because bind adds it later in a fixed order.
     * All optional sections start hidden, and setExpandState shows only those that apply.
     */
    private fun createView(
        item: OndcIssueTimelineUiItem,
        presenter: OndcIssueTimelineEventItemPresenter,
    ): ConstraintLayout {
        val binding = OndcIssueTimelineItemBinding.inflate(inflater, this, false)
        val date = item.date
        var hasContactInfo = false
        binding.eventInfoBox.isVisible = false
        binding.eventDate.isVisible = false
        binding.issueActionButton.isVisible = false
        binding.contactCard.isVisible = false

        binding.chevron.rotation = 180f
        binding.head.setText(presenter.titleRes)
        binding.eventInfoBox.text = createEventInfoText(item)
        binding.eventInfoBox.boxType = InfoBox.BoxType.CALL_OUT
        binding.issueActionButton.text = item.buttonActionText
        // This listener is always set, but when buttonActionText is null the button stays hidden,
        // because setExpandState only changes its visibility when text is present.
        binding.issueActionButton.setOnClickListener {
            onItemButtonClicked.invoke(item)
        }
        if (item.buttonActionText != null) {
            item.buttonActionIconRes?.toInt()?.let { iconRes ->
                binding.issueActionButton.setIconResource(iconRes)
            }
        }
        // Only Event items get the contact card. An InfoRequest's support contact appears only as
        // the name line in the info text.
        if (item is OndcIssueTimelineUiItem.Event) {
            val contactInfo = item.contact
            if (contactInfo != null) {
                hasContactInfo = true
                binding.contactCardPhoneButton.text = contactInfo.phone
                binding.contactCardPhoneButton.setOnClickListener {
                    onItemContactCallButtonClicked.invoke(contactInfo.phone)
                }
                // The email button is hidden when the contact has no email, and in that case no
                // listener is attached to it.
                binding.contactCardEmailButton.isVisible = contactInfo.email != null
                contactInfo.email?.let { email ->
                    binding.contactCardEmailButton.text = email
                    binding.contactCardEmailButton.setOnClickListener {
                        onItemContactEmailButtonClicked.invoke(email)
                    }
                }
            }
        }
        // Shows the capitalised absolute date followed by the time, separated by a space.
        binding.eventDate.text = String.format(
            "%s %s",
            DateHelper.getFormattedAbsoluteDate(date, capitalized = true),
            DateHelper.getFormattedAbsoluteTime(date)
        )
        // The guideline is set at 20dp icon width plus 16dp start margin (36dp in pixels), so the
        // card content starts just past the icon.
        binding.eventIconSpace.setGuidelineBegin(EVENT_ICON_SPACE)
        // Only this card is updated in place. The other cards and the icons are left untouched.
        binding.expandClickView.setOnClickListener {
            onToggleItem()
            item.isExpanded = !item.isExpanded
            setExpandState(binding, item, hasContactInfo)
        }
        // Applies the item's current isExpanded value, so a rebind keeps each card's previous open
        // or closed state.
        setExpandState(binding, item, hasContactInfo)

        return binding.root
    }

    /**
     * The action button and contact card are only switched when they exist, so absent sections
     * stay hidden whatever the expand state. The chevron is at 0 degrees when expanded and 180
     * degrees when collapsed.
     */
    private fun setExpandState(
        binding: OndcIssueTimelineItemBinding,
        item: OndcIssueTimelineUiItem,
        hasContactInfo: Boolean,
    ) {
        binding.eventDate.isVisible = item.isExpanded
        binding.eventInfoBox.isVisible = item.isExpanded
        if (item.buttonActionText != null) {
            binding.issueActionButton.isVisible = item.isExpanded
        }
        if (hasContactInfo) {
            binding.contactCard.isVisible = item.isExpanded
        }
        binding.chevron.rotation = if (item.isExpanded) {
            0f
        } else {
            180f
        }
    }

    /**
     * These pixel sizes are computed once when the class is first loaded, not for each view.
     */
    companion object {
        private val EVENT_ICON_SIZE: Int = 20.dpToPx.toInt()
        private val EVENT_ICON_TOP_MARGIN: Int = 16.dpToPx.toInt()
        private val EVENT_ICON_START_MARGIN: Int = 16.dpToPx.toInt()
        private val EVENT_ICON_SPACE = EVENT_ICON_SIZE + EVENT_ICON_START_MARGIN
    }
}
