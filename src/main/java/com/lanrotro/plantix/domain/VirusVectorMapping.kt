/*
 * Returns the vector pathogen id paired with a virus id, or null when the virus id is not listed.
 */
package com.lanrotro.plantix.domain

object VirusVectorMapping {
    fun getVectorPathogenId(virusId: Int): Int? {
        return when (virusId) {
            // Many virus ids share one vector id, for example 200003 and 200068 both give 600002,
            // while 200024 alone gives 500002 and 200001 gives null.
            200003, 200004, 200006, 200011, 200013,
            200015, 200019, 200020, 200022, 200025,
            200031, 200034, 200037, 200039, 200040,
            200041, 200044, 200048, 200049, 200055,
            200059, 200060, 200061, 200066, 200068,
            -> 600002

            200005, 200014, 200016, 200032, 200036,
            200042, 200043, 200052, 200057, 200065,
            -> 600015

            200012, 200035, 200047, 200051, 200070,
            -> 600003

            200018, 200030 -> 600019

            200021, 200053 -> 600104

            200024 -> 500002

            200033 -> 600108

            200046 -> 600020

            200050 -> 600095

            else -> null
        }
    }
}
