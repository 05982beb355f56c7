package com.lanrotro.plantix.domain.advertisement

/**
 * What happened to a shown ad item, in the order it happens: each event needs the ones before it.
 */
enum class AdItemEvent {
    IS_ELIGIBLE,
    IS_VIEWED,
    IS_CLICKED;

    val previous: Set<AdItemEvent>
        get() = entries.filter { it.ordinal < ordinal }.toSet()
}
