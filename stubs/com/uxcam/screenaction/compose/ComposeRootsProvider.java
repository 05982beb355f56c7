// Stand-in for UXCam's ComposeRootsProvider (com.uxcam:uxcam, not served here): finds the scannable views
// among the given root views. The project implements it (ComposeRootsProviderImpl).
package com.uxcam.screenaction.compose;

import android.view.View;

import java.util.ArrayList;

public interface ComposeRootsProvider {
    ArrayList<ScannableView> findComposeRoots(ArrayList<View> views);
}
