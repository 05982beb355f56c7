package com.lanrotro.plantix.pathogen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import coil.load
import com.lanrotro.plantix.R
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenHeaderBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * A pathogen's details: header, image, symptoms, trigger and the treatment part the arguments
 * open (preventive measures or treating it now).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PathogenDetailsActivity : Hilt_PathogenDetailsActivity() {

    private val viewModel: PathogenDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pathogen_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val header = PathogenHeaderBinding.bind(findViewById(R.id.header))
        val image = findViewById<ImageView>(R.id.pathogen_image)
        val text = findViewById<TextView>(R.id.pathogen_text)
        viewModel.arguments.previewImage?.let { image.load(AdaptiveUrl(it).getUri(AdaptiveSize.SD)) }

        viewModel.pathogen.observe(this) { result ->
            when (result) {
                is Success -> {
                    val pathogen = result.data
                    title = pathogen.name
                    header.pathogenName.text = pathogen.name
                    header.pathogenClass.setText(PathogenClassPresentation.get(pathogen.pathogenClass).nameRes)
                    if (viewModel.arguments.previewImage == null) {
                        image.load(AdaptiveUrl(pathogen.defaultImageName).getUri(AdaptiveSize.SD))
                    }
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
