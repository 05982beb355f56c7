/*
 * Builds the RecyclerView adapter delegates that render a pest scouting article as a list of
 * PestScoutingItem rows. Most delegates match on both the item class and its articleType, so one
 * item class (head, how-to-identify, how-to-scout, page content, signs of infestation) gets a
 * separate layout for BOLLWORM and for YELLOW_STEM_BORER. Static text, images and listeners are
 * set up once per view holder in each `block`. The `bind` callbacks then refresh only what varies
 * per item, which is mainly text-to-speech state plus the related-pathogens section. That section
 * flows from bindPathogenRes into showLoading, showError or showContent, and then into
 * bindPathogenCard.
 */
package com.lanrotro.plantix.field_monitoring.delegate

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import coil.load

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackSmileySelectionBinding
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingHeadItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingLoadingItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.PestScoutingBollwormHowToIdentifyItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.PestScoutingBollwormHowToScoutItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.PestScoutingBollwormSignsOfInfestationItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.PestScoutingRelatedPathogensPagesItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.PestScoutingYellowStemBorerHowToIdentifyItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.PestScoutingYellowStemBorerHowToScoutItemBinding
import com.lanrotro.plantix.field_monitoring.databinding.PestScoutingYellowStemBorerSignsOfInfestationItemBinding
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingFeedbackItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingHeadItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingHowToIdentifyItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingHowToScoutItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingPageContentItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingRelatedPathogensItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingSignsOfInfestationItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingTtsItem
import com.lanrotro.plantix.field_monitoring.ui.ParagraphImages
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenListGridItemBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItemDelegateHelper
import com.lanrotro.plantix.ui.databinding.PageContentViewGroupBinding
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import com.lanrotro.plantix.ui.view.InTextLinkTransformationMethod

/**
 * Stateless holder of factory functions; each call builds a new, independent AdapterDelegate, so
 * the caller must register every delegate it needs with its adapter, including one per article
 * type for items shared by both pests.
 */
object PestScoutingItemsDelegateFactory {

    /**
     * Delegate for the feedback row; clicks are forwarded unchanged to onFeedbackClicked with the
     * rating the smiley view reports.
     */
    fun createFeedbackItemDelegate(
        onFeedbackClicked: (feedback: FeedbackUserRating) -> Unit
    ): AdapterDelegate<List<PestScoutingItem>> {
        // No `on` predicate is given, so the library's default type check applies and any
        // PestScoutingFeedbackItem matches regardless of article type. The title and click
        // listener are set once when the holder is created.
        return adapterDelegateViewBinding<PestScoutingFeedbackItem, PestScoutingItem, FeedbackSmileySelectionBinding>(
            viewBinding = { layoutInflater, parent -> FeedbackSmileySelectionBinding.inflate(layoutInflater, parent, false) },
            block = {
                binding.root.setTitle(getString(R.string.seeds_feedback_useful_title))
                binding.root.setOnFeedbackClicked { feedback ->
                    onFeedbackClicked(feedback)
                }
                bind {
                    // Only the selected case is handled here: when isFeedbackSelected is false
                    // nothing on the view is changed by this bind.
                    if (item.isFeedbackSelected) binding.root.showThankYou(false)
                }
            }
        )
    }

    /**
     * Delegate for the loading placeholder row; it only inflates the layout and has nothing to
     * bind.
     */
    fun createLoadingItemDelegate(): AdapterDelegate<List<PestScoutingItem>> {
        // Which items count as loading rows is decided entirely by LoadingItemMatcher, not by the
        // generic type parameter.
        return adapterDelegateViewBinding<PestScoutingItem, PestScoutingItem, FieldScoutingLoadingItemBinding>(
            viewBinding = { layoutInflater, parent -> FieldScoutingLoadingItemBinding.inflate(layoutInflater, parent, false) },
            on = LoadingItemMatcher,
            block = {}
        )
    }

    /**
     * Delegate for the related-pathogens section, which combines a TTS button, a retry action for
     * failed loads and up to two clickable pathogen cards.
     */
    fun createRelatedPathogensItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit,
        onRetryLoadPathogensButtonClicked: () -> Unit,
        onPathogenCardClicked: (Pathogen) -> Unit
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Uses the default type check, so this one delegate serves
        // PestScoutingRelatedPathogensItem for both article types.
        return adapterDelegateViewBinding<PestScoutingRelatedPathogensItem, PestScoutingItem, PestScoutingRelatedPathogensPagesItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PestScoutingRelatedPathogensPagesItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // `item` is read when the click happens, so the callback gets the item
                    // currently bound to this holder, not the one present when the listener was
                    // attached.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.errorContainer.root.setOnButtonClicked {
                    // Only fires when the error button is shown, which showError limits to the
                    // RETRY failure type.
                    onRetryLoadPathogensButtonClicked()
                }
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>
                    // No payload, a first payload that is not a Collection, or an empty collection
                    // all count as a full rebind. For example, a first bind with payloads = []
                    // gives changedTypes = null and allChanged = true.
                    val allChanged = changedTypes.isNullOrEmpty()
                    // On a full rebind the pathogen section is redrawn from item.pathogensRes; the
                    // `when` below cannot also fire then, because changedTypes is null or empty.
                    if (allChanged) {
                        // bind everything
                        bindPathogenRes(holder = this, onPathogenCardClicked)
                    }
                    when {
                        // Partial rebind path: with payloads = [a collection containing 0] only
                        // the pathogen section is redrawn here, while a collection without 0 skips
                        // it and leaves only the TTS refresh below.
                        changedTypes?.contains(0) == true -> {
                            bindPathogenRes(holder = this, onPathogenCardClicked)
                        }
                    }
                    // Runs on every bind, full or partial, and hands the TTS state, the button,
                    // the changed-type collection and the title/text views paired with their key
                    // names to the shared TTS helper.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState,
                        binding.ttsMediaButton,
                        changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.text to "KEY_TEXT",
                    )
                }
            }
        )
    }

    /**
     * Head row for the bollworm article; its title, body text and cotton crop subtitle are fixed
     * resources, so only TTS state changes between binds.
     */
    fun createBollwormHeadItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches only head items whose articleType is BOLLWORM; createBorerHeadItemDelegate
        // handles the YELLOW_STEM_BORER counterpart with the same layout binding.
        return adapterDelegateViewBinding<PestScoutingHeadItem, PestScoutingItem, FieldScoutingHeadItemBinding>(
            viewBinding = { layoutInflater, parent -> FieldScoutingHeadItemBinding.inflate(layoutInflater, parent, false) },
            on = { item, _, _ -> (item is PestScoutingHeadItem && item.articleType == PestScoutingItem.ArticleType.BOLLWORM) },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // Passes the bound head item itself as the PestScoutingTtsItem to play.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.title.setText(R.string.pest_scouting_bollworm_title)
                binding.text.setText(R.string.pest_scouting_details_bollworm_text)
                binding.subTitle.isVisible = true
                binding.subTitle.setText(CropPresentation.get(Crop.COTTON).nameRes)
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    // The keys KEY_TITLE and KEY_TEXT pair the two visible text views with their
                    // TTS identifiers; the same pairs are used by the borer head delegate.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState,
                        binding.ttsMediaButton,
                        changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.text to "KEY_TEXT",
                    )
                }
            }
        )
    }

    /**
     * How-to-identify section for bollworm, made of fixed paragraph blocks for adults of two
     * species, eggs, larvae of two species and pupa, each with one tappable image.
     */
    fun createBollwormHowToIdentifyItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit,
        onImageClicked: (images: List<AdaptiveUrl>, selectedIndex: Int) -> Unit,
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches PestScoutingHowToIdentifyItem only for BOLLWORM; the borer variant inflates a
        // different binding for the same item class.
        return adapterDelegateViewBinding<PestScoutingHowToIdentifyItem, PestScoutingItem, PestScoutingBollwormHowToIdentifyItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PestScoutingBollwormHowToIdentifyItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> (item is PestScoutingHowToIdentifyItem && item.articleType == PestScoutingItem.ArticleType.BOLLWORM) },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.adultsPinkBollworm.root.apply {
                    // Title and body come from string resources and are set once here, since they
                    // do not depend on the bound item.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_how_identify_adult_pink_title),
                        text = getString(R.string.pest_scouting_details_bollworm_how_identify_adult_pink_text)
                    )
                    // Fixed image address wrapped in AdaptiveUrl; the same wrapping is used for
                    // every paragraph image in this file.
                    val image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_pink_adult.jpg")
                    // The caption is built by inserting the size string into the shared
                    // average_size_caption template. A tap opens the viewer with a one-element
                    // list and selected index 0.
                    bindImages(
                        images = ParagraphImages.SingleImage(
                            image = image,
                            contentCaption = getString(
                                R.string.average_size_caption,
                                getString(R.string.pest_scouting_details_bollworm_how_identify_adult_pink_size)
                            )
                        ),
                        onClick = { clicked ->
                            onImageClicked(listOf(clicked), 0)
                        }
                    )
                }
                binding.adultsHelicoverpa.root.apply {
                    // Same pattern as the pink bollworm block: fixed title and text, then one
                    // captioned image.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_how_identify_adult_helicoverpa_title),
                        text = getString(R.string.pest_scouting_details_bollworm_how_identify_adult_helicoverpa_text)
                    )
                    val image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_helicoverpa_adult.jpg")
                    // A single image, so the viewer list is just the tapped image and the index is
                    // always 0.
                    bindImages(
                        images = ParagraphImages.SingleImage(
                            image = image,
                            contentCaption = getString(
                                R.string.average_size_caption,
                                getString(R.string.pest_scouting_details_bollworm_how_identify_adult_helicoverpa_size)
                            )
                        ),
                        onClick = { clicked ->
                            onImageClicked(listOf(clicked), 0)
                        }
                    )
                }
                binding.eggsParagraphBlock.root.apply {
                    // The eggs title resource is shared with the borer article; only the body text
                    // is bollworm specific.
                    bindText(
                        title = getString(R.string.pest_scouting_details_eggs_title),
                        text = getString(R.string.pest_scouting_details_bollworm_how_identify_eggs_text)
                    )
                    val image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_eggs.jpg")
                    // This image has no contentCaption, unlike the adult images above.
                    bindImages(
                        images = ParagraphImages.SingleImage(
                            image = image,
                        ),
                        onClick = { clicked ->
                            onImageClicked(listOf(clicked), 0)
                        }
                    )
                }
                binding.larvaePinkBollworm.root.apply {
                    // Larvae paragraphs pass the image positionally and carry no caption.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_pink_title),
                        text = getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_pink_text)
                    )
                    val image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_pink_larvae.jpg")
                    // Same one-image click behaviour as the other blocks: listOf(clicked) with
                    // index 0.
                    bindImages(
                        images = ParagraphImages.SingleImage(image),
                        onClick = { clicked ->
                            onImageClicked(listOf(clicked), 0)
                        }
                    )
                }
                binding.larvaeHelicoverpa.root.apply {
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_helicoverpa_title),
                        text = getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_helicoverpa_text)
                    )
                    val image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_helicoverpa_larvae.jpg")
                    bindImages(
                        images = ParagraphImages.SingleImage(image),
                        onClick = { clicked ->
                            onImageClicked(listOf(clicked), 0)
                        }
                    )
                }
                binding.pupaParagraphBlock.root.apply {
                    // The pupa title resource is shared with the borer article.
                    bindText(
                        title = getString(R.string.pest_scouting_details_pupa_title),
                        text = getString(R.string.pest_scouting_details_bollworm_how_identify_pupa_text)
                    )
                    val image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_pupa.jpeg")
                    // The last identify block; like the others it opens the viewer on just its own
                    // image.
                    bindImages(
                        images = ParagraphImages.SingleImage(image),
                        onClick = { clicked ->
                            onImageClicked(listOf(clicked), 0)
                        }
                    )
                }
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    // Pairs every section title and paragraph block view with a TTS key.
                    // binding.title is included, but no body-text view of the item itself is
                    // listed, so only these views take part in the TTS highlighting.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.adultsTitle to "KEY_TTS_ADULTS_TITLE",
                        binding.adultsPinkBollworm.blockTitle to "KEY_TTS_BOLLWORM_ADULTS_PINK_TITLE",
                        binding.adultsPinkBollworm.blockText to "KEY_TTS_BOLLWORM_ADULTS_PINK_TEXT",
                        binding.adultsHelicoverpa.blockTitle to "KEY_TTS_BOLLWORM_ADULTS_HELICOVERPA_TITLE",
                        binding.adultsHelicoverpa.blockText to "KEY_TTS_BOLLWORM_ADULTS_HELICOVERPA_TEXT",
                        binding.eggsParagraphBlock.blockTitle to "KEY_TTS_EGGS_TITLE",
                        binding.eggsParagraphBlock.blockText to "KEY_TTS_EGGS_TEXT",
                        binding.larvaeTitle to "KEY_TTS_LARVAE_TITLE",
                        binding.larvaePinkBollworm.blockTitle to "KEY_TTS_BOLLWORM_LARVAE_PINK_TITLE",
                        binding.larvaePinkBollworm.blockText to "KEY_TTS_BOLLWORM_LARVAE_PINK_TEXT",
                        binding.larvaeHelicoverpa.blockTitle to "KEY_TTS_BOLLWORM_LARVAE_HELICOVERPA_TITLE",
                        binding.larvaeHelicoverpa.blockText to "KEY_TTS_BOLLWORM_LARVAE_HELICOVERPA_TEXT",
                        binding.pupaParagraphBlock.blockTitle to "KEY_TTS_PUPA_TITLE",
                        binding.pupaParagraphBlock.blockText to "KEY_TTS_PUPA_TEXT",
                    )
                }
            }
        )
    }

    /**
     * How-to-scout section for bollworm: an intro text with an in-text link to field scouting,
     * five numbered paragraph blocks, and images that open a viewer.
     */
    fun createBollwormHowToScoutItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit,
        onFieldScoutingLinkClicked: () -> Unit,
        onImageClicked: (images: List<AdaptiveUrl>, selectedIndex: Int) -> Unit,
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches PestScoutingHowToScoutItem only when articleType is BOLLWORM.
        return adapterDelegateViewBinding<PestScoutingHowToScoutItem, PestScoutingItem, PestScoutingBollwormHowToScoutItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PestScoutingBollwormHowToScoutItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> (item is PestScoutingHowToScoutItem && item.articleType == PestScoutingItem.ArticleType.BOLLWORM) },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // Reports the currently bound item as the TTS item to play.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.text.apply {
                    // Link taps in the intro text arrive as click codes; only the field scouting
                    // code is acted on, and any other code is silently ignored.
                    transformationMethod = InTextLinkTransformationMethod(applyUnderline = true) { clickCode ->
                        when (clickCode) {
                            "link:app:navigate:field_scouting" -> onFieldScoutingLinkClicked()
                        }
                    }
                    // A TextView only dispatches taps to clickable spans when it uses
                    // LinkMovementMethod; without this line the field scouting link would not
                    // respond.
                    movementMethod = LinkMovementMethod.getInstance()
                }
                binding.regularScoutingParagraphBlock.root.apply {
                    // Arguments are positional here; position numbers run 1 to 5 across the blocks
                    // of this section, in layout order.
                    bindText(
                        getString(R.string.pest_scouting_details_bollworm_how_to_scout_regular_scouting_title),
                        getString(R.string.pest_scouting_details_bollworm_how_to_scout_regular_scouting_text),
                        position = 1
                    )
                }
                binding.startEarlyParagraphBlock.root.apply {
                    // Second numbered block, with two images split between the block itself and a
                    // separate image view below it.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_how_to_scout_start_scouting_early_title),
                        text = getString(R.string.pest_scouting_details_bollworm_how_to_scout_start_scouting_early_text),
                        position = 2
                    )
                    // First of the two images that share one viewer list.
                    val image1 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_cotton.jpg")
                    // Second shared image, bound onto startEarlySpotEggsImage rather than into the
                    // paragraph block.
                    val image2 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_scout_early.jpg")
                    // A single list is used by both click handlers, so the viewer always sees both
                    // images. For example, tapping image2 opens it at index 1 of [image1, image2].
                    val images = listOf(image1, image2)
                    // Only image1 goes into the paragraph block, with its own caption and a 1:1
                    // aspect ratio.
                    bindImages(
                        images = ParagraphImages.SingleImage(
                            image1,
                            contentCaption = getString(R.string.pest_scouting_details_bollworm_how_to_scout_check_for_eggs_image_caption_1),
                            aspectRatio = "1:1"
                        ),
                        onClick = { image -> onImageClicked(images, images.indexOf(image)) }
                    )
                    // The extra image view is bound directly with image2, its own caption and a
                    // 4:3 ratio.
                    binding.startEarlySpotEggsImage.root.bind(
                        ParagraphImages.SingleImage(
                            image2,
                            contentCaption = getString(R.string.pest_scouting_details_bollworm_how_to_scout_check_for_eggs_image_caption_2),
                            aspectRatio = "4:3"
                        )
                    )
                    // Sets a property-style click handler on the extra image view, resolving the
                    // index against the same shared list.
                    binding.startEarlySpotEggsImage.root.onImageClicked = { image ->
                        onImageClicked(images, images.indexOf(image))
                    }
                }
                binding.choosePlantsParagraphBlock.root.apply {
                    // The block text is built as a spannable: the plain paragraph, a small spacing
                    // break, then the bullet list.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_title),
                        text = SpannableStringBuilder(
                            getString(R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_text)
                        ).apply {
                            // Starts the bullets on a new line after the paragraph, with the break
                            // sized by bulletLineSpace.
                            append(bulletLineSpace())
                            // The qualified receiver is needed because inside the
                            // SpannableStringBuilder `apply` plain `this` is the builder, not the
                            // view holder that supplies the context.
                            append(
                                createBulletPoints(
                                    listOf(
                                        getStringFromHtml(
                                            this@adapterDelegateViewBinding.context,
                                            R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_bullet_1
                                        ),
                                        getStringFromHtml(
                                            this@adapterDelegateViewBinding.context,
                                            R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_bullet_2
                                        )
                                    )
                                )
                            )
                        },
                        position = 3
                    )
                    // A one-element list, so createBulletPoints adds a single bulleted line with
                    // no separators.
                    binding.choosePlantExtraBullet.text = createBulletPoints(
                        listOf(
                            getStringFromHtml(
                                this@adapterDelegateViewBinding.context,
                                R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_image_bullet
                            )
                        )
                    )
                }
                binding.openCottonBallsParagraphBlock.root.apply {
                    // This block has a title and no body text; its content is carried by the
                    // images that follow.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_how_to_scout_open_plant_title),
                        text = null,
                        position = 4
                    )
                    // The image is captioned and uses a 16:10 ratio; a tap opens the viewer on it
                    // alone.
                    bindImages(
                        images = ParagraphImages.SingleImage(
                            image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_scout_choose_plant.jpg"),
                            aspectRatio = "16:10",
                            contentCaption = getString(
                                R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_image_caption
                            )
                        ),
                        onClick = { clicked -> onImageClicked(listOf(clicked), 0) }
                    )
                }
                binding.openCottonBallsExtraImage.apply {
                    // Second 16:10 image for the same step, bound to a standalone image view
                    // without a caption.
                    bind(
                        ParagraphImages.SingleImage(
                            image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_scout_open_boll.jpg"),
                            aspectRatio = "16:10"
                        )
                    )
                    // `it` is the tapped image; it is wrapped into a one-element viewer list at
                    // index 0.
                    this.onImageClicked = {
                        onImageClicked(listOf(it), 0)
                    }
                }
                binding.keepRecordsParagraphBlock.root.bindText(
                    title = getString(R.string.pest_scouting_details_bollworm_how_to_scout_keep_records_title),
                    text = getString(R.string.pest_scouting_details_bollworm_how_to_scout_keep_records_text),
                    position = 5
                )
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    // Includes choosePlantExtraBullet under its own key. For
                    // openCottonBallsParagraphBlock only the title is paired, matching its null
                    // body text.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.text to "KEY_TEXT",
                        binding.regularScoutingParagraphBlock.blockTitle to "KEY_TTS_BOLLWORM_REGULAR_SCOUTING_TITLE",
                        binding.regularScoutingParagraphBlock.blockText to "KEY_TTS_BOLLWORM_REGULAR_SCOUTING_TEXT",
                        binding.startEarlyParagraphBlock.blockTitle to "KEY_TTS_START_SCOUTING_TITLE",
                        binding.startEarlyParagraphBlock.blockText to "KEY_TTS_START_SCOUTING_TEXT",
                        binding.choosePlantsParagraphBlock.blockTitle to "KEY_TTS_BOLLWORM_CHOOSE_PLANTS_TITLE",
                        binding.choosePlantsParagraphBlock.blockText to "KEY_TTS_BOLLWORM_CHOOSE_PLANTS_TEXT",
                        binding.choosePlantExtraBullet to "KEY_TTS_BOLLWORM_CHOOSE_PLANTS_SUB_TEXT",
                        binding.openCottonBallsParagraphBlock.blockTitle to "KEY_TTS_BOLLWORM_OPEN_COTTON_BALLS_TITLE",
                        binding.keepRecordsParagraphBlock.blockTitle to "KEY_TTS_BOLLWORM_KEEP_RECORDS_TITLE",
                        binding.keepRecordsParagraphBlock.blockText to "KEY_TTS_BOLLWORM_KEEP_RECORDS_TEXT",
                    )
                }
            }
        )
    }

    /**
     * Table-of-contents row for the bollworm article, holding three buttons that jump to the
     * identify, scout and signs-of-infestation sections.
     */
    fun createBollwormPageContentItemDelegate(
        onHowToIdentifyPageLinkClicked: () -> Unit,
        onHowToDoScoutPageLinkClicked: () -> Unit,
        onSignsOfInfestationScoutingPageLinkClicked: () -> Unit
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches page content items only for BOLLWORM; the borer page content uses the same
        // layout binding with different titles.
        return adapterDelegateViewBinding<PestScoutingPageContentItem, PestScoutingItem, PageContentViewGroupBinding>(
            viewBinding = { layoutInflater, parent -> PageContentViewGroupBinding.inflate(layoutInflater, parent, false) },
            on = { item, _, _ -> (item is PestScoutingPageContentItem && item.articleType == PestScoutingItem.ArticleType.BOLLWORM) },
            block = {
                binding.buttonsContainer.addPageContentButton(
                    titleRes = R.string.pest_scouting_details_bollworm_how_identify_title,
                    onLinkClicked = onHowToIdentifyPageLinkClicked
                )
                binding.buttonsContainer.addPageContentButton(
                    titleRes = R.string.pest_scouting_details_bollworm_how_to_scout_title,
                    onLinkClicked = onHowToDoScoutPageLinkClicked
                )
                binding.buttonsContainer.addPageContentButton(
                    titleRes = R.string.pest_scouting_details_signs_of_infection_title,
                    onLinkClicked = onSignsOfInfestationScoutingPageLinkClicked
                )
            }
        )
    }

    /**
     * Signs-of-infestation section for bollworm, with a diagnosis button and two numbered
     * paragraph blocks.
     */
    fun createBollwormSignsOfInfestationItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit,
        onStartDiagnosisClicked: () -> Unit,
        onImageClicked: (image: List<AdaptiveUrl>, selectedIndex: Int) -> Unit,
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches PestScoutingSignsOfInfestationItem only for BOLLWORM.
        return adapterDelegateViewBinding<PestScoutingSignsOfInfestationItem, PestScoutingItem, PestScoutingBollwormSignsOfInfestationItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PestScoutingBollwormSignsOfInfestationItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PestScoutingSignsOfInfestationItem && item.articleType == PestScoutingItem.ArticleType.BOLLWORM },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // Reports the item bound at click time as the TTS item.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.diagnosisButton.setOnClickListener {
                    // The diagnosis button carries no item data; the callback takes no arguments.
                    onStartDiagnosisClicked()
                }
                binding.holesParagraphBlock.root.apply {
                    // First numbered block, with the two hole images.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_signs_of_infection_holes_title),
                        text = getString(R.string.pest_scouting_details_bollworm_signs_of_infection_holes_text),
                        position = 1,
                    )
                    // The two images are shown side by side through ParagraphImages.TwoImages.
                    val image1 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_sign_hole_1.jpeg")
                    val image2 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_sign_hole_2.jpg")
                    // The viewer list is rebuilt on each tap from the same two images; tapping
                    // image2 gives index 1, and an image not in the list would give -1.
                    bindImages(
                        images = ParagraphImages.TwoImages(image1, image2),
                        onClick = { image: AdaptiveUrl ->
                            val images = listOf(image1, image2)
                            onImageClicked(images, images.indexOf(image))
                        }
                    )
                }
                binding.twistedRosetteParagraphBlock.root.apply {
                    // Second numbered block; it has text only, no images.
                    bindText(
                        title = getString(R.string.pest_scouting_details_bollworm_signs_of_infection_twisted_flowers_title),
                        text = getString(R.string.pest_scouting_details_bollworm_signs_of_infection_twisted_flowers_text),
                        position = 2,
                    )
                }
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    // Pairs the section title, intro text and both blocks' title and text views
                    // with their TTS keys.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.text to "KEY_TEXT",
                        binding.holesParagraphBlock.blockTitle to "KEY_TTS_BOLLWORM_HOLES_IN_BOLLS_TITLE",
                        binding.holesParagraphBlock.blockText to "KEY_TTS_BOLLWORM_HOLES_IN_BOLLS_TEXT",
                        binding.twistedRosetteParagraphBlock.blockTitle to "KEY_TTS_BOLLWORM_TWISTED_ROSETTE_FLOWERS_TITLE",
                        binding.twistedRosetteParagraphBlock.blockText to "KEY_TTS_BOLLWORM_TWISTED_ROSETTE_FLOWERS_TEXT",
                    )
                }
            }
        )
    }

    /**
     * Head row for the yellow stem borer article; same layout as the bollworm head, with rice as
     * the crop subtitle.
     */
    fun createBorerHeadItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches head items only when articleType is YELLOW_STEM_BORER.
        return adapterDelegateViewBinding<PestScoutingHeadItem, PestScoutingItem, FieldScoutingHeadItemBinding>(
            viewBinding = { layoutInflater, parent -> FieldScoutingHeadItemBinding.inflate(layoutInflater, parent, false) },
            on = { item, _, _ -> (item is PestScoutingHeadItem && item.articleType == PestScoutingItem.ArticleType.YELLOW_STEM_BORER) },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // Sends the item bound at click time to the TTS callback.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.title.setText(R.string.pest_scouting_yellow_stem_borer_title)
                binding.text.setText(R.string.pest_scouting_details_yellow_stem_borer_text)
                binding.subTitle.isVisible = true
                binding.subTitle.setText(CropPresentation.get(Crop.RICE).nameRes)
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    // Same title/text key pairs as the bollworm head, so the shared keys refer to
                    // the same two views in this layout.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState,
                        binding.ttsMediaButton,
                        changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.text to "KEY_TEXT",
                    )
                }
            }
        )
    }

    /**
     * How-to-identify section for yellow stem borer: adults, eggs, larvae and pupa blocks, some
     * with one image and some with two.
     */
    fun createBorerHowToIdentifyItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit,
        onImageClicked: (image: List<AdaptiveUrl>, selectedIndex: Int) -> Unit,
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches PestScoutingHowToIdentifyItem only for YELLOW_STEM_BORER.
        return adapterDelegateViewBinding<PestScoutingHowToIdentifyItem, PestScoutingItem, PestScoutingYellowStemBorerHowToIdentifyItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PestScoutingYellowStemBorerHowToIdentifyItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> (item is PestScoutingHowToIdentifyItem && item.articleType == PestScoutingItem.ArticleType.YELLOW_STEM_BORER) },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // Reports the currently bound item as the TTS item.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.adultsParagraphBlock.root.apply {
                    // Uses the generic adults title resource together with a borer-specific body
                    // text.
                    bindText(
                        title = getString(R.string.pest_scouting_details_adults_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_adults_text)
                    )
                    // The single adult image carries the average size caption built from the borer
                    // adults size string.
                    val image =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_identify_adult.jpg")
                    // A single image, so a tap opens the viewer with a one-element list at index
                    // 0.
                    bindImages(
                        images = ParagraphImages.SingleImage(
                            image = image,
                            contentCaption = getString(
                                R.string.average_size_caption,
                                getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_adults_size),
                            )
                        ),
                        onClick = { clicked ->
                            onImageClicked(listOf(clicked), 0)
                        }
                    )
                }
                binding.eggsParagraphBlock.root.apply {
                    // Eggs block: the shared eggs title plus borer-specific text.
                    bindText(
                        title = getString(R.string.pest_scouting_details_eggs_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_eggs_text)
                    )
                    // First of two egg images, shown side by side without captions.
                    val image1 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_identify_eggs_1.jpg")
                    val image2 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_identify_eggs_2.jpg")
                    // The tapped image's position in [image1, image2] becomes the selected index,
                    // for example 0 for image1.
                    bindImages(
                        images = ParagraphImages.TwoImages(image1, image2),
                        onClick = { clicked ->
                            val images = listOf(image1, image2)
                            onImageClicked(images, images.indexOf(clicked))
                        }
                    )
                }
                binding.larvaeParagraphBlock.root.apply {
                    // Larvae block with two images under one shared caption.
                    bindText(
                        title = getString(R.string.pest_scouting_details_larvae_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_larvae_text)
                    )
                    // The two larvae images are kept in this order so that viewer indices match
                    // their on-screen order.
                    val image1 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_identify_larvae_1.jpeg")
                    val image2 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_identify_larvae_2.jpg")
                    // TwoImages takes a single contentCaption here, the average size template
                    // filled with the larvae size string, rather than one caption per image.
                    bindImages(
                        images = ParagraphImages.TwoImages(
                            image1,
                            image2,
                            contentCaption = getString(
                                R.string.average_size_caption,
                                getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_larvae_size),
                            )
                        ),
                        onClick = { clicked ->
                            val images = listOf(image1, image2)
                            onImageClicked(images, images.indexOf(clicked))
                        }
                    )
                }
                binding.pupaParagraphBlock.root.apply {
                    // The pupa block is text-only in this article.
                    bindText(
                        title = getString(R.string.pest_scouting_details_pupa_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_pupa_text)
                    )
                }
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    // No intro text view is paired here; the keys cover the section title and the
                    // four blocks' titles and texts.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.adultsParagraphBlock.blockTitle to "KEY_TTS_ADULTS_TITLE",
                        binding.adultsParagraphBlock.blockText to "KEY_TTS_ADULTS_TEXT",
                        binding.eggsParagraphBlock.blockTitle to "KEY_TTS_EGGS_TITLE",
                        binding.eggsParagraphBlock.blockText to "KEY_TTS_EGGS_TEXT",
                        binding.larvaeParagraphBlock.blockTitle to "KEY_TTS_LARVAE_TITLE",
                        binding.larvaeParagraphBlock.blockText to "KEY_TTS_LARVAE_TEXT",
                        binding.pupaParagraphBlock.blockTitle to "KEY_TTS_PUPA_TITLE",
                        binding.pupaParagraphBlock.blockText to "KEY_TTS_PUPA_TEXT",
                    )
                }
            }
        )
    }

    /**
     * How-to-scout section for yellow stem borer: intro text with a field scouting link and two
     * numbered blocks.
     */
    fun createBorerHowToScoutItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit,
        onFieldScoutingLinkClicked: () -> Unit,
        onImageClicked: (images: List<AdaptiveUrl>, selectedIndex: Int) -> Unit,
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches PestScoutingHowToScoutItem only for YELLOW_STEM_BORER.
        return adapterDelegateViewBinding<PestScoutingHowToScoutItem, PestScoutingItem, PestScoutingYellowStemBorerHowToScoutItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PestScoutingYellowStemBorerHowToScoutItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> (item is PestScoutingHowToScoutItem && item.articleType == PestScoutingItem.ArticleType.YELLOW_STEM_BORER) },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // Passes the bound item to the TTS callback at click time.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.text.apply {
                    // Same link handling as the bollworm scouting text: only the field scouting
                    // click code triggers the callback.
                    transformationMethod = InTextLinkTransformationMethod(applyUnderline = true) { clickCode ->
                        when (clickCode) {
                            "link:app:navigate:field_scouting" -> onFieldScoutingLinkClicked.invoke()
                        }
                    }
                    // Required so taps on the transformed link text reach its clickable spans.
                    movementMethod = LinkMovementMethod.getInstance()
                }
                binding.startEarlyParagraphBlock.root.bindText(
                    title = getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_start_early_title),
                    text = getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_start_early_text),
                    position = 1
                )
                binding.openStemParagraphBlock.root.bindText(
                    title = getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_open_stem_title),
                    text = getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_open_stem_text),
                    position = 2
                )
                binding.openStemParagraphBlock.root.bindImages(
                    images = ParagraphImages.SingleImage(
                        image = AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_scout_open_stem.jpg"),
                        contentCaption = getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_open_stem_image_caption)
                    ),
                    onClick = { clicked -> onImageClicked(listOf(clicked), 0) }
                )
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.text to "KEY_TEXT",
                        binding.startEarlyParagraphBlock.blockTitle to "KEY_TTS_START_SCOUTING_TITLE",
                        binding.startEarlyParagraphBlock.blockText to "KEY_TTS_START_SCOUTING_TEXT",
                        binding.openStemParagraphBlock.blockTitle to "KEY_TTS_BORER_OPEN_STEM_TITLE",
                        binding.openStemParagraphBlock.blockText to "KEY_TTS_BORER_OPEN_STEM_TEXT",
                    )
                }
            }
        )
    }

    /**
     * Table-of-contents row for the yellow stem borer article; the three buttons are added once
     * per view holder.
     */
    fun createBorerPageContentItemDelegate(
        onHowToIdentifyPageLinkClicked: () -> Unit,
        onHowToDoScoutPageLinkClicked: () -> Unit,
        onSignsOfInfestationScoutingPageLinkClicked: () -> Unit
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches page content items only for YELLOW_STEM_BORER.
        return adapterDelegateViewBinding<PestScoutingPageContentItem, PestScoutingItem, PageContentViewGroupBinding>(
            viewBinding = { layoutInflater, parent -> PageContentViewGroupBinding.inflate(layoutInflater, parent, false) },
            on = { item, _, _ -> (item is PestScoutingPageContentItem && item.articleType == PestScoutingItem.ArticleType.YELLOW_STEM_BORER) },
            block = {
                binding.buttonsContainer.addPageContentButton(
                    titleRes = R.string.pest_scouting_details_yellow_stem_borer_how_identify_title,
                    onLinkClicked = onHowToIdentifyPageLinkClicked
                )
                binding.buttonsContainer.addPageContentButton(
                    titleRes = R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_title,
                    onLinkClicked = onHowToDoScoutPageLinkClicked
                )
                binding.buttonsContainer.addPageContentButton(
                    titleRes = R.string.pest_scouting_details_signs_of_infection_title,
                    onLinkClicked = onSignsOfInfestationScoutingPageLinkClicked
                )
            }
        )
    }

    /**
     * Signs-of-infestation section for yellow stem borer: four numbered blocks and a diagnosis
     * button.
     */
    fun createBorerSignsOfInfestationItemDelegate(
        onPlayTextToSpeechClicked: (PestScoutingTtsItem) -> Unit,
        onStartDiagnosisClicked: () -> Unit,
        onImageClicked: (images: List<AdaptiveUrl>, selectedIndex: Int) -> Unit,
    ): AdapterDelegate<List<PestScoutingItem>> {
        // Matches PestScoutingSignsOfInfestationItem only for YELLOW_STEM_BORER.
        return adapterDelegateViewBinding<PestScoutingSignsOfInfestationItem, PestScoutingItem,
            PestScoutingYellowStemBorerSignsOfInfestationItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PestScoutingYellowStemBorerSignsOfInfestationItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is PestScoutingSignsOfInfestationItem && item.articleType == PestScoutingItem.ArticleType.YELLOW_STEM_BORER },
            block = {
                binding.ttsMediaButton.setOnListenClicked {
                    // Reports the item bound at click time as the TTS item.
                    onPlayTextToSpeechClicked.invoke(item)
                }
                binding.diagnosisButton.setOnClickListener {
                    // Starts diagnosis without passing any item data.
                    onStartDiagnosisClicked()
                }
                binding.deadHeartParagraphBlock.root.apply {
                    // Block 1 is text-only.
                    bindText(
                        title = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_dead_heart_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_dead_heart_text),
                        position = 1,
                    )
                }
                binding.whiteheadsParagraphBlock.root.apply {
                    bindText(
                        title = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_whiteheads_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_whiteheads_text),
                        position = 2,
                    )
                    // The whiteheads block shows two images side by side without captions.
                    val image1 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_signs_of_infest_whiteheads_1.jpg")
                    val image2 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_signs_of_infest_whiteheads_2.jpg")
                    // `it` is the tapped image, and its index in [image1, image2] is the selected
                    // position in the viewer.
                    bindImages(
                        images = ParagraphImages.TwoImages(image1, image2),
                        onClick = {
                            val images = listOf(image1, image2)
                            onImageClicked(images, images.indexOf(it))
                        }
                    )
                }
                binding.tinyHolesParagraphBlock.root.apply {
                    // Block 3 is text-only.
                    bindText(
                        title = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_tiny_holes_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_tiny_holes_text),
                        position = 3,
                    )
                }
                binding.frassParagraphBlock.root.apply {
                    // Block 4 has two images, each with its own caption.
                    bindText(
                        title = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_frass_presence_title),
                        text = getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_frass_presence_text),
                        position = 4,
                    )
                    val image1 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_signs_of_infest_frass_1.jpg")
                    val image2 =
                        AdaptiveUrl("https://assets.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_signs_of_infest_frass_2.jpg")
                    // contentCaption1 and contentCaption2 caption the first and second image
                    // separately, unlike the single shared caption used for the larvae images.
                    bindImages(
                        images = ParagraphImages.TwoImages(
                            image1,
                            image2,
                            contentCaption1 = getString(
                                R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_frass_presence_hole_image_caption
                            ),
                            contentCaption2 = getString(
                                R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_frass_presence_in_stem_image_caption
                            ),
                        ),
                        onClick = {
                            val images = listOf(image1, image2)
                            onImageClicked(images, images.indexOf(it))
                        }
                    )
                }
                bind { payloads ->
                    val changedTypes = payloads.getOrNull(0) as? Collection<*>

                    // Pairs title, intro text and all four blocks' title and text views with their
                    // TTS keys.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, changedTypes,
                        binding.title to "KEY_TITLE",
                        binding.text to "KEY_TEXT",
                        binding.deadHeartParagraphBlock.blockTitle to "KEY_TTS_BORER_DEAD_HEART_TITLE",
                        binding.deadHeartParagraphBlock.blockText to "KEY_TTS_BORER_DEAD_HEART_TEXT",
                        binding.whiteheadsParagraphBlock.blockTitle to "KEY_TTS_BORER_WHITEHEADS_TITLE",
                        binding.whiteheadsParagraphBlock.blockText to "KEY_TTS_BORER_WHITEHEADS_TEXT",
                        binding.tinyHolesParagraphBlock.blockTitle to "KEY_TTS_BORER_TINY_HOLES_TITLE",
                        binding.tinyHolesParagraphBlock.blockText to "KEY_TTS_BORER_TINY_HOLES_TEXT",
                        binding.frassParagraphBlock.blockTitle to "KEY_TTS_BORER_FRASS_TITLE",
                        binding.frassParagraphBlock.blockText to "KEY_TTS_BORER_FRASS_TEXT",
                    )
                }
            }
        )
    }

    /**
     * Renders a loaded pathogen list into at most two cards. For example, [A] shows A in card 1
     * and leaves card 2 invisible, while [A, B, C] shows A and B and never displays C.
     */
    private fun showContent(
        holder: AdapterDelegateViewBindingViewHolder<PestScoutingRelatedPathogensItem, PestScoutingRelatedPathogensPagesItemBinding>,
        onPathogenCardClicked: (Pathogen) -> Unit,
        pathogens: List<Pathogen>
    ) {
        // An empty successful result is shown as a FATAL error, which also hides the retry button.
        if (pathogens.isEmpty()) {
            showError(
                holder = holder,
                failureType = FailureType.FATAL
            )
            // The early return keeps pathogens[0] below from throwing on an empty list.
            return
        }
        val binding = holder.binding
        // Hides both the progress indicator and the error view in case an earlier state left them
        // showing.
        binding.loadPathogensProgress.isGone = true
        binding.errorContainer.root.isGone = true
        // Safe to index because the list is known to be non-empty here; the second entry may be
        // absent.
        val pathogen = pathogens[0]
        val pathogen2 = pathogens.getOrNull(1)
        // Card 1 is made visible again because showError sets it to gone.
        binding.pathogenCard1.root.isGone = false
        bindPathogenCard(onPathogenCardClicked, binding.pathogenCard1, pathogen)
        // Invisible rather than gone, so a single card keeps the slot for the missing second card
        // in the layout.
        binding.pathogenCard2.root.isInvisible = pathogen2 == null
        // Turns off clicks on the empty second card so it cannot fire a listener left over from an
        // earlier bind.
        binding.pathogenCard2.root.isClickable = pathogen2 != null
        // Card 2 is only rebound when a second pathogen exists.
        pathogen2?.let {
            bindPathogenCard(onPathogenCardClicked, binding.pathogenCard2, it)
        }
    }

    /**
     * Shows the error view for a failure type and removes both cards from the layout entirely.
     */
    private fun showError(
        holder: AdapterDelegateViewBindingViewHolder<PestScoutingRelatedPathogensItem, PestScoutingRelatedPathogensPagesItemBinding>,
        failureType: FailureType
    ) {
        val binding = holder.binding
        binding.errorContainer.root.bindError(failureType)
        // The retry button appears only for RETRY; FATAL and any other failure type leave the user
        // without a retry action.
        binding.errorContainer.root.errorButton.isVisible = failureType == FailureType.RETRY
        // Made visible after bindError so the view appears with the new content already set.
        binding.errorContainer.root.isVisible = true
        binding.loadPathogensProgress.isGone = true
        // Gone, unlike showLoading's invisible, so the cards take no space while the error is
        // shown.
        binding.pathogenCard1.root.isGone = true
        binding.pathogenCard2.root.isGone = true
        binding.pathogenCard1.root.isClickable = false
        binding.pathogenCard2.root.isClickable = false
    }

    /**
     * Loading state: shows the progress indicator and hides the cards while keeping their space.
     */
    private fun showLoading(
        holder: AdapterDelegateViewBindingViewHolder<PestScoutingRelatedPathogensItem, PestScoutingRelatedPathogensPagesItemBinding>
    ) {
        val binding = holder.binding
        binding.loadPathogensProgress.isVisible = true
        binding.errorContainer.root.isGone = true
        // Invisible keeps the cards' size in the layout, so the section does not change height
        // when the content arrives.
        binding.pathogenCard1.root.isInvisible = true
        binding.pathogenCard2.root.isInvisible = true
        // Clicks are disabled so a hidden card cannot trigger a listener from a previous bind.
        binding.pathogenCard1.root.isClickable = false
        binding.pathogenCard2.root.isClickable = false
    }

    /**
     * Fills one pathogen card and wires its click to the given pathogen.
     */
    private fun bindPathogenCard(
        onPathogenCardClicked: (Pathogen) -> Unit,
        binding: PathogenListGridItemBinding,
        pathogen: Pathogen,
    ) {
        // The name is shown as-is; the class label is resolved through PathogenClassPresentation.
        binding.pathogenName.text = pathogen.name
        binding.pathogenClass.setText(PathogenClassPresentation.get(pathogen.pathogenClass).nameRes)
        // The pathogen's image name is wrapped in AdaptiveUrl so that the THUMB-size URI can be
        // requested from it.
        AdaptiveUrl(pathogen.defaultImageName)
            .let { image ->
                binding.pathogenImage.load(image.getUri(AdaptiveSize.THUMB)) {
                    // Crossfade fades the image in once loading completes instead of swapping it
                    // abruptly.
                    crossfade(true)
                }
            }
        // The lambda captures this pathogen, and each rebind replaces the listener, so a recycled
        // card reports its newest pathogen.
        binding.root.setOnClickListener {
            onPathogenCardClicked(pathogen)
        }
    }

    /**
     * Chooses the section state from the item's Resource: failure, loading or success.
     */
    private fun bindPathogenRes(
        holder: AdapterDelegateViewBindingViewHolder<PestScoutingRelatedPathogensItem, PestScoutingRelatedPathogensPagesItemBinding>,
        onPathogenCardClicked: (Pathogen) -> Unit
    ) {
        // The `when` is used as a statement, so it handles exactly these three shown cases.
        when (val pathogensRes: Resource<List<Pathogen>> = holder.item.pathogensRes) {
            is Failure -> {
                // The failure type passed on decides in showError whether a retry button is
                // offered.
                showError(holder, failureType = pathogensRes.failureType)
            }

            is Loading -> {
                // Loading keeps the card space reserved while the progress indicator is shown.
                showLoading(holder)
            }

            is Success -> {
                // Success data can still be empty, and showContent turns that case into a FATAL
                // error.
                val pathogens: List<Pathogen> = pathogensRes.data
                showContent(holder, onPathogenCardClicked, pathogens)
            }
        }
    }

    /**
     * Builds a bulleted list from the given lines. For example, ["a", "b"] becomes "a", a normal
     * line break, a small 6dp break, then "b", and each line carries a 15px-gap BulletSpan. An
     * empty list gives an empty builder.
     */
    fun createBulletPoints(points: List<CharSequence>): SpannableStringBuilder {
        // `var` only because append's return value is assigned back; append returns this same
        // builder, so the reference never changes.
        var string: SpannableStringBuilder = SpannableStringBuilder()
        points.forEachIndexed { index: Int, line: CharSequence ->
            string = string.append(
                line,
                BulletSpan(15),
                0
            )
            // Separators go only between lines, so the last bullet is not followed by a trailing
            // break.
            if (index + 1 < points.size) {
                // The first break ends the current bullet's line.
                string.append(System.lineSeparator())
                // The second, small break adds a short blank gap before the next bullet.
                string.append(bulletLineSpace())
            }
        }
        // Returns the builder so callers can set it as text or append it into a larger spannable.
        return string
    }

    /**
     * Returns one line break whose text size is forced to 6dp, giving a gap much shorter than a
     * full text line.
     */
    fun bulletLineSpace(): SpannableString {
        // A new SpannableString is returned on each call, so callers can append it several times
        // without sharing span state.
        return SpannableString(System.lineSeparator()).apply {
            // The span covers the whole string and uses flags 0; the `true` argument makes 6 a dip
            // value rather than pixels.
            setSpan(
                AbsoluteSizeSpan(
                    /* size = */ 6,
                    /* dip = */ true
                ),
                /* start = */ 0,
                /* end = */ length,
                /* flags = */ 0
            )
        }
    }
}
