/*
 * A closed set of picture quality hints; each value's ordinal follows its order here.
 */
package com.lanrotro.plantix.camera_ml

enum class QualityHint {
    NO_CROP_IN_FOCUS,
    BLURRY,
    MOVE_CLOSER,
    GOOD_PICTURE,
    TUTORIAL,
}
