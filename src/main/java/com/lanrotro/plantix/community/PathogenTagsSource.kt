/*
 * Supplies pathogen tag suggestions to the autocomplete. bindPathogens loads the known tags, and
 * bindFilterCallback opens a filtering session and reports loading. startQuery filters the tags on
 * the lifecycle scope and pushes the result to the callback, while stopFiltering ends the session.
 * If pathogens arrive during a session, the last query runs again so the shown results use the new
 * data.
 */
package com.lanrotro.plantix.community

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.pathogens.PathogenCommunityTag
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagsSource
import com.lanrotro.plantix.post_ui.inapplink.impl.EmptyResultItem
import com.lanrotro.plantix.post_ui.inapplink.impl.EnterNameItem
import com.lanrotro.plantix.post_ui.inapplink.impl.PathogenItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PathogenTagsSource(
    private val lifecycleOwner: LifecycleOwner,
) : TagsSource {
    override fun getTagToken(): Char = CommunityTagType.PATHOGEN.token

    private val pathogenTags = mutableListOf<PathogenItem>()
    private val enterPathogenNameItem = EnterNameItem(CommunityTagType.PATHOGEN)
    /**
     * This flag is true between bindFilterCallback and stopFiltering, and bindPathogens repeats
     * the last query only while it is set.
     */
    private var isActiveFiltering: Boolean = false
    private var filterJob: Job? = null
    private var lastQuery: CharSequence? = null
    private var onTagsFilterCallback: TagsSource.OnTagsFilterCallback? = null

    override fun bindFilterCallback(onTagsFilterCallback: TagsSource.OnTagsFilterCallback) {
        isActiveFiltering = true
        this.onTagsFilterCallback = onTagsFilterCallback
        onTagsFilterCallback.onChange(TagsSource.Tags(loading = true))
    }

    override fun stopFiltering() {
        isActiveFiltering = false
        filterJob?.cancel()
        onTagsFilterCallback = null
    }

    override fun startQuery(query: CharSequence) {
        // Cancelling first means an older query cannot deliver results after a newer one has
        // started.
        filterJob?.cancel()
        filterJob = lifecycleOwner.lifecycleScope.launch {
            // The query is kept so that bindPathogens can run it again once the tags load.
            lastQuery = query
            val filteredTags: List<Any>
            // A blank query shows only the prompt to enter a name. A non-blank query with no
            // matches yields a single EmptyResultItem, so the callback never receives an empty
            // list.
            if (query.isBlank()) {
                filteredTags = listOf(enterPathogenNameItem)
            } else {
                filteredTags = pathogenTags.filter {
                    it.matchesText(query.toString())
                }.ifEmpty {
                    listOf(EmptyResultItem(query = query, communityTagType = CommunityTagType.PATHOGEN))
                }
            }
            onTagsFilterCallback?.onChange(TagsSource.Tags(filteredTags, loading = false))
        }
    }

    fun bindPathogens(pathogensRes: Resource<List<PathogenCommunityTag>>) {
        // The list is cleared for every resource, so Failure and Loading leave no tags.
        pathogenTags.clear()
        when (pathogensRes) {
            is Success -> pathogenTags.addAll(pathogensRes.data.mapTo(mutableListOf(), ::PathogenItem))
            is Failure -> Unit
            is Loading -> Unit
        }

        if (pathogensRes is Success && isActiveFiltering) {
            lastQuery?.let { query -> startQuery(query) }
        }
    }
}
