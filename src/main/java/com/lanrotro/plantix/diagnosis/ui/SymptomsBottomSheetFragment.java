/*
 * A bottom sheet dialog fragment that adds nothing to the Material base class.
 */
package com.lanrotro.plantix.diagnosis.ui;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SymptomsBottomSheetFragment extends BottomSheetDialogFragment {
}
