/*
 * A single stateless overview entry for a chat bot start button; as an object it has exactly one
 * instance.
 */
package com.lanrotro.plantix.diagnosis.model

object DiagnosisOverviewStartChatBotButtonItem : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewStartChatBotButtonItem
    }

    /**
     * With no fields, matching the type is enough for the content to match.
     */
    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewStartChatBotButtonItem
    }

}
