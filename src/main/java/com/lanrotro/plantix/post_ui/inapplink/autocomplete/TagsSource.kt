package com.lanrotro.plantix.post_ui.inapplink.autocomplete

/** Offers the tags of one kind (its token) that match what is typed after the token. */
interface TagsSource {
    fun getTagToken(): Char

    fun bindFilterCallback(onTagsFilterCallback: OnTagsFilterCallback)

    fun stopFiltering()

    fun startQuery(query: CharSequence)

    class Tags(val items: List<Any> = emptyList(), val loading: Boolean)

    fun interface OnTagsFilterCallback {
        fun onChange(tags: Tags)
    }
}
