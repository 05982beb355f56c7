package com.lanrotro.plantix.pathogen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lanrotro.plantix.R
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.pathogen.share.PathogenDetailsShareTask
import com.lanrotro.plantix.pathogen.ui.ShareAppButton
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.pathogen_ui.PathogenImagesPager
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenHeaderBinding
import com.lanrotro.plantix.share.ShareListener
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A pathogen's details: header, images, symptoms, trigger and the treatment part the arguments
 * open (preventive measures or treating it now); the share button shares a link to it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PathogenDetailsActivity : Hilt_PathogenDetailsActivity() {

    private val viewModel: PathogenDetailsViewModel by viewModels()

    @Inject lateinit var buildInformation: BuildInformation

    @Inject lateinit var analyticsService: AnalyticsService

    private lateinit var images: PathogenImagesPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pathogen_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val header = PathogenHeaderBinding.bind(findViewById(R.id.header))
        images = findViewById(R.id.pathogen_images)
        findViewById<ShareAppButton>(R.id.share_button).setOnClickListener {
            (viewModel.pathogen.value as? Success)?.data?.let(::share)
        }
        val text = findViewById<TextView>(R.id.pathogen_text)
        viewModel.arguments.previewImage?.let { images.bindImages(listOf(AdaptiveUrl(it))) {} }

        viewModel.pathogen.observe(this) { result ->
            when (result) {
                is Success -> {
                    val pathogen = result.data
                    title = pathogen.name
                    header.pathogenName.text = pathogen.name
                    header.pathogenClass.setText(PathogenClassPresentation.get(pathogen.pathogenClass).nameRes)
                    // The crop's images, else the default image; an image given by the caller stays first.
                    val cropImages = pathogen.pathogenImages.filter { it.cropId == viewModel.arguments.crop?.key }
                        .flatMap { it.imageNames }.ifEmpty { listOf(pathogen.defaultImageName) }
                    val names = (listOfNotNull(viewModel.arguments.previewImage) + cropImages).distinct()
                    images.bindImages(names.map { AdaptiveUrl(it) }) {}
                    val treatment = if (viewModel.arguments.treatmentType == PathogenTreatmentType.PREVENTIVE) {
                        getString(R.string.pathogen_details_preventive_measures) + "\n" + pathogen.preventiveMeasures.joinToString("\n")
                    } else {
                        getString(R.string.pathogen_details_treatment) + "\n" + pathogen.alternativeTreatment
                    }
                    text.text = listOf(
                        getString(R.string.pathogen_details_symptoms) + "\n" + pathogen.symptoms,
                        getString(R.string.pathogen_details_trigger) + "\n" + pathogen.trigger,
                        treatment,
                    ).joinToString("\n\n")
                    text.visibility = View.VISIBLE
                }
                is Failure -> {
                    text.setText(R.string.pathogen_details_error)
                    text.visibility = View.VISIBLE
                }
                else -> text.visibility = View.GONE
            }
        }
    }

    private fun share(pathogen: Pathogen) {
        PathogenDetailsShareTask(
            context = this,
            pathogen = pathogen,
            language = viewModel.language,
            cropName = viewModel.arguments.crop?.key?.lowercase(),
            source = viewModel.arguments.origin,
            preview = images.getCurrentImage()?.getUri(AdaptiveSize.SD),
            treatmentType = viewModel.arguments.treatmentType.typeId,
            flavor = buildInformation.flavor,
        ).share(this, viewModel.isSouthAsianUser, null, object : ShareListener {
            override fun onShareInProgress() = Unit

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

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_ARGUMENTS = "PathogenDetailsArguments"

        fun getIntent(context: Context, arguments: PathogenDetailsArguments): Intent =
            Intent(context, PathogenDetailsActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
