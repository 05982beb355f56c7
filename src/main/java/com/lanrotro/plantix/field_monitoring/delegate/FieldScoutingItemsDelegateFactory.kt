/*
 * Builds the adapter delegates that render a field-scouting list, one per item model type. Each
 * delegate matches its item with a type check in `on` and inflates its own view binding. Work in
 * the delegate block body runs once per created view holder: listeners, fixed texts and bullet
 * blocks. Work inside `bind` runs on every bind and passes the first payload, together with
 * text-view/key pairs, to TtsMediaUiItemDelegateHelper so the listen button and highlighted texts
 * follow the item's ttsUiState. The how-to delegate builds its bullet text with
 * createBulletPoints, which uses bulletLineSpace between entries.
 */
package com.lanrotro.plantix.field_monitoring.delegate

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import androidx.core.view.isGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackSmileySelectionBinding
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingHeadItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingHowToDoItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingLoadingItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingTakeActionItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingWhyIsImportantItemBinding
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingFeedbackItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingHeadItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingHowToDoItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingLoadingItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingPageContentItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingTakeActionItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingTtsItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingWhyFieldScoutingItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItemDelegateHelper
import com.lanrotro.plantix.ui.databinding.PageContentViewGroupBinding
import com.lanrotro.plantix.ui.utils.getStringFromHtml

/**
 * Stateless holder of factory functions; every call returns a new delegate, so callers register
 * each one in their adapter's delegate manager.
 */
object FieldScoutingItemsDelegateFactory {
    /**
     * Head card. Its title and body come from fixed string resources, so only the TTS state
     * depends on the bound item.
     */
    fun createHeadItemDelegate(
        onPlayTextToSpeechClicked: (FieldScoutingTtsItem) -> Unit,
    ): AdapterDelegate<List<FieldScoutingItem>> = adapterDelegateViewBinding<FieldScoutingHeadItem, FieldScoutingItem, FieldScoutingHeadItemBinding>(
        viewBinding = { layoutInflater, parent -> FieldScoutingHeadItemBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is FieldScoutingHeadItem },
    ) {
        binding.ttsMediaButton.apply {
            // `item` is read when the click happens, so the callback receives the item currently
            // bound to this recycled holder, not the one seen at creation.
            setOnListenClicked { onPlayTextToSpeechClicked(item) }
        }
        // Set once in the setup block rather than in bind, because these texts never change with
        // the item.
        binding.title.setText(R.string.field_scouting_title)
        binding.text.setText(R.string.field_scouting_details_text)
        binding.subTitle.isGone = true

        // Only the first payload is inspected. A full bind with an empty payload list, or a first
        // payload that is not a Collection, yields null here.
        bind { payloads ->
            val payload = payloads.getOrNull(0) as? Collection<*>

            // Each pair ties a text view to the key under which the helper looks it up for this
            // item's TTS state. Reusing "KEY_TITLE" and "KEY_TEXT" across cards is fine because
            // every card binds its own views.
            TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                item.ttsUiState,
                binding.ttsMediaButton,
                payload,
                binding.title to "KEY_TITLE",
                binding.text to "KEY_TEXT",
            )
        }
    }


    /**
     * Take-action card. Besides TTS, its diagnosis button calls back with no item data.
     */
    fun createTakeActionItemDelegate(
        onPlayTextToSpeechClicked: (FieldScoutingTtsItem) -> Unit,
        onStartDiagnosisClicked: () -> Unit
    ): AdapterDelegate<List<FieldScoutingItem>> = adapterDelegateViewBinding<FieldScoutingTakeActionItem, FieldScoutingItem, FieldScoutingTakeActionItemBinding>(
        viewBinding = { layoutInflater, parent -> FieldScoutingTakeActionItemBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is FieldScoutingTakeActionItem },
    ) {
        binding.ttsMediaButton.apply {
            setOnListenClicked { onPlayTextToSpeechClicked(item) }
        }
        binding.diagnosisButton.setOnClickListener {
            onStartDiagnosisClicked()
        }

        bind { payloads ->
            val payload = payloads.getOrNull(0) as? Collection<*>
            // Three bullet views have their own keys on top of title and text, so this card's TTS
            // mapping covers five views.
            TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                item.ttsUiState,
                binding.ttsMediaButton,
                payload,
                binding.title to "KEY_TITLE",
                binding.text to "KEY_TEXT",
                binding.bulletText1 to "KEY_TTS_TAKE_ACTION_BULLET_1",
                binding.bulletText2 to "KEY_TTS_TAKE_ACTION_BULLET_2",
                binding.bulletText3 to "KEY_TTS_TAKE_ACTION_BULLET_3",
            )
        }
    }

    /**
     * Why-scouting card. Each of its three bullets has a separate title view and text view, giving
     * eight keyed views in total.
     */
    fun createWhyFieldScoutingItemDelegate(
        onPlayTextToSpeechClicked: (FieldScoutingTtsItem) -> Unit
    ): AdapterDelegate<List<FieldScoutingItem>> = adapterDelegateViewBinding<FieldScoutingWhyFieldScoutingItem, FieldScoutingItem, FieldScoutingWhyIsImportantItemBinding>(
        viewBinding = { layoutInflater, parent -> FieldScoutingWhyIsImportantItemBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is FieldScoutingWhyFieldScoutingItem },
    ) {
        binding.ttsMediaButton.apply {
            setOnListenClicked { onPlayTextToSpeechClicked(item) }
        }

        bind { payloads ->
            val payload = payloads.getOrNull(0) as? Collection<*>

            TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                item.ttsUiState,
                binding.ttsMediaButton,
                payload,
                binding.title to "KEY_TITLE",
                binding.text to "KEY_TEXT",
                binding.bullet1Title to "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TITLE_1",
                binding.bullet1Text to "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TEXT_1",
                binding.bullet2Title to "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TITLE_2",
                binding.bullet2Text to "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TEXT_2",
                binding.bullet3Title to "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TITLE_3",
                binding.bullet3Text to "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TEXT_3",
            )
        }
    }

    /**
     * Feedback smiley card, visible only inside this module. Unlike the other cards it has no TTS
     * wiring; it reports the chosen FeedbackUserRating through the callback.
     */
    internal fun createFeedbackItemDelegate(
        onFeedbackClicked: (FeedbackUserRating) -> Unit
    ): AdapterDelegate<List<FieldScoutingItem>> =
        adapterDelegateViewBinding<FieldScoutingFeedbackItem, FieldScoutingItem, FeedbackSmileySelectionBinding>(
        viewBinding = { layoutInflater, parent ->
            FeedbackSmileySelectionBinding.inflate(layoutInflater, parent, false)
        },
        on = { item, _, _ -> item is FieldScoutingFeedbackItem }
    ) {
        // The root view is a custom feedback view, so title and click handling are set on it
        // directly, once per holder.
        binding.root.setTitle(getString(R.string.seeds_feedback_useful_title))
        binding.root.setOnFeedbackClicked { onFeedbackClicked(it) }

        bind {
            // A view is switched to its thank-you state only when the bound item has a selection.
            // An unselected item makes no call here.
            if (item.isFeedbackSelected) {
                binding.root.showThankYou(false)
            }
        }
    }

    /**
     * How-to card with three titled bullet blocks. All bullet text is built from HTML string
     * resources in the setup block, so it is built once per view holder and never on rebinding.
     */
    fun createHowToDoScoutingItemDelegate(
        onPlayTextToSpeechClicked: (FieldScoutingTtsItem) -> Unit
    ): AdapterDelegate<List<FieldScoutingItem>> =
        adapterDelegateViewBinding<FieldScoutingHowToDoItem, FieldScoutingItem, FieldScoutingHowToDoItemBinding>(
            viewBinding = { layoutInflater, parent ->
                FieldScoutingHowToDoItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is FieldScoutingHowToDoItem },
        ) {
            binding.ttsMediaButton.apply {
                setOnListenClicked { onPlayTextToSpeechClicked(item) }
            }
            binding.visitFieldsBullets.root.bindText(
                getString(R.string.monitoring_how_to_visit_field_title),
                createBulletPoints(
                    listOf(
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_1_bullet_1),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_1_bullet_2),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_1_bullet_3),
                    )
                ),
                1,
            )
            binding.checkSpotsBullets.root.bindText(
                getString(R.string.monitoring_how_to_check_spots_title),
                createBulletPoints(
                    listOf(
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_2_bullet_1),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_2_bullet_2),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_2_bullet_3),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_2_bullet_4),
                    )
                ),
                2,
            )
            binding.lookPatternsBullets.root.bindText(
                getString(R.string.monitoring_how_to_look_for_patterns_title),
                createBulletPoints(
                    listOf(
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_3_bullet_1),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_3_bullet_2),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_3_bullet_3),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_3_bullet_4),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_3_bullet_5),
                        getStringFromHtml(context, R.string.field_scouting_details_how_to_do_part_3_bullet_6),
                    )
                ),
                3,
            )

            // Keys point at the blockTitle and blockText views inside each included block, so a
            // whole bullet list is treated as one TTS text unit.
            bind { payloads ->
                val payload = payloads.getOrNull(0) as? Collection<*>

                TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                    item.ttsUiState,
                    binding.ttsMediaButton,
                    payload,
                    binding.title to "KEY_TITLE",
                    binding.visitFieldsBullets.root.blockTitle to "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_1",
                    binding.visitFieldsBullets.root.blockText to "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLETS_1",
                    binding.checkSpotsBullets.root.blockTitle to "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_2",
                    binding.checkSpotsBullets.root.blockText to "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLETS_2",
                    binding.lookPatternsBullets.root.blockTitle to "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_3",
                    binding.lookPatternsBullets.root.blockText to "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLETS_3",
                )
            }
        }

    /**
     * Table-of-contents card that links to the why, how-to and take-action sections.
     */
    fun createPageContentItemDelegate(
        onWhyScoutingPageLinkClicked: () -> Unit,
        onHowToDoScoutingPageLinkClicked: () -> Unit,
        onTakeActionOnScoutingPageLinkClicked: () -> Unit
    ): AdapterDelegate<List<FieldScoutingItem>> =
        adapterDelegateViewBinding<FieldScoutingPageContentItem, FieldScoutingItem, PageContentViewGroupBinding>(
            viewBinding = { layoutInflater, parent ->
                PageContentViewGroupBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is FieldScoutingPageContentItem }
        ) {
            // Buttons are added in the setup block, so each inflated view gets exactly these
            // three. The call order fixes their top-to-bottom order.
            binding.buttonsContainer.addPageContentButton(
                titleRes = R.string.field_scouting_details_why_field_scouting_title,
                onLinkClicked = onWhyScoutingPageLinkClicked
            )
            binding.buttonsContainer.addPageContentButton(
                titleRes = R.string.field_scouting_details_how_to_do_title,
                onLinkClicked = onHowToDoScoutingPageLinkClicked
            )
            binding.buttonsContainer.addPageContentButton(
                titleRes = R.string.monitoring_diagnosis_title,
                onLinkClicked = onTakeActionOnScoutingPageLinkClicked
            )
        }

    /**
     * Loading placeholder. It only inflates its layout and does no binding work.
     */
    fun createLoadingItemDelegate(): AdapterDelegate<List<FieldScoutingItem>> =
        adapterDelegateViewBinding<FieldScoutingLoadingItem, FieldScoutingItem, FieldScoutingLoadingItemBinding>(
            viewBinding = { layoutInflater, parent ->
                FieldScoutingLoadingItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is FieldScoutingLoadingItem },
        ) {
        }


    /**
     * Joins items into one text where each item carries a BulletSpan with a 15-pixel gap between
     * bullet and text, and the span covers only that item's characters. For ["A","B"] the result
     * is "A", a line separator, a short blank line from bulletLineSpace, then "B". An empty list
     * returns an empty builder, and a single item gets no separators.
     */
    fun createBulletPoints(items: List<CharSequence>): SpannableStringBuilder {
        var list = SpannableStringBuilder()
        items.forEachIndexed { index, item ->
            list = list.append(item, BulletSpan(15), 0)
            // Separators go only between items, so the last bullet has no trailing blank line.
            if (index + 1 < items.size) {
                // Ends the current bullet's line first, so the spaced separator that follows forms
                // its own empty line instead of being appended to the bullet text.
                list.append(System.lineSeparator())
                list.append(bulletLineSpace())
            }
        }
        return list
    }

    /**
     * A single line separator styled as a short line, used as vertical spacing between bullets.
     */
    fun bulletLineSpace() = SpannableString(System.lineSeparator()).apply {
        // With the dip flag true, the size is 6dp. The blank line's height is therefore set by
        // this small size instead of the surrounding text size, and the span covers the whole
        // string.
        val charSpacing = AbsoluteSizeSpan(6, true)
        setSpan(charSpacing, 0, length, 0)
    }
}
