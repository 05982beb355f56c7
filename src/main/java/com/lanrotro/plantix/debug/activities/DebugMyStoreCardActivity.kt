/*
 * Lets a developer build store cards by hand in two styles, side by side, and export them as a
 * JSON response. Each field starts as null and is set through dialogs or popup menus opened by
 * tapping parts of the previewed cards. Every setter stores its value and calls updateMyCardData,
 * which rebuilds both card models with placeholders for null fields and re-renders them.
 * createResponse reads the same fields, treats blank strings as missing, and either reports what
 * is missing or builds the response that showCreatedJson serialises with Moshi.
 */
package com.lanrotro.plantix.debug.activities

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.core.util.CopyTextHelper
import com.lanrotro.plantix.data.api.models.dukaan.DukaanMyStoreCardResponse
import com.lanrotro.plantix.databinding.ActivityDebugMyStoreCardBinding
import com.lanrotro.plantix.debug_drawer.dialog.TextInputDialog
import com.lanrotro.plantix.domain.dukaan.DukaanMyStoreCard
import com.lanrotro.plantix.home.adapter.HomeMyStoreCardItemAdapter
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.showToast
import com.squareup.moshi.Moshi

class DebugMyStoreCardActivity : AppCompatActivity() {

    companion object

    /**
     * One popup menu entry; forEach destructures it in declaration order, so id, text and enabled
     * must keep that order.
     */
    private data class MenuButton(val id: Int, val text: String, val enabled: Boolean = true)

    private lateinit var binding: ActivityDebugMyStoreCardBinding

    /**
     * Every editable field below stays null until the user sets it; null means unset and drives
     * both the placeholders in the preview and the missing-value check in createResponse.
     */
    private var labelIcon: DukaanMyStoreCard.IconType? = null

    private var label: String? = null
    private var message: String? = null
    private var buttonText: String? = null
    private var buttonIconType: DukaanMyStoreCard.ButtonIconType? = null
    private var linkUrl: String? = null
    private var variantName: String? = null
    private var testName: String? = null
    private var imageUrl: String? = null
    private var title: String? = null

    /**
     * Rebuilt wholesale by updateMyCardData on every change, never edited in place; onCreate must
     * call updateMyCardData before anything reads them.
     */
    private lateinit var myStoreCardV1: DukaanMyStoreCard.StyleV1
    private lateinit var myStoreCardV2: DukaanMyStoreCard.StyleV2


    /**
     * Wrap the two included card layouts so the shared bind code can fill them; both are assigned
     * in onCreate before the first render.
     */
    private lateinit var v1Binder: HomeMyStoreCardItemAdapter.MyStoreCardBinding
    private lateinit var v2Binder: HomeMyStoreCardItemAdapter.MyStoreCardBinding

    /**
     * Binds both models, with the shop button opening the same settings menu on either card, then
     * overrides some images for unset fields.
     */
    private fun renderMyStoreCards() {
        v1Binder.bind(myStoreCardV1, onMyStoreCardButtonClicked = { openShopButtonMenu(binding.myStoreCardV1.myStoreButton) })
        v2Binder.bind(myStoreCardV2, onMyStoreCardButtonClicked = { openShopButtonMenu(binding.myStoreCardV2.myStoreButton) })

        // Runs after bind, so it replaces whatever image bind set: no URL shows a help icon, and a
        // URL that cannot load shows the error cross.
        if (imageUrl == null) binding.myStoreCardV2.myStoreImage.load(R.drawable.ic_actionbar_help_black) else binding.myStoreCardV2.myStoreImage.load(imageUrl) {
            fallback(R.drawable.ic_error_cross)
            error(R.drawable.ic_error_cross)
        }

        // The model falls back to SHOP_BAG, so without this override an unset icon would look like
        // a chosen one; the help icon marks it as unset.
        if (labelIcon == null) {
            binding.myStoreCardV1.myStoreLabelIcon.load(R.drawable.ic_help_outline)
            binding.myStoreCardV2.myStoreLabelIcon.load(R.drawable.ic_help_outline)
        }

        // Same idea as the label icon: NONE is the model default, and the help icon shows that no
        // button icon has been chosen yet.
        if (buttonIconType == null) {
            binding.myStoreCardV1.myStoreButton.setIconResource(R.drawable.ic_help_outline)
            binding.myStoreCardV2.myStoreButton.setIconResource(R.drawable.ic_help_outline)
        }
    }


    /**
     * Opens the link in a custom tab; variantName and testName are accepted here but not passed
     * on.
     */
    private fun openLink(
        linkUrl: String,
        variantName: String?,
        testName: String?,
    ) {
        CustomTabsHelper.openCustomTab(
            context = this, uri = Uri.parse(linkUrl)
        )
    }

    /**
     * Each setter below stores one field and then rebuilds and re-renders both cards, so one call
     * is enough to refresh the preview.
     */
    private fun setLabelIcon(labelIcon: DukaanMyStoreCard.IconType?) {
        this.labelIcon = labelIcon
        updateMyCardData()
    }

    private fun setLabel(label: String?) {
        this.label = label
        updateMyCardData()
    }

    private fun setMessage(message: String?) {
        this.message = message
        updateMyCardData()
    }

    private fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
        updateMyCardData()
    }

    private fun setButtonIconType(buttonIconType: DukaanMyStoreCard.ButtonIconType?) {
        this.buttonIconType = buttonIconType
        updateMyCardData()
    }

    private fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        updateMyCardData()
    }

    private fun setTitle(title: String?) {
        this.title = title
        updateMyCardData()
    }

    private fun setLinkUrl(linkUrl: String?) {
        this.linkUrl = linkUrl
        updateMyCardData()
    }

    private fun setVariantName(variantName: String?) {
        this.variantName = variantName
        updateMyCardData()
    }

    private fun setTestName(testName: String?) {
        this.testName = testName
        updateMyCardData()
    }

    private fun updateMyCardData() {
        // Null fields get display defaults: text fields read "[Click to change]" so the user knows
        // where to tap, and link, test and variant names become empty strings. These defaults
        // exist only in the preview and never reach createResponse.
        myStoreCardV1 = DukaanMyStoreCard.StyleV1(
            labelIcon = labelIcon ?: DukaanMyStoreCard.IconType.SHOP_BAG,
            label = label ?: "[Click to change]",
            message = message ?: "[Click to change]",
            buttonText = buttonText ?: "[Click to change]",
            buttonIconType = buttonIconType ?: DukaanMyStoreCard.ButtonIconType.NONE,
            linkUrl = linkUrl ?: "",
            testName = testName ?: "",
            variantName = variantName ?: ""
        )

        // Same fields as V1, plus imageUrl and title, which only this style uses.
        myStoreCardV2 = DukaanMyStoreCard.StyleV2(
            labelIcon = labelIcon ?: DukaanMyStoreCard.IconType.SHOP_BAG,
            label = label ?: "[Click to change]",
            message = message ?: "[Click to change]",
            buttonText = buttonText ?: "[Click to change]",
            buttonIconType = buttonIconType ?: DukaanMyStoreCard.ButtonIconType.NONE,
            imageUrl = imageUrl ?: "",
            linkUrl = linkUrl ?: "",
            testName = testName ?: "",
            variantName = variantName ?: "",
            title = title ?: "[Click to change]"
        )

        // Must come last, so the binders see the freshly built models.
        renderMyStoreCards()
    }


    /**
     * Binders must be created before updateMyCardData, because its render step uses them; click
     * listeners are attached afterwards to views that are already filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugMyStoreCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        v1Binder = HomeMyStoreCardItemAdapter.MyStoreCardBinding(binding.myStoreCardV1)
        v2Binder = HomeMyStoreCardItemAdapter.MyStoreCardBinding(binding.myStoreCardV2)

        updateMyCardData()

        // The badge, message, image and title views act as edit handles; the image and title exist
        // only on the V2 card.
        binding.myStoreCardV1.myStoreBadgeContent.setOnClickListener { openLabelMenu(it) }
        binding.myStoreCardV2.myStoreBadgeContent.setOnClickListener { openLabelMenu(it) }

        binding.myStoreCardV1.myStoreMessage.setOnClickListener {
            showMessageInput()
        }
        binding.myStoreCardV2.myStoreMessage.setOnClickListener {
            showMessageInput()
        }
        binding.myStoreCardV2.myStoreImage.setOnClickListener {
            showImageUrlInput()
        }
        binding.myStoreCardV2.myStoreTitle.setOnClickListener {
            showTitleInput()
        }

        // createResponse returns null after showing its own missing-values dialog, so the JSON
        // dialog opens only when every required field is set.
        binding.createV1Json.setOnClickListener {
            createResponse(isV2 = false)?.let(::showCreatedJson)
        }

        binding.createV2Json.setOnClickListener {
            createResponse(isV2 = true)?.let(::showCreatedJson)
        }

    }

    /**
     * Serialises the response with a Moshi adapter built on each call and shows the text with a
     * button that copies it.
     */
    private fun showCreatedJson(response: DukaanMyStoreCardResponse) {
        val json = Moshi.Builder().build()
            .adapter(DukaanMyStoreCardResponse::class.java)
            .toJson(response)

        MaterialAlertDialogBuilder(this)
            .setTitle("Generated JSON:")
            .setMessage(json)
            .setPositiveButton("Copy") { _, _ ->
                CopyTextHelper.copyTextToClipboard(
                    context = this@DebugMyStoreCardActivity,
                    text = json,
                )

                showToast("Copied.")
            }
            .setNeutralButton("Close", null)
            .show()
    }

    /**
     * Item ids 0 and 1 here are the values matched in the click listener below.
     */
    private fun openLabelMenu(view: View) {
        buildMenu(view) { menu ->
            listOf(
                MenuButton(id = 0, text = "Set Icon"),
                MenuButton(id = 1, text = "Set Label Text"),
            ).forEach { (id, menuText, enabled) ->
                menu.menu.add(Menu.NONE, id, Menu.NONE, menuText).isEnabled = enabled
            }
            // Returning true marks the click as handled; any other id is ignored.
            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    0 -> showLabelIconMenu(view)
                    1 -> showLabelTextInput()
                }

                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Builds the shop button menu fresh each time it opens, so the label and enabled state of the
     * first item reflect linkUrl at that moment.
     */
    private fun openShopButtonMenu(view: View) {
        buildMenu(view) { menu ->
            listOf(
                MenuButton(
                    id = 0,
                    text = "Simulate button click" + if (linkUrl == null) " (No link set.)" else "",
                    enabled = linkUrl != null
                ),
                MenuButton(id = 1, text = "Set link"),
                MenuButton(id = 2, text = "Set variant name"),
                MenuButton(id = 3, text = "Set test name"),
                MenuButton(id = 4, text = "Set icon"),
                MenuButton(id = 5, text = "Set Button Text"),
            ).forEach { (id, menuText, enabled) ->
                menu.menu.add(Menu.NONE, id, Menu.NONE, menuText).isEnabled = enabled
            }
            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    0 -> openLink(linkUrl = requireNotNull(linkUrl), variantName = variantName, testName = testName)
                    1 -> showLinkInput()
                    2 -> showVariantNameInput()
                    3 -> showTestNameInput()
                    4 -> showButtonIconMenu(view)
                    5 -> showButtonTextInput()
                }

                return@setOnMenuItemClickListener true
            }
        }
    }


    /**
     * Like the other text inputs, the current value is preset, whitespace-only input resets the
     * field to null, and returning null closes the dialog.
     */
    private fun showImageUrlInput() {
        showTextInputDialog(
            message = "Any image url is allowed.",
            value = imageUrl,
            hint = "Image url",
            title = "Enter image Url",
            onInput = {
                setImageUrl(it.ifBlank { null })
                null
            }
        )
    }

    private fun showMessageInput() {
        showTextInputDialog(
            message = "HTML is allowed. Supported: <i>, </br>, <p>, Note: <b> is not supported for V1.",
            value = message,
            hint = "Message",
            title = "Enter a Message",
            onInput = {
                setMessage(it.ifBlank { null })
                null
            }
        )
    }

    private fun showTitleInput() {
        showTextInputDialog(
            message = "HTML is allowed. Supported: <i>, </br>, <p>, Note: <b> is not supported.",
            value = title,
            hint = "Title",
            title = "Enter a Title",
            onInput = {
                setTitle(it.ifBlank { null })
                null
            }
        )
    }

    private fun showLinkInput() {
        showTextInputDialog(
            hint = "https://",
            value = linkUrl,
            title = "Enter link",
            onInput = {
                if (it.isNotBlank() && !it.startsWith("https://")) {
                    "Url must start with \"https://\"."
                } else {
                    setLinkUrl(
                        linkUrl = it.ifBlank { null }
                    )
                    null
                }
            },
        )
    }

    private fun showLabelTextInput() {
        showTextInputDialog(
            message = "HTML is allowed. Supported: <i>, <b>, Note: <p>,</br> is supported but not recommended.",
            value = label,
            hint = "Label text",
            title = "Enter label text",
            onInput = {
                setLabel(label = it.ifBlank { null })
                null
            },
        )
    }

    private fun showButtonTextInput() {
        showTextInputDialog(
            message = "No HTML allowed.",
            value = buttonText,
            hint = "Button Text",
            title = "Enter button text",
            onInput = {
                setButtonText(buttonText = it.ifBlank { null })
                null
            },
        )
    }

    private fun showVariantNameInput() {
        showTextInputDialog(
            value = variantName,
            hint = "Variant name",
            title = "Enter variant name",
            onInput = {
                setVariantName(variantName = it.ifBlank { null })
                null
            },
        )
    }

    private fun showTestNameInput() {
        showTextInputDialog(
            value = testName,
            hint = "Test name",
            title = "Enter test name",
            onInput = {
                setTestName(testName = it.ifBlank { null })
                null
            },
        )
    }


    /**
     * Each item id is the enum ordinal, and the listener indexes entries with it, so ids and
     * entries stay aligned as long as items are added this way.
     */
    private fun showButtonIconMenu(view: View) {
        buildMenu(view) { menu ->
            menu.setForceShowIcon(true)
            DukaanMyStoreCard.ButtonIconType.entries.forEach { type ->
                val menuItem = menu.menu.add(0, type.ordinal, 0, type.name)
                val item = when (type) {
                    // NONE has no drawable, so its item shows text only.
                    DukaanMyStoreCard.ButtonIconType.NONE -> null
                    DukaanMyStoreCard.ButtonIconType.ARROW_OUTWARD -> ContextCompat.getDrawable(
                        view.context, R.drawable.ic_arrow_outward
                    )?.apply {
                        // Tinted with the surface colour from the theme so the icon stays visible
                        // on the menu background.
                        setTint(ContextCompat.getColor(view.context, UiR.color.m3_on_surface))
                    }
                }
                menuItem.icon = item
            }
            menu.setOnMenuItemClickListener {
                setButtonIconType(DukaanMyStoreCard.ButtonIconType.entries[it.itemId])
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Same ordinal-as-id scheme as the button icon menu; every IconType maps to a drawable, so
     * every item gets an icon.
     */
    private fun showLabelIconMenu(view: View) {
        buildMenu(view) { menu ->
            menu.setForceShowIcon(true)
            DukaanMyStoreCard.IconType.entries.forEach { type ->
                val menuItem = menu.menu.add(0, type.ordinal, 0, type.name)
                val item = ContextCompat.getDrawable(
                    view.context, when (type) {
                        DukaanMyStoreCard.IconType.SEED -> R.drawable.ic_seed_outlined
                        DukaanMyStoreCard.IconType.SHOP_BAG -> R.drawable.ic_search_bag_outlined
                    }
                )
                item?.setTint(ContextCompat.getColor(view.context, UiR.color.m3_on_surface))
                menuItem.icon = item
            }
            menu.setOnMenuItemClickListener {
                setLabelIcon(DukaanMyStoreCard.IconType.entries[it.itemId])
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Adapts onInput to TextInputDialog: a non-null result is passed back to the dialog and the
     * dialog stays open, while null dismisses it.
     */
    private fun showTextInputDialog(
        title: String,
        message: String? = null,
        hint: String? = null,
        value: String? = null,
        onInput: (String) -> String?
    ) {
        TextInputDialog.show(
            activity = this,
            title = title,
            message = message,
            inputHint = hint.orEmpty(),
            presetText = value
        ) { dialogWrapper, text ->
            onInput(text)?.also {
                return@show it
            }

            dialogWrapper.dismiss()
            return@show null
        }
    }

    /**
     * Wraps the context in the app theme so the popup is styled by it; configure runs before show
     * so items and listeners exist when the menu appears.
     */
    private fun buildMenu(view: View, configure: (menu: PopupMenu) -> Unit) {
        PopupMenu(
            ContextThemeWrapper(view.context, UiR.style.Base_Theme_M3), view
        ).also {
            configure(it)
            it.show()
        }
    }

    /**
     * Returns null and shows a dialog when a required value is missing; otherwise builds the
     * response.
     */
    private fun createResponse(isV2: Boolean): DukaanMyStoreCardResponse? {
        // Copies fields into local vals so the null checks below smart-cast them to non-null for
        // the constructor call.
        val labelIcon = labelIcon
        // Blank strings count as missing here, just like null.
        val label = label?.ifBlank { null }
        val message = message?.ifBlank { null }
        val buttonText = buttonText?.ifBlank { null }
        val buttonIconType = buttonIconType
        val imageUrl = imageUrl?.ifBlank { null }
        val title = title?.ifBlank { null }
        val linkUrl = linkUrl?.ifBlank { null }
        val variantName = variantName?.ifBlank { null }
        val testName = testName?.ifBlank { null }
        // Title and image URL are required only when isV2 is true; every other field is required
        // for both styles. A label icon that is unset fails here even though the preview showed
        // SHOP_BAG.
        if (
            (isV2 && title == null) || (isV2 && imageUrl == null)
            || labelIcon == null || label == null || message == null || buttonText == null
            || buttonIconType == null || linkUrl == null || variantName == null || testName == null
        ) {
            // Lists one missing field per line, following the same conditions as the check above;
            // for example, a V1 request missing only the test name shows just "Test name".
            val messageBuilder = SpannableStringBuilder().apply {
                if (isV2 && title == null) append("Title (for v2)").appendLine()
                if (labelIcon == null) append("Badge/Label icon (top left)").appendLine()
                if (label == null) append("Badge/Label text (top left)").appendLine()
                if (message == null) append("Message").appendLine()
                if (buttonText == null) append("Button text").appendLine()
                if (buttonIconType == null) append("Button icon").appendLine()
                if (isV2 && imageUrl == null) append("Image url (for v2)").appendLine()
                if (linkUrl == null) append("Link to open").appendLine()
                if (variantName == null) append("Variant name").appendLine()
                if (testName == null) append("Test name").appendLine()
            }
            MaterialAlertDialogBuilder(this).apply {
                setTitle("Some values are missing:")
                setMessage(messageBuilder)
                setPositiveButton("OK", null)
            }.show()
            return null
        }

        // For V1, image URL and title are left out even when they are set, so the output depends
        // only on the fields that style uses.
        return DukaanMyStoreCardResponse(
            cardStyle = if (isV2) "v2" else "v1",
            labelIcon = labelIcon.key,
            label = label,
            message = message,
            buttonText = buttonText,
            buttonIconType = buttonIconType.key,
            imageUrl = if (isV2) imageUrl else null,
            title = if (isV2) title else null,
            linkUrl = linkUrl,
            testName = testName,
            variantName = variantName,
        )
    }
}
