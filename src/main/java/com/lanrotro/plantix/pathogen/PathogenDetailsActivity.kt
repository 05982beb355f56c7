/*
 * Shows one pathogen's details and keeps them in step with the view model's live data: the
 * pathogen, the chosen crop, the read-aloud sections, the preventive products, the related
 * articles and whether feedback was given. onCreate binds the fixed views once and registers the
 * observers, and each observer redraws only its own part. bindCrop, showTreatment and
 * showPreventiveProducts read the current crop and treatment type from the view model rather than
 * from their arguments. The activity's own state is only the image pager; the treatment type lives
 * in the view model.
 */
package com.lanrotro.plantix.pathogen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import coil.load
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.field_scouting.PestScoutingArticle
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.feedback_ui.FeedbackSmileySelectionView
import com.lanrotro.plantix.navigation.PathogenNavigation
import com.lanrotro.plantix.pathogen.databinding.PathogenDetailsPreventiveBiologicalBinding
import com.lanrotro.plantix.pathogen.databinding.PathogenDetailsPreventiveChemicalBinding
import com.lanrotro.plantix.pathogen.databinding.PathogenDetailsPreventiveMeasuresBinding
import com.lanrotro.plantix.pathogen.databinding.PathogenDetailsRecommendationsBinding
import com.lanrotro.plantix.pathogen.databinding.PathogenDetailsRelatedArticleItemBinding
import com.lanrotro.plantix.pathogen.share.PathogenDetailsShareTask
import com.lanrotro.plantix.pathogen.ui.PestScoutingArticlePresentation
import com.lanrotro.plantix.pathogen.ui.ShareAppButton
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenHeaderBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenMoreInfoBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenSymptomsBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenTreatmentTabsBinding
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.pathogen_ui.PathogenImagesPager
import com.lanrotro.plantix.plant_protection_product.PlantProtectionProductActivity
import com.lanrotro.plantix.plant_protection_product.PlantProtectionProductArguments
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PesticideViewBinding
import com.lanrotro.plantix.plant_protection_product_ui.PlantProtectionTypePresentation
import com.lanrotro.plantix.R
import com.lanrotro.plantix.share.ShareListener
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItemDelegateHelper
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A pathogen's details: header, images, its symptoms (with the bullet points), trigger and more
 * info, each read aloud, and its treatment: tabs between treating it now and its preventive
 * measures, the part the arguments name open first, each for the crop that its button changes;
 * the share button shares a link to the part shown; then the pest scouting guides about the
 * pathogen on the crop, and, until the user has rated them, a smiley rating of the details.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PathogenDetailsActivity : Hilt_PathogenDetailsActivity() {

    /**
     * Scoped to the activity, so it and state such as treatmentType outlive configuration changes.
     */
    private val viewModel: PathogenDetailsViewModel by viewModels()

    @Inject lateinit var buildInformation: BuildInformation

    @Inject lateinit var analyticsService: AnalyticsService

    @Inject lateinit var navigation: PathogenNavigation

    /**
     * Kept as a field because bindImages and share use the pager after onCreate.
     */
    private lateinit var images: PathogenImagesPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pathogen_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        lifecycle.addObserver(viewModel)
        val header = PathogenHeaderBinding.bind(findViewById(R.id.header))
        images = findViewById(R.id.pathogen_images)
        // Sharing needs the loaded pathogen; before it loads, or after a failure, the click does
        // nothing.
        findViewById<ShareAppButton>(R.id.share_button).setOnClickListener {
            (viewModel.pathogen.value as? Success)?.data?.let(::share)
        }
        val text = findViewById<TextView>(R.id.pathogen_text)
        val symptoms = PathogenSymptomsBinding.bind(findViewById(R.id.symptoms))
        val trigger = PathogenSymptomsBinding.bind(findViewById(R.id.trigger))
        val moreInfo = PathogenMoreInfoBinding.bind(findViewById(R.id.more_info))
        val tabs = PathogenTreatmentTabsBinding.bind(findViewById(R.id.treatment_tabs)).root
        val recommendations = PathogenDetailsRecommendationsBinding.bind(findViewById(R.id.recommendations))
        val preventive = PathogenDetailsPreventiveMeasuresBinding.bind(findViewById(R.id.preventive_measures))
        // A preview image passed in the arguments shows at once, before the pathogen loads;
        // bindImages later keeps it first.
        viewModel.arguments.previewImage?.let { images.bindImages(listOf(AdaptiveUrl(it))) {} }
        // alsoFoundIn is hidden for good here. The section starts expanded, so the button starts
        // with the show-less label.
        moreInfo.alsoFoundIn.isVisible = false
        moreInfo.collapseButton.setText(R.string.action_show_less)
        moreInfo.collapseButton.setOnClickListener {
            // Each click flips only the scientific name's visibility and then sets the label from
            // the new state: visible gives show less, hidden gives show more.
            moreInfo.scientificName.isVisible = !moreInfo.scientificName.isVisible
            moreInfo.collapseButton.setText(if (moreInfo.scientificName.isVisible) R.string.action_show_less else R.string.action_show_more)
        }
        // Selects the second tab when the view model's type is already preventive, so the tab
        // matches the part shown first.
        if (viewModel.treatmentType == PathogenTreatmentType.PREVENTIVE) tabs.selectSecondTab(false)
        // Each tab sets the type before calling showTreatment, which reads the type back from the
        // view model to pick the visible part.
        tabs.onFirstTabClicked = { viewModel.treatmentType = PathogenTreatmentType.TREAT_NOW; showTreatment(recommendations.root, preventive.root) }
        tabs.onSecondTabClicked = { viewModel.treatmentType = PathogenTreatmentType.PREVENTIVE; showTreatment(recommendations.root, preventive.root) }
        recommendations.changeCropButton.setOnClickListener { selectCrop() }
        preventive.changeCropButton.setOnClickListener { selectCrop() }

        viewModel.pathogen.observe(this) { result ->
            when (result) {
                is Success -> {
                    val pathogen = result.data
                    title = pathogen.name
                    header.pathogenName.text = pathogen.name
                    header.pathogenClass.setText(PathogenClassPresentation.get(pathogen.pathogenClass).nameRes)
                    // The crop may have arrived before the pathogen, when bindCrop returned early;
                    // binding again here fills the crop views and the images.
                    bindCrop(recommendations, preventive)
                    text.visibility = View.GONE
                }
                is Failure -> {
                    text.setText(R.string.pathogen_details_error)
                    text.visibility = View.VISIBLE
                }
                else -> text.visibility = View.GONE
            }
            findViewById<View>(R.id.copyright).isVisible = result is Success
        }
        // A crop change rebinds both crop rows and the images; bindCrop does nothing until the
        // pathogen has loaded.
        viewModel.crop.observe(this) { bindCrop(recommendations, preventive) }
        viewModel.ttsItems.observe(this) { items ->
            val item = { id: String -> items.firstOrNull { it.ttsMediaItemId == id } }
            bindSection(symptoms.root, item(PathogenDetailsTtsItem.SYMPTOMS), symptoms.ttsMediaButton, symptoms.title, symptoms.text)
            bindSection(trigger.root, item(PathogenDetailsTtsItem.TRIGGER), trigger.ttsMediaButton, trigger.title, trigger.text)
            // The scientific name and the other crops, in one text that the button folds away.
            bindSection(moreInfo.root, item(PathogenDetailsTtsItem.MORE_INFO), moreInfo.ttsMediaButton, moreInfo.title, moreInfo.scientificName)
            bindSection(recommendations.root, item(PathogenDetailsTtsItem.TREATMENT), recommendations.ttsMediaButton,
                recommendations.title, recommendations.recommendationItemText)
            bindSection(preventive.root, item(PathogenDetailsTtsItem.PREVENTIVE), preventive.ttsMediaButton, preventive.title, preventive.preventiveItemText)
            // Both parts of the treatment: tabs pick between them; one alone shows without tabs.
            tabs.isVisible = recommendations.root.isVisible && preventive.root.isVisible
            // With both parts present, showTreatment hides the part the current type does not
            // pick, since bindSection has just made both visible.
            if (tabs.isVisible) showTreatment(recommendations.root, preventive.root)
            // The products list follows the preventive part's visibility, whichever path set it.
            findViewById<View>(R.id.preventive_products).isVisible = preventive.root.isVisible
        }
        // A null list means the products are still loading, and it shows progress.
        viewModel.preventiveProducts.observe(this) { showPreventiveProducts(it, preventive) }
        viewModel.articles.observe(this, ::showArticles)
        val feedback = findViewById<FeedbackSmileySelectionView>(R.id.feedback)
        feedback.setTitle(getString(R.string.pathogen_details_feedback_title))
        // A smiley click opens the follow-up sheet with whether the rating was positive. The view
        // model then gets the rating together with the sheet's result.
        feedback.setOnFeedbackClicked { rating ->
            PathogenFeedback.showBottomSheet(this, rating == FeedbackUserRating.POSITIVE) { viewModel.onFeedbackGiven(rating, it) }
        }
        // The view hides once feedback is given and stays hidden while the flag is true.
        viewModel.isFeedbackGiven.observe(this) { feedback.isVisible = !it }
    }

    /** The related pest scouting guides under their head; a tap opens the guide. */
    private fun showArticles(articles: List<PestScoutingArticle>) {
        // The head hides for an empty list. The list is rebuilt from scratch on each emission, so
        // old rows never pile up.
        findViewById<View>(R.id.related_articles_head).isVisible = articles.isNotEmpty()
        val list = findViewById<LinearLayout>(R.id.related_articles)
        list.removeAllViews()
        for (article in articles) {
            val presenter = PestScoutingArticlePresentation.get(article, resources)
            val item = PathogenDetailsRelatedArticleItemBinding.inflate(layoutInflater, list, true)
            item.articleImage.load(presenter.imageUrl.getUri(AdaptiveSize.THUMB))
            item.articleName.text = presenter.articleName
            item.articleType.text = presenter.articleType
            item.root.setOnClickListener {
                // Each guide opens through its own navigation call with this activity as context.
                when (article) {
                    PestScoutingArticle.PINK_BOLLWORM_AND_HELICOVERPA_CATERPILLAR -> navigation.navigateToPestScoutingBollworm(this)
                    PestScoutingArticle.YELLOW_STEM_BORER -> navigation.navigateToPestScoutingYellowStemBorerArticle(this)
                }
            }
        }
    }

    /**
     * Shows a section for its item, or hides it where the pathogen has no such text; its button
     * reads the title and text aloud.
     */
    private fun bindSection(root: View, item: PathogenDetailsTtsItem?, button: TtsMediaButton, title: TextView, text: TextView) {
        // Hiding comes first and returns early, so a hidden section keeps its old text and
        // listener.
        root.isVisible = item != null
        if (item == null) return
        title.text = item.title
        text.text = item.text
        // The listener captures this item, so each ttsItems emission rebinds it to the latest
        // item.
        button.setOnListenClicked { viewModel.playTts(item) }
        // Pairs the title and text views with their item keys and hands them to the helper
        // together with the item's tts state.
        TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
            item.ttsState, button, null, title to PathogenDetailsTtsItem.KEY_TITLE, text to PathogenDetailsTtsItem.KEY_TEXT,
        )
    }

    private fun showTreatment(recommendations: View, preventive: View) {
        // TREAT_NOW shows only the recommendations, and PREVENTIVE shows only the preventive
        // measures together with their products list.
        recommendations.isVisible = viewModel.treatmentType == PathogenTreatmentType.TREAT_NOW
        preventive.isVisible = viewModel.treatmentType == PathogenTreatmentType.PREVENTIVE
        findViewById<View>(R.id.preventive_products).isVisible = preventive.isVisible
    }

    /**
     * Under the preventive measures, the products that prevent the pathogen on the crop: the
     * biological ones, then the chemical ones with the warning to use one of them; progress while
     * they load, a note where none are listed. A product opens its details.
     */
    private fun showPreventiveProducts(products: List<PlantProtectionProduct>?, preventive: PathogenDetailsPreventiveMeasuresBinding) {
        val crop = viewModel.crop.value
        // null stands for loading: progress shows, and since orEmpty gives no products, the list
        // stays empty.
        preventive.progress.isVisible = products == null
        // The note shows only for a loaded, empty list with a crop chosen; for example, an empty
        // list with no crop shows neither progress nor note.
        preventive.infoBox.isVisible = products?.isEmpty() == true && crop != null
        // The note's text is set whenever a crop is known, even while the note is hidden, so it
        // names the crop current at this emission.
        crop?.let { preventive.infoBox.text = getString(R.string.pathogen_details_no_preventive_products, getString(CropPresentation[it].nameRes)) }
        val list = findViewById<LinearLayout>(R.id.preventive_products)
        // Cleared before refilling, so each emission replaces the previous heads and rows.
        list.removeAllViews()
        // partition keeps the original order within each group, and biological products come
        // first. Example: [chemical A, biological B] gives the biological head, then B, then the
        // chemical head, then A.
        val (biological, chemical) = products.orEmpty().partition { it.isBiological }
        if (biological.isNotEmpty()) PathogenDetailsPreventiveBiologicalBinding.inflate(layoutInflater, list, true)
        biological.forEach { addProduct(list, it, crop) }
        if (chemical.isNotEmpty()) {
            val head = PathogenDetailsPreventiveChemicalBinding.inflate(layoutInflater, list, true)
            // The chemical head's read-aloud button is hidden, and its warning text is set here.
            head.ttsMediaButton.isVisible = false
            head.warnBox.text = getString(R.string.pathogen_details_preventive_chemical_use_one)
        }
        chemical.forEach { addProduct(list, it, crop) }
    }

    private fun addProduct(list: LinearLayout, product: PlantProtectionProduct, crop: Crop?) {
        // Inflated attached to the list, so rows keep the order in which they are added.
        val row = PesticideViewBinding.inflate(layoutInflater, list, true).root
        row.name = product.name
        row.type = getString(PlantProtectionTypePresentation.get(product.type).nameRes)
        row.setBiological(product.isBiological)
        row.setOnClickListener {
            // The crop is the one current when the row was built. The control method is always
            // preventive, because addProduct is only called for the preventive products.
            val arguments = PlantProtectionProductArguments(product.id, SOURCE, crop, viewModel.arguments.pathogenId, ControlMethod.PREVENTIVE)
            startActivity(PlantProtectionProductActivity.getStartIntent(this, arguments))
        }
    }

    /** The crop's images and, in both treatment parts, the crop and its change button where the pathogen has other crops. */
    private fun bindCrop(recommendations: PathogenDetailsRecommendationsBinding, preventive: PathogenDetailsPreventiveMeasuresBinding) {
        // Nothing is bound before the pathogen loads; the pathogen observer calls this again on
        // success.
        val pathogen = (viewModel.pathogen.value as? Success)?.data ?: return
        val crop = viewModel.crop.value
        bindImages(pathogen)
        // The same steps apply to the crop row of both treatment parts.
        for ((icon, name, button) in listOf(
            Triple(recommendations.cropIcon, recommendations.cropName, recommendations.changeCropButton),
            Triple(preventive.cropIcon, preventive.cropName, preventive.changeCropButton),
        )) {
            // Without a crop, the icon and name hide but keep their old content.
            icon.isVisible = crop != null
            name.isVisible = crop != null
            crop?.let { icon.setImageResource(CropPresentation[it].drawableRes) }
            crop?.let { name.setText(CropPresentation[it].nameRes) }
            // The change button needs another crop to change to: a pathogen with one crop id hides
            // it, and two or more show it.
            button.isVisible = pathogen.cropIds.size > 1
        }
    }

    private fun bindImages(pathogen: Pathogen) {
        // The crop's images, else the default image; an image given by the caller stays first.
        val cropImages = pathogen.pathogenImages.filter { it.cropId == viewModel.crop.value?.key }
            .flatMap { it.imageNames }.ifEmpty { listOf(pathogen.defaultImageName) }
        // Example: preview p and crop images [p, q] give [p, q]. distinct drops the repeat, and
        // listOfNotNull drops a missing preview.
        val names = (listOfNotNull(viewModel.arguments.previewImage) + cropImages).distinct()
        images.bindImages(names.map { AdaptiveUrl(it) }) {}
    }

    /** The pathogen's other crops to pick from; the treatment and images then show for the crop picked. */
    private fun selectCrop() {
        val pathogen = (viewModel.pathogen.value as? Success)?.data ?: return
        // The dialog offers the crops from the pathogen's crop ids and reports the pick to
        // viewModel.changeCrop. The views then follow through the crop observer once the crop live
        // data changes.
        CropSelectionDialog.show(
            this,
            CropSelectionArgumentsFactory.createSingleCropSectionArguments(this, Crop.fromKeys(pathogen.cropIds)),
            viewModel::changeCrop,
        )
    }

    private fun share(pathogen: Pathogen) {
        // The task gets the crop key in lower case, the treatment type's id and the pager's
        // current image at SD size as preview, so what is shared matches the screen.
        PathogenDetailsShareTask(
            context = this,
            pathogen = pathogen,
            language = viewModel.language,
            cropName = viewModel.crop.value?.key?.lowercase(),
            source = viewModel.arguments.origin,
            preview = images.getCurrentImage()?.getUri(AdaptiveSize.SD),
            treatmentType = viewModel.treatmentType.typeId,
            flavor = buildInformation.flavor,
        ).share(this, viewModel.isSouthAsianUser, null, object : ShareListener {
            override fun onShareInProgress() = Unit

            // Once an app is chosen, the share is reported to analytics twice: once as a share and
            // once as a link share with its campaign.
            override fun onShareApplicationStarted(itemId: String, contentType: String, method: String, campaign: String) {
                analyticsService.onShare(itemId, contentType, method)
                analyticsService.onDynamicLinkShare(campaign, method)
            }

            override fun onLinkCreationFailed() {
                Toast.makeText(this@PathogenDetailsActivity, R.string.error_generic_network, Toast.LENGTH_SHORT).show()
            }

            override fun onNoApplicationFound() {
                Toast.makeText(this@PathogenDetailsActivity, R.string.error_generic_no_application, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Up finishes the activity instead of navigating to a parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * The key under which getIntent stores the arguments.
         */
        const val EXTRA_ARGUMENTS = "PathogenDetailsArguments"
        private const val SOURCE = "pathogen_details"

        /**
         * The arguments are put as an extra, so PathogenDetailsArguments must be a Parcelable or
         * Serializable type.
         */
        fun getIntent(context: Context, arguments: PathogenDetailsArguments): Intent =
            Intent(context, PathogenDetailsActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
