package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanHomeSection
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * The home tab's visible sections: the comma-separated section names of remote config's `dukaan_home_sections`
 * in their order (unknown names are skipped); while the value is blank, all sections.
 */
class GetDukaanHomeSectionsUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
) {
    suspend operator fun invoke(): List<DukaanHomeSection> {
        val names = remoteConfigValue.getString("dukaan_home_sections")
        if (names.isBlank()) return DukaanHomeSection.entries
        return names.split(',').mapNotNull { name -> DukaanHomeSection.entries.find { it.name == name.trim() } }.distinct()
    }
}
