// Stand-in for UXCam's ScannableView (com.uxcam:uxcam, not served here): a view the session recorder can
// scan. AndroidView wraps a plain Android view, which is scanned as itself.
package com.uxcam.screenaction.compose;

import android.view.View;

import java.util.Collection;
import java.util.Collections;

public abstract class ScannableView {

    private ScannableView() {
    }

    public abstract Collection<ScannableView> scannableViews();

    public static final class AndroidView extends ScannableView {
        private final View view;

        public AndroidView(View view) {
            this.view = view;
        }

        @Override
        public Collection<ScannableView> scannableViews() {
            return Collections.singletonList(this);
        }
    }
}
