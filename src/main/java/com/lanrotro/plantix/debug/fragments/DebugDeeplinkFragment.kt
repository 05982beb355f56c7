/*
 * Builds a scrollable QA screen that lists sample deep-link URLs, each shown as a text row
 * followed by a button that launches it. onCreateView fills the adapter from createContentList,
 * which calls appendDeepLink once per URL. Each button calls startLink, which reads the
 * openFromBrowser flag toggled by the first button, so the chosen mode applies at tap time. The
 * adapter is given onTextToClipboard, which copies text without its "Link: " prefix.
 * createContentList casts the host activity, so this fragment only works inside a QaDebugActivity.
 */
package com.lanrotro.plantix.debug.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.core.util.CopyTextHelper
import com.lanrotro.plantix.debug.QaDebugActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.util.DeepLinkResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt injects the two lateinit fields when the fragment attaches, so they are set before any
 * button can reach startLink.
 */
@AndroidEntryPoint(Fragment::class)
internal class DebugDeeplinkFragment : Hilt_DebugDeeplinkFragment() {

    /**
     * Holds the view only between onCreateView and onDestroyView; clearing it there stops the
     * fragment from keeping a view it no longer shows.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Starts true, so browser mode is the default, and a new fragment instance starts in browser
     * mode again because the flag is not saved; it is read only when a link is tapped, so toggling
     * needs no list rebuild.
     */
    private var openFromBrowser = true

    /**
     * A Provider, so each in-app launch in startLink gets its builder from get() at that moment.
     */
    @Inject
    lateinit var mainStackBuilder: Provider<MainStack.IntentBuilder>

    @Inject
    lateinit var deepLinkResolver: DeepLinkResolver

    /**
     * Created with the fragment rather than the view, so the same adapter is refilled each time
     * onCreateView runs.
     */
    private val itemsAdapter = DebugItemsAdapter(::onTextToClipboard)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The list is rebuilt on every view creation, and the button lambdas capture the activity
        // fetched during this call.
        itemsAdapter.updateList(createContentList())

        return RecyclerView(requireContext()).also { recyclerView ->
            recyclerView.adapter = itemsAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // With clipping off, rows scroll through the 32 dp bottom padding instead of being cut
            // at its edge.
            recyclerView.clipToPadding = false
            recyclerView.applyPadding(start = 16.dpToPx.toInt(), end = 16.dpToPx.toInt(), bottom = 32.dpToPx.toInt())
            this.recyclerView = recyclerView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    /**
     * Returns items in display order: an intro section with the mode switch, then headed groups of
     * links separated by dividers. Throws ClassCastException if the host activity is not a
     * QaDebugActivity.
     */
    private fun createContentList(): List<DebugItem> {
        val itemListBuilder = DebugItemListBuilder()
        val qaDebugActivity = requireActivity() as QaDebugActivity

        itemListBuilder.addHead3("Testing Deep-links")
        // Each tap inverts the flag, so after the first tap true becomes false and the toast reads
        // "Open within app."; the toast uses the button's own context.
        itemListBuilder.addButton("Switch - Open From Browser(Default) / App ") { button ->
            openFromBrowser = !openFromBrowser
            val browserStatus = if (openFromBrowser) "Open from browser." else "Open within app."
            Toast.makeText(button.context, browserStatus, Toast.LENGTH_SHORT).show()
        }
        itemListBuilder.addText("Browser = Open a browser with the URL.")
        itemListBuilder.addText("App = Open the app and hand over the link.")
        itemListBuilder.addText(
            text = "IMPORTANT: Make sure to enable all links in \"Open by default\" android intern app settings " +
                "of exampleapp."
        )
        itemListBuilder.addText(
            text = "IMPORTANT: To test production implementation, please choose \"open from browser\" and make sure" +
                " to have prod/preview installed."
        )
        itemListBuilder.addSpace(4)
        itemListBuilder.addDivider()

        itemListBuilder.addHead3("Standard (no action)")
        appendDeepLink(itemListBuilder, qaDebugActivity, "Home", "https://app.example/en/share/welcome/?nav_name=home")
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Community",
            "https://app.example/en/share/welcome/?nav_name=community"
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "ONDC",
            "https://app.example/en/share/welcome/?nav_name=market"
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Account",
            "https://app.example/en/share/welcome/?nav_name=account"
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "(Legacy) Dukaan",
            "https://app.example/en/share/welcome/?nav_name=dukaan"
        )
        itemListBuilder.addDivider()

        itemListBuilder.addHead3("Standard (with action)")
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Library",
            "https://app.example/en/share/welcome/?nav_name=home&action=library"
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Advisory",
            "https://app.example/en/share/welcome/?nav_name=home&action=advisory"
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Fertilizer Calculator",
            "https://app.example/en/share/welcome/?nav_name=home&action=fertilizer_calculator"
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Pathogen Trends",
            "https://app.example/en/share/welcome/?nav_name=home&action=pathogen_trends"
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Profit Calculator",
            "https://app.example/en/share/welcome/?nav_name=home&action=profit_calculator"
        )
        itemListBuilder.addDivider()

        itemListBuilder.addHead3("Weblink")
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Open Blog",
            "https://app.example/web_link/https://blog.example/"
        )
        itemListBuilder.addDivider()

        itemListBuilder.addHead3("Play Store Ad Sense")
        itemListBuilder.addText(
            text = "Link to application, if a user clicks an advertisement."
        )
        appendDeepLink(
            itemListBuilder,
            qaDebugActivity,
            "Ad Sense Link",
            "https://play.google.com/apps/launch?id=com.example.app&gclid=GCLID_PLACEHOLDER"
        )

        itemListBuilder.addDivider()

        itemListBuilder.addHead3("ONDC / Market")
        itemListBuilder.addText("Same as using standard link with ONDC (Market) as nav param.")
        appendDeepLink(
            itemListBuilder, qaDebugActivity, "Market Home Link (market.app.example)",
            "https://market.app.example/en"
        )

        itemListBuilder.addText("Full Product link with category and name.")
        itemListBuilder.addText("This will open market tab in correct category and product details.")
        appendDeepLink(
            itemListBuilder, qaDebugActivity, "ONDC Product (category + id + name)",
            "https://market.app.example/en/products/seeds/68ed4d0e-c2c0-4e26-bd06-5dee4d9cd919/anuradha"
        )

        itemListBuilder.addText("Product link with category.")
        itemListBuilder.addText("This will open market tab in correct category and product details.")
        appendDeepLink(
            itemListBuilder, qaDebugActivity, "ONDC Product (category + id)",
            "https://market.app.example/en/products/seeds/68ed4d0e-c2c0-4e26-bd06-5dee4d9cd919"
        )

        // The three product links share one id; this last one drops the category segment, which
        // the texts above say only opens the market tab.
        itemListBuilder.addText("Short product link. Only id given.")
        itemListBuilder.addText("This will just open market tab, but not the correct category.")
        appendDeepLink(
            itemListBuilder, qaDebugActivity,
            title = "ONDC Short Product (id)",
            link = "https://market.app.example/en/products/68ed4d0e-c2c0-4e26-bd06-5dee4d9cd919/anuradha"
        )

        return itemListBuilder.build()
    }

    /**
     * Adds three items per link: a "Link: "-prefixed text row, a button labelled with title, and a
     * spacer of 2. The prefix must match what onTextToClipboard removes, or copied text would keep
     * it.
     */
    fun appendDeepLink(
        itemListBuilder: DebugItemListBuilder,
        qaDebugActivity: QaDebugActivity,
        title: String,
        link: String
    ) {
        itemListBuilder.addText("Link: $link")
        itemListBuilder.addButton(
            label = title,
            clickListener = { startLink(qaDebugActivity, link) }
        )
        itemListBuilder.addSpace(2)
    }

    /**
     * Browser mode sends a plain view intent for the URL, so the system picks the handler, which
     * is why the intro texts ask for "Open by default" links to be enabled. In-app mode first
     * passes an Intent carrying the URL and a source tag to the resolver, then builds and starts
     * the main stack intent; nothing from the resolver call goes into the started intent.
     */
    fun startLink(activity: QaDebugActivity, link: String) {
        val intent = if (openFromBrowser) {
            Intent(Intent.ACTION_VIEW, link.toUri())
        } else {
            deepLinkResolver.onAppLaunch(
                intent = Intent().also { it.data = link.toUri() },
                source = "DebugDeeplinkFragment"
            )
            mainStackBuilder.get().build()
        }
        // Launches from the activity captured when the list was built, not from the fragment's
        // current host.
        activity.startActivity(intent)
    }

    fun onTextToClipboard(text: String) {
        CopyTextHelper.copyTextToClipboard(requireContext(), text.removePrefix("Link: "))
        Toast.makeText(requireContext(), "Text copied to clipboard.", Toast.LENGTH_SHORT).show()
    }

    companion object
}
