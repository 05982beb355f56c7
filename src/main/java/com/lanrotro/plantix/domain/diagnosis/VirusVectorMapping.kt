/*
 * Looks up a vector pathogen id for a crop-virus pathogen id from a fixed table built into a when
 * expression. Several keys share one target: for example, both 200018 and 200030 return 600019.
 * Any id missing from the table, including negative numbers or zero, yields null, so callers must
 * handle the no-vector case. @JvmStatic lets Java call the lookup directly on the class.
 */
package com.lanrotro.plantix.domain.diagnosis

internal object VirusVectorMapping {
    /**
     * @param cropVirusVectorPathogenId Pathogen id to look up.
     * @return the mapped vector pathogen id, or null if there is none.
     */
    @JvmStatic
    fun getVectorPathogenId(cropVirusVectorPathogenId: Int): Int? {
        // Kotlin takes the first matching branch, so repeating a key lower in the table would be
        // shadowed by the earlier one. For example, 200005 returns 600015, 200024 returns 500002,
        // and 199999 falls through to null.
        return when(cropVirusVectorPathogenId) {
            200018 -> 600019
            200030 -> 600019
            200032 -> 600015
            200042 -> 600015
            200043 -> 600015
            200052 -> 600015
            200057 -> 600015
            200065 -> 600015
            200003 -> 600002
            200004 -> 600002
            200006 -> 600002
            200011 -> 600002
            200013 -> 600002
            200015 -> 600002
            200019 -> 600002
            200020 -> 600002
            200022 -> 600002
            200025 -> 600002
            200031 -> 600002
            200034 -> 600002
            200037 -> 600002
            200039 -> 600002
            200040 -> 600002
            200041 -> 600002
            200044 -> 600002
            200048 -> 600002
            200049 -> 600002
            200055 -> 600002
            200059 -> 600002
            200060 -> 600002
            200061 -> 600002
            200066 -> 600002
            200068 -> 600002
            200012 -> 600003
            200035 -> 600003
            200047 -> 600003
            200051 -> 600003
            200070 -> 600003
            200005 -> 600015
            200014 -> 600015
            200016 -> 600015
            200021 -> 600104
            200036 -> 600015
            200046 -> 600020
            200050 -> 600095
            200053 -> 600104
            200024 -> 500002
            200033 -> 600108
            else -> null
        }
    }
}
