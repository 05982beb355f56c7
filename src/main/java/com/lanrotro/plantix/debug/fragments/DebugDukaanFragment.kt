/*
 * Builds a Dukaan debug screen as one RecyclerView of debug items, filled by a coroutine once the
 * item list is built. createContentList calls the section helpers in order, and each helper
 * appends headings, text and buttons to a shared DebugItemListBuilder. Button clicks open debug
 * activities, clear tooltip flags in DukaanSettings, or open a product screen through
 * startDukaanProductDetails. The home-sections part is the only suspending step: it reads a remote
 * config string and the result of the home sections use case. The RecyclerView reference is held
 * only while the view exists.
 */
package com.lanrotro.plantix.debug.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.data.database.room.daos.DukaanDao
import com.lanrotro.plantix.debug.activities.DebugDukaanPromotedVideosMapperActivity
import com.lanrotro.plantix.debug.activities.DebugDukaanPromotedVideosPreviewActivity
import com.lanrotro.plantix.debug.activities.DebugMyStoreCardActivity
import com.lanrotro.plantix.debug.activities.DebugProductSearchActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.debug_drawer.dialog.TextInputDialog
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.dukaan.DukaanSettings
import com.lanrotro.plantix.domain.dukaan.usecase.GetDukaanHomeSectionsUseCase
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt generates the Hilt_DebugDukaanFragment base class, which injects the lateinit fields below
 * when the fragment attaches, so they must not be read before that.
 */
@AndroidEntryPoint(Fragment::class)
class DebugDukaanFragment : Hilt_DebugDukaanFragment() {
    @Inject
    lateinit var getDukaanHomeSectionsUseCase: GetDukaanHomeSectionsUseCase

    @Inject
    lateinit var removeConfigValue: RemoteConfigValue

    @Inject
    lateinit var dukaanSettings: DukaanSettings

    @Inject
    lateinit var dukaanRepository: DukaanRepository

    @Inject
    lateinit var dukaanDao: DukaanDao

    /**
     * One adapter per fragment instance, so it outlives view recreation; each updateList call
     * hands it a whole new list.
     */
    private val itemsAdapter = DebugItemsAdapter()
    /**
     * Set when the view is created and cleared in onDestroyView, so the fragment keeps no
     * reference to a destroyed view.
     */
    private var recyclerView: RecyclerView? = null

    private val productIds = listOf(
        "c8b7413c-96cc-4599-ac82-6da166db88c8",
        "89e5afb8-1bda-4898-bec9-3984fee45af9",
        "a2c4cda1-b100-40b7-b7ad-8b5a6533cc6f",
        "157b4447-1a1d-4e38-8ad2-046233f1a9f4",
        "45f608f8-d0d1-42b0-a37d-b1840b90c30d",
        "42bf4556-b1f5-4dc8-8d9d-02c9856a9e31",
        "2717b4e4-e60e-46df-9614-4226bd5922e0",
        "55d9b15e-a9c4-42f4-bb27-09f6bc4028d4",
        "1f62f557-370a-4a93-8dbb-bf91e780c24b",
        "705c1d70-873f-4714-bdca-987fea17db02",
        "3b8ca16e-7543-4a8b-abec-f359b5d79759",
        "a1a5e463-ca0d-4318-a5da-9afb90658351",
        "f9ac23fb-189a-4d0b-a123-93c80810dd70",
        "7375359f-17d1-46bd-9c4b-ebd1e11310ec",
        "0db315e3-aef1-41ec-98b3-c5b13ce396f5",
        "f36330d8-4ec7-46e4-ae7e-6c637e259a9e",
        "849ea41d-78bb-407a-abe1-f7b61d8fb3b4",
        "216fbbb4-9d9d-4efd-a364-b865767bea81",
        "9b8f2af3-d3f3-4f3a-87d1-bc999b3b14fb",
        "f6ae2a57-2bf3-4abe-bbfc-a2295640fb7d",
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The list is built in the fragment's lifecycleScope because createContentList suspends;
        // the adapter is attached to the view below right away and shows the items once updateList
        // runs, and the coroutine is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            itemsAdapter.updateList(createContentList())
        }

        val context = requireContext()
        return RecyclerView(context).apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(context)
            // With clipToPadding off, rows scroll through the 32dp bottom padding instead of being
            // cut off at its edge.
            clipToPadding = false
            // Padding takes pixels, so each dp value is converted and truncated to Int first;
            // bottom gets 32dp and the sides 16dp.
            applyPadding(start = 16.dpToPx.toInt(), bottom = 32.dpToPx.toInt(), end = 16.dpToPx.toInt())
            recyclerView = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    /**
     * Items show in the order they are appended here, and addDivider sits between groups; moving a
     * call moves its section on screen.
     */
    private suspend fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Dukaan")
            addMyStoreCardContent(this)
            addDivider()

            addTooltipContent(this)
            addDivider()

            addOpenProductSearchContent(this)
            addOpenProductsContent(this)
            addDivider()

            addHomeSectionsContent(this)
            addDivider()

            addProductsContent(this)
            addDivider()

            addVideoContent(this)

        }.build()
    }

    /**
     * Adds a heading and a button that opens the my store card playground activity.
     */
    fun addMyStoreCardContent(builder: DebugItemListBuilder) {
        builder.apply {
            addHead3("Home: My Store Card")
            addButton("Show my store card playground") {
                startActivity(Intent(requireContext(), DebugMyStoreCardActivity::class.java))
            }
        }
    }

    /**
     * Setting both flags back to false lets the like-button boarding tooltips be tested again
     * without clearing app data.
     */
    fun addTooltipContent(builder: DebugItemListBuilder) {
        builder.apply {
            addHead3("Product Like Buttons Boarding Tooltips")
            addButton("Reset Tooltips") {
                dukaanSettings.isDukaanProductLikeButtonInitialBoardingTooltipShown = false
                dukaanSettings.isDukaanProductLikeButtonBoardingShown = false
            }
        }
    }

    /**
     * Adds a short label and a button that opens the product search debug activity.
     */
    fun addOpenProductSearchContent(builder: DebugItemListBuilder) {
        builder.apply {
            addText("Search for products by query")
            addButton("Open search") {
                startActivity(Intent(requireContext(), DebugProductSearchActivity::class.java))
            }
        }
    }

    fun addVideoContent(builder: DebugItemListBuilder) {
        builder.apply {
            addHead2("Product videos")
            // Fixed product id opened by the first button; the other two buttons start the
            // promoted videos mapper and preview activities.
            val productId = "7caf9ed5-df76-452b-b318-5974e37a3fdf"
            addButton("Open product with videos") {
                startDukaanProductDetails(productId)
            }

            addText("Content to create promoted product videos JSONs and testing product videos ui.")

            addButton("Open mapper activity") {
                startActivity(Intent(requireContext(), DebugDukaanPromotedVideosMapperActivity::class.java))
            }

            addButton("Open preview activity") {
                startActivity(Intent(requireContext(), DebugDukaanPromotedVideosPreviewActivity::class.java))
            }
        }
    }

    /**
     * Lets any product id be typed in at runtime, instead of relying on the fixed ids in
     * addProductsContent.
     */
    fun addOpenProductsContent(builder: DebugItemListBuilder) {
        builder.apply {
            addText("Search single product with id")
            addButton("Open product") {
                TextInputDialog.show(
                    activity = requireActivity(),
                    title = "Open DukaanProduct",
                    message = "Enter a product id to start the product screen.",
                    inputHint = "productId",
                    callback = { _, productId ->
                        if (productId.isNotBlank()) {
                            // Blank or whitespace-only input is ignored, so no product screen
                            // opens with an empty id.
                            startDukaanProductDetails(productId)
                        }
                        null
                    },
                )
            }
        }
    }

    /**
     * Suspends because the home sections use case is invoked as a suspending call; this is why
     * createContentList and the launch in onCreateView are coroutine-based.
     */
    suspend fun addHomeSectionsContent(builder: DebugItemListBuilder) {
        builder.apply {
            addHead2("Home Sections")
            // Shows the raw config string unparsed, so it can be compared with the sections that
            // are actually visible below.
            val rawHomeSections = removeConfigValue.getString("dukaan_home_sections")
            val rawHomeSectionsSpannable = SpannableStringBuilder("Current remote config value:\n")
            // The colour span covers only the appended config text, so the "Current remote config
            // value:" label keeps the default colour while the value is drawn black.
            rawHomeSectionsSpannable.append(rawHomeSections, ForegroundColorSpan(Color.BLACK), 0)
            addText(rawHomeSectionsSpannable)
            addSpace()
            // Joins the name of each returned section with newlines; if the use case returns
            // nothing, the string is empty and only the label is shown.
            val sections = getDukaanHomeSectionsUseCase().joinToString("\n") { it.name }
            val spannable = SpannableStringBuilder("Current visible sections:\n")
            spannable.append(sections, ForegroundColorSpan(Color.BLACK), 0)
            addText(spannable)
        }
    }

    /**
     * Groups shortcut buttons by region, then by product category; each button passes a fixed id
     * to startDukaanProductDetails.
     */
    fun addProductsContent(builder: DebugItemListBuilder) {
        builder.apply {
            addHead2("Products in partner dukaan")
            addText("Here we have some chosen products in partner dukaan.")

            addHead2("Telangana")
            addHead3("Fertilizers")
            addButton("Gromor 28-28-0 (Coromandel)") {
                startDukaanProductDetails("c8b7413c-96cc-4599-ac82-6da166db88c8")
            }
            addButton("Neem Coated Urea (IFFCO)") {
                startDukaanProductDetails("89e5afb8-1bda-4898-bec9-3984fee45af9")
            }

            addHead3("Herbicides")
            addButton("Sweep Power (UPL)") {
                startDukaanProductDetails("45f608f8-d0d1-42b0-a37d-b1840b90c30d")
            }
            addButton("NOMINEE GOLD (Pi Industries)") {
                startDukaanProductDetails("42bf4556-b1f5-4dc8-8d9d-02c9856a9e31")
            }

            addHead3("Pesticides")
            addButton("Ampilgo (Syngenta)") {
                startDukaanProductDetails("1f62f557-370a-4a93-8dbb-bf91e780c24b")
            }
            addButton("Talstar (FMC)") {
                startDukaanProductDetails("705c1d70-873f-4714-bdca-987fea17db02")
            }

            addHead3("Seeds")
            addButton("RCH 659 BGII (Rasi Seeds)") {
                startDukaanProductDetails("f9ac23fb-189a-4d0b-a123-93c80810dd70")
            }
            addButton("RASI RCH 779 BGII (Rasi Seeds)") {
                startDukaanProductDetails("7375359f-17d1-46bd-9c4b-ebd1e11310ec")
            }

            addHead3("PGRs")
            addButton("Cultar (Syngenta)") {
                startDukaanProductDetails("849ea41d-78bb-407a-abe1-f7b61d8fb3b4")
            }
            addButton("BIOVITA (Pi Industries)") {
                startDukaanProductDetails("216fbbb4-9d9d-4efd-a364-b865767bea81")
            }

            addHead2("Madhya Prasdesh")
            addHead3("Fertilizers")
            addButton("DAP (Southern Petrochemical)") {
                startDukaanProductDetails("a2c4cda1-b100-40b7-b7ad-8b5a6533cc6f")
            }
            addButton("UREA 46% N (NACL Industries)") {
                startDukaanProductDetails("157b4447-1a1d-4e38-8ad2-046233f1a9f4")
            }

            addHead3("Herbicides")
            addButton("Ricestar (Bayer)") {
                startDukaanProductDetails("2717b4e4-e60e-46df-9614-4226bd5922e0")
            }
            addButton("Glycel (Excel Crop Care)") {
                startDukaanProductDetails("55d9b15e-a9c4-42f4-bb27-09f6bc4028d4")
            }

            addHead3("Pesticides")
            addButton("Polo (Syngenta)") {
                startDukaanProductDetails("3b8ca16e-7543-4a8b-abec-f359b5d79759")
            }
            addButton("Carbomain (Adama)") {
                startDukaanProductDetails("a1a5e463-ca0d-4318-a5da-9afb90658351")
            }

            addHead3("Seeds")
            addButton("Arati (VNR seeds)") {
                startDukaanProductDetails("0db315e3-aef1-41ec-98b3-c5b13ce396f5")
            }
            addButton("Tilak LS-833 (Loven Seeds)") {
                startDukaanProductDetails("f36330d8-4ec7-46e4-ae7e-6c637e259a9e")
            }

            addHead3("PGRs")
            addButton("Gibran Gold (Shivalik Crop)") {
                startDukaanProductDetails("9b8f2af3-d3f3-4f3a-87d1-bc999b3b14fb")
            }
            addButton("Humicil (Dow AgroSciences)") {
                startDukaanProductDetails("f6ae2a57-2bf3-4abe-bbfc-a2295640fb7d")
            }
        }
    }

    /**
     * Every product screen started from this fragment goes through here, so all of them carry
     * source "debug" in DukaanProductDetailsArguments; requireContext throws if the fragment is no
     * longer attached when a button is pressed.
     */
    fun startDukaanProductDetails(productId: String) {
        startActivity(
            DukaanActivity.getStartIntent(
                context = requireContext(),
                arguments = DukaanProductDetailsArguments(
                    productId = productId,
                    source = "debug"
                )
            )
        )
    }

}
