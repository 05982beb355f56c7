/*
 * Represents a failed stage list load by its failure type. Any error entry matches any other, and
 * the content changes when the failure type differs.
 */
package com.lanrotro.plantix.library.model

import com.lanrotro.plantix.domain.FailureType

class StageListErrorItem(val failureType: FailureType) : StageListItem {
    override fun isSameItem(otherItem: StageListItem): Boolean {
        return otherItem is StageListErrorItem
    }

    override fun isSameContent(otherItem: StageListItem): Boolean {
        // Uses reference comparison on the failure type, whereas equals below calls equals on it.
        return otherItem is StageListErrorItem && otherItem.failureType === failureType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StageListErrorItem) return false
        if (failureType != other.failureType) return false
        return true
    }

    override fun hashCode(): Int {
        return failureType.hashCode()
    }

    override fun toString(): String {
        return "StageListErrorItem(failureType=" + failureType + ")"
    }
}
