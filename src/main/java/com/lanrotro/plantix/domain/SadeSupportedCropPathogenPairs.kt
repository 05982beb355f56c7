/*
 * Checks whether a pathogen id is in the supported list for a crop, choosing the list by the
 * crop's enum ordinal and treating any unlisted ordinal as supporting nothing.
 */
package com.lanrotro.plantix.domain

import com.lanrotro.plantix.domain.crop.Crop

/**
 * Each branch key is a Crop ordinal, not a key string, so inserting or reordering Crop constants
 * silently changes which list applies to each crop.
 */
object SadeSupportedCropPathogenPairs {
    // Supported pathogen ids, keyed by the crop's ordinal.
    fun isSupported(crop: Crop, pathogenId: Int): Boolean {
        // Membership is a linear scan of the chosen IntArray; for example, ordinal 36 with 600054
        // gives true, any other id for ordinal 36 gives false, and an ordinal like 1 falls to the
        // empty array and gives false.
        return pathogenId in when (crop.ordinal) {
            // Branch order does not matter because every ordinal appears once, and the same
            // pathogen id may appear under many crops, such as 600002.
            3 -> intArrayOf(100077, 100079, 600046, 100076)
            18 -> intArrayOf(600179, 600002, 500004, 600089, 600022, 600046, 100108, 600018)
            33 -> intArrayOf(100132, 600046, 100056, 100184, 600003, 600089, 600141, 600289, 600246, 600002)
            25 -> intArrayOf(600019, 700002, 300013, 600297, 600301, 100069, 800017, 600003)
            27 -> intArrayOf(100264, 600022, 600002)
            42 -> intArrayOf(600104, 100179, 600093, 600105, 700006, 100058, 700048, 100080, 700002, 100162, 100064, 600098, 300014)
            50 -> intArrayOf(100093, 100059, 600002, 100092, 100062, 100220)
            55 -> intArrayOf(600020, 600002, 600089, 500004, 600019, 600022)
            6 -> intArrayOf(600002, 500004, 600015, 600046, 600003, 600022, 100002)
            7 -> intArrayOf(600002, 300006, 600046)
            21 -> intArrayOf(100067, 600022, 600015, 500004, 100002, 600003, 600002, 600046)
            22 -> intArrayOf(800033, 500014, 100208)
            29 -> intArrayOf(100212, 100034, 600003)
            30 -> intArrayOf(600019, 100070, 600002)
            35 -> intArrayOf(500004, 600022, 300003, 100085, 600289, 600019, 700006, 600046, 600002, 600015, 600003, 600136, 700001, 500011, 700004, 100293)
            36 -> intArrayOf(600054)
            47 -> intArrayOf(100063, 600231)
            48 -> intArrayOf(600038, 300050, 600002, 600289, 600022, 100046, 600046, 100002, 600003, 600019, 100321, 100081, 700006, 700001, 700007, 600015)
            13 -> intArrayOf(600122, 100129, 100192, 600235, 600335, 300020, 600152, 600157, 100122, 600019, 700007, 800090, 100124)
            14 -> intArrayOf(100106, 600015, 600173, 600003, 600289, 600002, 600019, 100104, 600046, 600022, 600161)
            15 -> intArrayOf(600039, 600030, 600035, 700005, 100065, 300035, 700006, 100082)
            16 -> intArrayOf(600002, 600003, 600022, 100002, 100264, 600290, 500004)
            38 -> intArrayOf(300058, 600296, 600003, 600002, 100204)
            39 -> intArrayOf(100040, 100321)
            40 -> intArrayOf(100002, 600290)
            else -> intArrayOf()
        }
    }
}
