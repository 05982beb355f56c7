/*
 * A debug screen that lists a fixed set of fertilizer ids, each with the NPK combination looked up
 * for it, and lets the user load the shop products matching that combination one row at a time.
 * onCreate seeds the rows with no products. A row's button calls loadProducts, which marks that
 * row Loading, asks DukaanRepository for products and stores the returned Resource in the row.
 * Every change goes through updateAdapter, which refills the adapter's one shared list and redraws
 * all rows. A loaded row's button opens a dialog of product names, and picking a name opens
 * DukaanActivity for that product.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.databinding.ActivityDebugFertilizerCalculatorProductsBinding
import com.lanrotro.plantix.databinding.DebugFertilizerItemBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.fertilizer.FertilizerNpkCombination
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.ui.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class DebugFertilizerProductsActivity : Hilt_DebugFertilizerProductsActivity() {

    @Inject
    lateinit var dukaanRepository: DukaanRepository

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * Holds the latest load. loadProducts cancels it before launching a new one, so clicking a
     * second row abandons the first row's request.
     */
    var loadJob: Job? = null

    lateinit var binding: ActivityDebugFertilizerCalculatorProductsBinding
    /**
     * The adapter's items list holds the state of every row; loadProducts reads it and rewrites it
     * through updateAdapter.
     */
    val itemsAdapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugFertilizerCalculatorProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = itemsAdapter
        // The ALPHA flavor is shown as "Internal" and any other flavor as "Production", with only
        // that word coloured.
        binding.flavorText.text =
            SpannableStringBuilder("Fertilizer products in: ").append(
                if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                    "Internal"
                } else {
                    "Production"
                },
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.m3_primary)),
                0
            )

        // A null products value means "not loaded yet". An id with no known combination gets a row
        // that cannot load.
        updateAdapter(
            FERTILIZER_IDS.map { fertilizerId ->
                FertilizerNpkItem(
                    id = fertilizerId,
                    npkCombination = FertilizerNpkCombination.findNpkCombination(fertilizerId),
                    products = null
                )
            }
        )
    }

    /**
     * Replaces the matching row's products with Loading, then with the repository result. Rows are
     * matched by id, so the item passed in may be an older copy.
     */
    fun loadProducts(itemWithoutProducts: FertilizerNpkItem) {
        // Rows without a combination return before loadJob is touched, so a load already running
        // keeps going.
        val npkCombination = itemWithoutProducts.npkCombination ?: return
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            showInfo("Loading products... ${itemWithoutProducts.id}")
            // Each step maps the current list to a new one, so the other rows keep whatever state
            // they have at that moment.
            updateAdapter(itemsAdapter.items.map {
                if (it.id == itemWithoutProducts.id) {
                    it.copy(products = Loading())
                } else {
                    it
                }
            })
            // If the job is cancelled while this call is suspended, for example by a click on
            // another row, the catch below runs.
            val productsResource = try {
                dukaanRepository.getProductsByNpk(
                    npkCombination.nitrogenValue,
                    npkCombination.phosphorusValue,
                    npkCombination.potassiumValue
                )
            } catch (e: CancellationException) {
                // The row is reset to null only if it is still Loading, so it shows "not loaded"
                // again instead of staying disabled. Rethrowing lets the coroutine finish as
                // cancelled.
                updateAdapter(itemsAdapter.items.map {
                    if (it.id == itemWithoutProducts.id && it.products is Loading) {
                        it.copy(products = null)
                    } else {
                        it
                    }
                })
                throw e
            }
            // The returned Resource, Success or Failure, is stored as it is; bind decides how it
            // looks.
            updateAdapter(itemsAdapter.items.map {
                if (it.id == itemWithoutProducts.id) {
                    it.copy(products = productsResource)
                } else {
                    it
                }
            })
            showInfo("Loaded Products for: ${itemWithoutProducts.id}")
        }
    }

    /**
     * post queues the text change on the view's message queue instead of setting it at once.
     */
    fun showInfo(message: String) {
        binding.infoText.post {
            binding.infoText.text = message
        }
    }

    /**
     * Callers build their new list from itemsAdapter.items before this runs, so clearing the
     * shared list does not empty the argument. notifyDataSetChanged rebinds every row, which is
     * simple for this short list.
     */
    fun updateAdapter(items: List<FertilizerNpkItem>) {
        itemsAdapter.items.clear()
        itemsAdapter.items.addAll(items)
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * A null products value means not requested; otherwise it holds Loading, Success or Failure
     * for the last request.
     */
    data class FertilizerNpkItem(
        val id: String,
        val npkCombination: NpkCombination?,
        val products: Resource<List<DukaanProduct>>?,
    )

    /**
     * An inner class, so bound rows can call loadProducts and startActivity on the activity.
     */
    inner class Adapter : RecyclerView.Adapter<FertilizerNpkViewHolder>() {

        val items = mutableListOf<FertilizerNpkItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FertilizerNpkViewHolder {
            val binding = DebugFertilizerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FertilizerNpkViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: FertilizerNpkViewHolder,
            position: Int
        ) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Holders are reused across rows, so each branch of bind sets the colour, text and button
     * state it relies on.
     */
    inner class FertilizerNpkViewHolder(val binding: DebugFertilizerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FertilizerNpkItem) {
            val npkCombination = item.npkCombination
            binding.fertilizerId.text = item.id
            if (npkCombination != null) {
                binding.npk.isVisible = true
                binding.npk.text = "N= ${npkCombination.nitrogenValue} P= ${npkCombination.phosphorusValue} K= ${npkCombination.potassiumValue}"
            } else {
                binding.npk.isGone = true
            }
            // Example: a Success with three products shows "Products: 3" and a "Show Products"
            // button.
            when (val products = item.products) {
                is Failure -> {
                    binding.productsCount.setTextColor(Color.RED)
                    binding.productsCount.text = "Products: Failure: ${products.failureType}"
                    binding.loadButton.text = "Load Products"
                    binding.loadButton.setOnClickListener {
                        loadProducts(item)
                    }
                    // After a failure the button is enabled only for a RETRY failure type; for
                    // other types the button stays disabled.
                    binding.loadButton.isEnabled = products.failureType == FailureType.RETRY
                }

                is Loading -> {
                    binding.productsCount.setTextColor(Color.BLUE)
                    // The button is disabled while loading, so the same row cannot start a second
                    // request.
                    binding.loadButton.isEnabled = false
                    binding.productsCount.text = "Products: Loading count..."
                }

                is Success -> {
                    val productList = products.data
                    binding.productsCount.setTextColor(Color.BLACK)
                    binding.productsCount.text = "Products: ${productList.size}"
                    binding.loadButton.text = "Show Products"

                    binding.loadButton.isEnabled = true
                    binding.loadButton.setOnClickListener {
                        // The id/name pairs are built when the button is clicked. The dialog shows
                        // only names, and the clicked index maps back to the id.
                        val productListData = productList.map {
                            it.id to it.name
                        }
                        MaterialAlertDialogBuilder(itemView.context)
                            .setTitle("Npk-Products")
                            .apply {
                                // Dialog item i comes from productListData[i], so index picks that
                                // product's id for DukaanProductDetailsArguments, with "debug" as
                                // the second argument.
                                if (productListData.isNotEmpty()) {
                                    setItems(
                                        productListData.map {
                                            SpannableStringBuilder().append(
                                                it.second,
                                                TextAppearanceSpan(
                                                    itemView.context,
                                                    R.style.M3_Button_TextButton_Small
                                                ), 0
                                            )
                                        }.toTypedArray()
                                    ) { _, index ->
                                        startActivity(
                                            DukaanActivity.getStartIntent(
                                                itemView.context,
                                                DukaanProductDetailsArguments(
                                                    productListData[index].first,
                                                    "debug"
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    // An empty Success shows a message instead of an empty list.
                                    setMessage("No products found.")
                                }
                            }
                            .setPositiveButton("Close", null)
                            .show()
                    }
                }

                // With no request made yet, a known combination offers loading; an unknown one
                // shows the id and disables the button.
                null -> {
                    if (npkCombination != null) {
                        binding.productsCount.setTextColor(Color.LTGRAY)
                        binding.productsCount.text = "Products: Count not loaded yet."
                        binding.loadButton.text = "Load Products"
                        binding.loadButton.isEnabled = true
                        binding.loadButton.setOnClickListener {
                            loadProducts(item)
                        }
                    } else {
                        binding.loadButton.isEnabled = false
                        binding.loadButton.text = "No action possible"
                        binding.productsCount.setTextColor(Color.RED)
                        binding.productsCount.text = "Unknown NPK combination for id: ${item.id}"
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The rows appear in this order; each string is the key passed to findNpkCombination.
         */
        val FERTILIZER_IDS = listOf(
            "Urea", "DAP", "MOP", "SSP", "17-17-17", "10-26-26", "20-20-0", "12-32-12"
        )
    }
}
