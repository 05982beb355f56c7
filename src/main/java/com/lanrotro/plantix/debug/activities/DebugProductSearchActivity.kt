/*
 * Debug screen that searches shop products as the user types and lists them, with a button on each
 * row that opens the product's details. Each text change cancels the previous search coroutine and
 * starts a new one, which waits a second, asks the search use case for up to 100 products, sorts
 * them by name and hands them to the RecyclerView adapter on the main thread. showLoading and
 * showContent swap the list and progress views and set the info line. Emptying the field cancels
 * any pending search and clears the list.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.databinding.ActivityDebugProductSearchBinding
import com.lanrotro.plantix.databinding.DebugProductListItemBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductsBySearchQueryUseCase
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class DebugProductSearchActivity : Hilt_DebugProductSearchActivity() {

    @Inject
    lateinit var getProductsBySearchQuery: GetProductsBySearchQueryUseCase

    private lateinit var binding: ActivityDebugProductSearchBinding

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * Last successful search result. It is written on the IO dispatcher and read back on the main
     * thread before display.
     */
    private var products: List<DukaanProduct>? = null
    private var loadJob: Job? = null
    /**
     * Reset to empty when each search starts and set to the displayed list once it is shown. Its
     * size feeds the "Loaded Products" info line.
     */
    private var originItems = listOf<DukaanProduct>()
    private val itemsAdapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugProductSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = itemsAdapter

        // Only the ALPHA flavor is labelled Internal; every other flavor shows as Production.
        val isInternalFlavor = buildInformation.flavor == BuildInformation.Flavor.ALPHA
        // The span passed to append covers only the appended flavor word, so the "Products in: "
        // prefix keeps the default color.
        binding.flavorText.text = SpannableStringBuilder("Products in: ").append(
            if (isInternalFlavor) "Internal" else "Production",
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.m3_primary)),
            0
        )
        showContent()

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val searchQuery = s.toString()
                // Any non-empty text, even a single character, starts a search.
                if (searchQuery.isNotEmpty()) {
                    dispatchSearch(s.toString())
                } else {
                    // Clearing the field also cancels the pending job, so a search still waiting
                    // in its delay never runs.
                    clearList()
                    loadJob?.cancel()
                    showContent()
                }
            }
        })
    }

    private fun dispatchSearch(query: String) {
        Timber.i("Dispatch query: ${query}")
        clearList()
        showLoading()
        // Cancelling before relaunching makes the one-second delay act as a debounce. For example,
        // typing "rice" quickly launches four jobs, but the first three are cancelled inside their
        // delay, so only "rice" is queried.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // Debounce typing before querying
            delay(1000)
            Timber.i("Start search for query: ${query}")
            originItems = emptyList()
            // Asks for at most 100 products. On Success they are sorted by name before being
            // stored.
            products = when (val result = getProductsBySearchQuery(query, 100)) {
                is Failure -> {
                    // UI calls must run on the main thread. The early return leaves products
                    // unchanged, and the list stays empty because dispatchSearch already cleared
                    // it.
                    runOnUiThread {
                        showContent()
                        showToast("Failed to load products: ${result.failureType}")
                    }
                    return@launch
                }

                is Loading -> error("Loading not expected here.")
                is Success -> result.data.sortedBy { it.name }
            }
            withContext(Dispatchers.Main) {
                // Reads the field rather than a local copy, so it is null only if no search has
                // succeeded yet.
                val products = this@DebugProductSearchActivity.products
                if (products != null) {
                    updateAdapter(products)
                    originItems = products
                    showContent()
                    showInfo("Loaded Products: ${originItems.size}")
                }
            }
        }
    }

    /**
     * Replaces the whole list and signals a full data change instead of item-level updates.
     */
    private fun updateAdapter(products: List<DukaanProduct>) {
        itemsAdapter.items.clear()
        itemsAdapter.items.addAll(products)
        itemsAdapter.notifyDataSetChanged()
    }

    private fun showInfo(info: String) {
        // Posting queues the text change on the view's UI thread after any already pending work,
        // so it can be called from any thread.
        binding.infoText.post {
            binding.infoText.text = info
        }
    }

    private fun clearList() {
        updateAdapter(emptyList())
    }

    private fun showContent() {
        showInfo("")
        binding.list.isVisible = true
        binding.progress.isGone = true
    }

    private fun showLoading() {
        showInfo("Loading products...")
        binding.list.isGone = true
        binding.progress.isVisible = true
    }

    private inner class Adapter() : RecyclerView.Adapter<ProductViewHolder>() {
        /**
         * Mutated only through updateAdapter, which also notifies the RecyclerView.
         */
        val items = ArrayList<DukaanProduct>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            return ProductViewHolder(
                DebugProductListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    private inner class ProductViewHolder(val binding: DebugProductListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DukaanProduct) {
            binding.name.text = item.name
            binding.productId.text = item.id
            // The listener is set again on every bind, so a recycled row opens the product it
            // currently shows, tagged with source "debug".
            binding.openButton.setOnClickListener {
                it.context.startActivity(
                    DukaanActivity.getStartIntent(
                        it.context, DukaanProductDetailsArguments(
                            productId = item.id,
                            source = "debug"
                        )
                    )
                )
            }

            // Loads the thumbnail-size variant of the product image asynchronously into the row's
            // image view.
            Coil.imageLoader(binding.image.context).enqueue(
                ImageRequest.Builder(binding.image.context)
                    .data(AdaptiveUrl(url = item.imageUrl).getUri(AdaptiveSize.THUMB))
                    .target(binding.image)
                    .build()
            )
        }
    }
}
