/*
 * Debug screen that downloads an image from one of three fixed example addresses, or from an
 * address typed by the user, and shows the result. Each click starts a coroutine in the activity's
 * lifecycle scope. The coroutine asks the injected downloader for a bitmap and then shows either
 * that bitmap or a placeholder drawable in the image view. The binding is assigned in onCreate
 * before any listener is attached.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.databinding.ActivityDebugLoadBitmapBinding
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.res.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt sets imageDownloader while the activity is being created, before any click can reach
 * loadImage.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DebugLoadBitmapWithCoilActivity : Hilt_DebugLoadBitmapWithCoilActivity() {
    lateinit var binding: ActivityDebugLoadBitmapBinding

    @Inject
    lateinit var imageDownloader: ImageDownloader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugLoadBitmapBinding.inflate(layoutInflater)
        val view: View = binding!!.root
        setContentView(view)

        binding!!.example1Button.setOnClickListener { loadImage("https://variety.com/wp-content/uploads/2021/07/Rick-Astley-Never-Gonna-Give-You-Up.png?w=1024") }
        binding!!.example2Button.setOnClickListener { loadImage("https://ae01.alicdn.com/kf/HTB1410hdzJTMKJjSZFPq6zHUFXac/10pcs-lot-Fashion-Small-Pet-Dogs-Cat-Sunglasses-Cool-Eye-wear-Protection-Pet-Glasses-Round-Frame.jpg_Q90.jpg_.webp") }
        binding!!.example3Button.setOnClickListener { loadImage("https://media2.giphy.com/media/xT3JvPQibFu3C/giphy_s.gif") }
        // Null text loads nothing. Empty text is passed to loadImage as an empty string.
        binding!!.loadUrlButton.setOnClickListener { binding?.urlInput?.text?.toString()?.let { loadImage(it) } }
    }

    fun loadImage(url: String) {
        // The coroutine is cancelled when the activity is destroyed. Fast repeated clicks start
        // separate downloads, and whichever finishes last decides the image.
        lifecycleScope.launch {
            val bitmap = imageDownloader.download(url)
            if (bitmap != null) {
                binding!!.image.setImageBitmap(bitmap)
            } else {
                // A null result from the downloader shows this placeholder, replacing any earlier
                // image.
                binding!!.image.setImageResource(R.drawable.ic_product)
            }
        }
    }
}
